/*
 * Common shape that CardPresenterSmall casts its items to; Channel implements it.
 */
package com.pelrorex.live.cricket.tv.models

/** A tile of the TV categories row: the category id and its name. */
interface AllSportsSmall {
    val index: Int?
    val name: String?
}
