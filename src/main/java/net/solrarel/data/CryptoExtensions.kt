/*
 * Helpers for hashing, Base64 encoding and random string generation, built on Android's Base64 and
 * the JDK's MessageDigest and SecureRandom.
 */
package net.solrarel.data

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import kotlin.random.asKotlinRandom

const val HEX_CHARS = "0123456789abcdef"

fun String.sha256Base64() = this.toByteArray().sha256().encodeBase64Unpadded()

fun String.decodeBase64String() = String(this.toByteArray().decodeBase64())

fun ByteArray.decodeBase64() = Base64.decode(this, Base64.DEFAULT)

fun String.encodeBase64String() = Base64.encodeToString(this.toByteArray(), Base64.NO_WRAP)

fun ByteArray.encodeBase64() = Base64.encode(this, Base64.DEFAULT)

/**
 * URL_SAFE still wraps lines and pads, so newlines and '=' are stripped; 32 bytes yield 43
 * characters.
 */
fun ByteArray.encodeBase64Unpadded() = String(Base64.encode(this, Base64.URL_SAFE)).replace("\n", "").replace("=", "")

/**
 * Draws each of count characters from 62 letters and digits; a count of zero or less gives an
 * empty string.
 */
fun randomAlphanumeric(count: Int): String {
    var pool: List<Char> = ('A'..'Z') + ('a'..'z') + ('0'..'9')
    return (1..count)
        .map { pool.random(SecureRandom().asKotlinRandom()) }
        .joinToString("")
}

fun ByteArray.sha256(): ByteArray = MessageDigest.getInstance("SHA-256").digest(this)

// Placeholder secret
private val array = ByteArray(32)
