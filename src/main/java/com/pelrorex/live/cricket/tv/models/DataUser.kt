/*
 * Data class wrapping a single nullable, mutable URL string.
 */
package com.pelrorex.live.cricket.tv.models

data class DataUser(
    var url: String?,
)
