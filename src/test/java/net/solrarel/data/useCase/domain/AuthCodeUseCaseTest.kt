/*
 * Recomputes the expected confirmation code with a local HMAC-SHA256 hex helper, keyed by the
 * access token, and compares it with what AuthCodeUseCase returns.
 */
package net.solrarel.data.useCase.domain

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The confirmation code shown when approving an authorization request (HMAC of its fields). */
class AuthCodeUseCaseTest {

    private fun hmacHex(key: String, data: String): String =
        Mac.getInstance("HmacSHA256").run {
            init(SecretKeySpec(key.toByteArray(), "HmacSHA256"))
            // Each digest byte becomes two lowercase hex digits.
            doFinal(data.toByteArray()).joinToString("") { "%02x".format(it) }
        }

    @Test
    fun codeSignsTheTaggedFieldsInOrderWithoutWhitespaceOrBlanks() {
        val params = AuthCodeUseCase.AuthCodeParams(
            accessToken = "token", username = "jane doe", authorizationId = "auth-1", displayName = " ",
            amount = "1 000.50", currency = "EUR", bankParams = listOf("DE89 3704", ""), timestamp = "1700000000",
        )
        // Worked input: "jane doe" becomes janedoe, "1 000.50" becomes 1000.50 and "DE89 3704"
        // becomes DE893704. The blank display name and the empty bank entry add nothing, and the
        // fields are joined after the tag with no separator.
        assertEquals(
            hmacHex("token", "BTS-SCA-CONFIRM-CODE-v1janedoeauth-11000.50EURDE8937041700000000"),
            AuthCodeUseCase().execute(params).code,
        )
    }

    @Test
    fun withoutTimestampTheCurrentTenSecondWindowIsSigned() {
        val seconds = System.currentTimeMillis() / 1000
        val code = AuthCodeUseCase().execute(AuthCodeUseCase.AuthCodeParams(accessToken = "token")).code
        // For example, 1700000007 s falls in window 1700000000. The next window is also accepted
        // in case the clock crosses a ten-second boundary between reading the time and the call.
        val window = seconds - seconds % 10
        val expected = setOf(window, window + 10).map { hmacHex("token", "BTS-SCA-CONFIRM-CODE-v1$it") }
        assertTrue(code in expected)
    }
}
