/*
 * Produces a hex HMAC-SHA256 code. The access token is the key, and the message is a fixed version
 * prefix followed by the whitespace-stripped params fields in a fixed order, each passed through
 * appendIfNotBlank. When no timestamp is given, the current ten-second time bucket is used
 * instead. Two calls with equal params in the same bucket therefore yield the same code.
 */
package net.solrarel.data.useCase.domain

import app.error.UseCase
import app.net2.HmacSigner
import logging.Timber2
import net.solrarel.data.extensions.appendIfNotBlank
import net.solrarel.data.extensions.removeWhitespace

class AuthCodeUseCase : UseCase<AuthCodeUseCase.AuthCodeParams, AuthCodeUseCase.AuthCodeResult>() {

    override fun execute(params: AuthCodeParams): AuthCodeResult = generateAuthCode(params)


    data class AuthCodeResult(val code: String) {
        override fun toString(): String = "Result(code=$code)"
    }

    data class AuthCodeParams(
        val accessToken: String,
        val username: String? = null,
        val authorizationId: String? = null,
        val displayName: String? = null,
        val amount: String? = null,
        val currency: String? = null,
        val bankParams: List<String>? = null,
        val timestamp: String? = null
    ) {
        override fun toString(): String =
            "Params(accessToken=$accessToken, username=$username, authorizationId=$authorizationId, " +
                "displayName=$displayName, amount=$amount, currency=$currency, bankParams=$bankParams, " +
                "timestamp=$timestamp)"
    }

    /**
     * Always the first part of the signed message, so changing it changes every generated code.
     */
    private val BTS_SCA_CONFIRM_CODE_V1 = "BTS-SCA-CONFIRM-CODE-v1"

    // Current Unix time in seconds, rounded down to a multiple of 10
    private fun currentTimeBucket(): String =
        (System.currentTimeMillis() / 1000).let { it - it % 10 }.toString()

    /**
     * Parts are concatenated with no separator, so the order of these appends is part of the
     * message format. Reordering them changes the resulting code.
     */
    private fun buildAuthCode(params: AuthCodeParams): String {
        val builder = StringBuilder()
        builder.append(BTS_SCA_CONFIRM_CODE_V1)
        builder.appendIfNotBlank(params.username?.removeWhitespace())
        builder.appendIfNotBlank(params.authorizationId?.removeWhitespace())
        builder.appendIfNotBlank(params.displayName?.removeWhitespace())
        builder.appendIfNotBlank(params.amount?.removeWhitespace())
        builder.appendIfNotBlank(params.currency?.removeWhitespace())
        (params.bankParams ?: emptyList()).forEach { builder.appendIfNotBlank(it.removeWhitespace()) }
        // Unlike the other fields, a supplied timestamp is not stripped of whitespace. Without
        // one, a clock of 1234567 seconds gives the bucket "1234560".
        builder.appendIfNotBlank(params.timestamp ?: currentTimeBucket())
        Timber2.e("[app] authCode: $builder")
        return builder.toString()
    }

    fun generateAuthCode(params: AuthCodeParams): AuthCodeResult {
        val authCode = buildAuthCode(params)
        // The token's UTF-8 bytes form the HMAC key and the built string is the message.
        val token = HmacSigner.hmacSha256(params.accessToken.encodeToByteArray(), authCode).toHex()
        return AuthCodeResult(token)
    }

    /**
     * Each byte becomes two lowercase, zero-padded hex digits, and negative bytes print unsigned
     * (-1 gives "ff"), so a 32-byte digest becomes 64 characters.
     */
    fun ByteArray.toHex(): String =
        joinToString("") { "%02x".format(it) }
}
