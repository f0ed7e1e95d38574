/*
 * Creates a PKCE pair: a random verifier drawn from the unreserved character set, and a challenge
 * derived from it with sha256Base64. The Unit argument is ignored, and every call produces a fresh
 * pair.
 */
package net.solrarel.data.useCase.domain

import app.error.UseCase
import net.solrarel.data.sha256Base64
import java.security.SecureRandom

class PkceCodeUseCase : UseCase<Unit, PkceCodeUseCase.PkceCodes>() {

    override fun execute(params: Unit): PkceCodes = generatePkce(params)


    data class PkceCodes(
        val codeChallenge: String,
        val codeVerifier: String,
    ) {
        override fun toString(): String =
            "Result(codeChallenge=$codeChallenge, codeVerifier=$codeVerifier)"
    }

    fun generatePkce(params: Unit): PkceCodes {
        val codeVerifier = generateSecret()
        val codeChallenge = codeVerifier.sha256Base64()
        return PkceCodes(codeChallenge = codeChallenge, codeVerifier = codeVerifier)
    }

    private fun generateSecret(): String {
        val charPool = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-._~"
        // The verifier is 43 to 128 characters long
        val extraLength = SecureRandom().nextInt(86)
        val secureRandom = SecureRandom()
        // nextInt(86) yields 0 to 85, and the inclusive range 0..extraLength+42 has extraLength+43
        // elements. So 0 gives 43 characters and 85 gives 128.
        return (0..extraLength + 42)
            .map { charPool[secureRandom.nextInt(charPool.length)] }
            .joinToString("")
    }
}
