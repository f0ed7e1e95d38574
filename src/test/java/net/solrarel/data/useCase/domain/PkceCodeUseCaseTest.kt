/*
 * Checks the sha256Base64 extension against one known verifier and challenge pair, then runs
 * PkceCodeUseCase repeatedly to check each new verifier's length, characters and matching
 * challenge.
 */
package net.solrarel.data.useCase.domain

import android.app.Application
import java.security.MessageDigest
import java.util.Base64
import net.solrarel.data.sha256Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The PKCE pair sent at login: a random verifier and its S256 challenge (RFC 7636). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PkceCodeUseCaseTest {

    @Test
    fun challengeIsTheUnpaddedUrlSafeSha256OfTheVerifier() {
        // RFC 7636, appendix B.
        assertEquals(
            "E9Melhoa2OwvFrEMTJguCHaoeK1t8URWbuGJSstw-cM",
            "dBjftJeZ4CVP-mB92K27uhbUJU1p1r_wW1gFWFOEjXk".sha256Base64(),
        )
    }

    @Test
    fun verifierUsesUnreservedCharactersWithinTheAllowedLengthAndMatchesItsChallenge() {
        // The verifier is random, so 50 runs make a length or character-set slip more likely to
        // show.
        repeat(50) {
            val codes = PkceCodeUseCase().execute(Unit)
            assertTrue(codes.codeVerifier, codes.codeVerifier.length in 43..128)
            assertTrue(codes.codeVerifier, codes.codeVerifier.all { it.isLetterOrDigit() || it in "-._~" })
            val digest = MessageDigest.getInstance("SHA-256").digest(codes.codeVerifier.toByteArray())
            // The expected challenge is computed independently with java.util.Base64's URL-safe
            // encoder without padding, not with sha256Base64.
            assertEquals(Base64.getUrlEncoder().withoutPadding().encodeToString(digest), codes.codeChallenge)
        }
    }
}
