/*
 * Signs stream URLs. readTokenSecrets stores the backend's token keys in AppConfig, getToken takes
 * the stream key from the URL and the current second, and buildToken hashes them through
 * computeHash. AdType only mirrors AppConfig.adProvider.
 */
package com.pelrorex.live.cricket.tv.utils

import com.pelrorex.live.cricket.tv.models.ApplicationConfiguration
import java.security.MessageDigest

/**
 * The stream token rule, written once: the hashed text is start + "ua" + streamKey + "lu" + secrets
 * + end (Unix seconds, end = start + 77) and the query is "?token=<hash>-<end>-<start>".
 * The secrets come from the backend's application configurations (readTokenSecrets).
 */
object Utils {
    /** The player's ad network: the same setting as AppConfig.adProvider. */
    class AdType {
        /**
         * No backing field: every instance shares the AppConfig value.
         */
        var network: String
            get() = AppConfig.adProvider
            set(value) { AppConfig.adProvider = value }
    }

    var adType = AdType()
    /** The token keys of the app settings (the TV's and the phone's), key1 then key2. */
    val tokenSecrets get() = AppConfig.AppSettings.tokenKey1 + AppConfig.AppSettings.tokenKey2

    /** Keeps the backend's "token_key1" and "token_key2" configurations as the token keys. */
    fun readTokenSecrets(configurations: List<ApplicationConfiguration>?) {
        // A null list acts as empty, and a repeated key keeps its last value. A missing key
        // overwrites an earlier key with an empty string.
        val values = configurations.orEmpty().associate { it.key to it.value.orEmpty() }
        AppConfig.AppSettings.tokenKey1 = values["token_key1"].orEmpty()
        AppConfig.AppSettings.tokenKey2 = values["token_key2"].orEmpty()
    }

    /** The stream key is the second-to-last path segment of baseUrl ("a/b/c/mono.m3u8" gives "c"). */
    fun getToken(baseUrl: String, startSeconds: Long = System.currentTimeMillis() / 1000): String {
        val segments = baseUrl.split("/")
        // For ".../live/goal/mono.m3u8" the key is "goal". A URL with no "/" has one segment, so
        // index -1 throws.
        return buildToken(startSeconds, segments[segments.size - 2], tokenSecrets)
    }

    fun buildToken(startSeconds: Long, streamKey: String?, secrets: String): String {
        val endSeconds = startSeconds + 77
        // Start 1000 gives end 1077. For key "c" and secrets "s" the hashed text is
        // "1000uaclus1077" and the query is "?token=<hash>-1077-1000". The 20-byte digest always
        // gives 40 hex characters.
        val hash = computeHash(startSeconds.toString() + "ua" + streamKey + "lu" + secrets + endSeconds)
        return "?token=$hash-$endSeconds-$startSeconds"
    }

    /** Lower-case hex SHA-1 of the UTF-8 text. */
    fun computeHash(text: String): String =
        MessageDigest.getInstance("SHA-1").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
