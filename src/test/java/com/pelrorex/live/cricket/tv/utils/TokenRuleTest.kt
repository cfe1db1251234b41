/*
 * Pins Utils.getToken's exact output for start 1000, so any change to the hash input or the
 * appended suffix fails here. readTokenSecrets runs first because the secrets it reads become part
 * of that input.
 */
package com.pelrorex.live.cricket.tv.utils

import com.pelrorex.live.cricket.tv.models.ApplicationConfiguration
import org.junit.Assert.assertEquals
import org.junit.Test

class TokenRuleTest {
    @Test
    fun hashesStartUaKeyLuSecretsEndAndAppendsEndThenStart() {
        // The backend's secrets are joined key1 then key2, whatever their order in the list.
        Utils.readTokenSecrets(
            listOf(ApplicationConfiguration("token_key2", "k2"), ApplicationConfiguration("token_key1", "k1"))
        )
        // SHA-1 of "1076xjbtzbdko3r70087": start, "ua", the second-to-last segment, "lu", secrets, end.
        assertEquals(
            "?token=a8578798e5f59ecb832e2e32cb74feaf35c14f86-1077-1000",
            Utils.getToken("http://127.0.0.1/live/chan/mono.m3u8", 1000)
        )
    }
}
