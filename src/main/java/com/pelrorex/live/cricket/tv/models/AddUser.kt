/*
 * Mutable holder for a passphrase and channel URL, both initially empty.
 */
package com.pelrorex.live.cricket.tv.models

class AddUser {

        var passphrase: String? = ""
        var channel_url: String = ""

}
