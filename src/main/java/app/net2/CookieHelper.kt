/*
 * Builds and inspects cookie strings: a consent cookie and a token verification cookie, both
 * scoped to the last two host labels of a URL, plus a Castle client id override and a search
 * across header values.
 */
package app.net2

import android.net.Uri

object CookieHelper {
    private const val EU_CONSENT_COOKIE = "eu_cookie_consent=SN,AP,V2;"
    private const val VERIFICATION_COOKIE = "stmpoa="

    fun getCastleCidOverride(): String {
        return "__cid_override=${io.castle.android.Castle.clientId()}"
    }

    /**
     * Each header is split on ";" and trimmed, so "a=1; stmpoa=x" matches key "stmpoa"; the match
     * is a case-insensitive prefix test.
     */
    fun hasHeader(headers: List<String>, key: String): Boolean {
        return headers.map {
            it.split(";").map { part -> part.trim() }
        }.flatten().firstOrNull { it.startsWith(key, ignoreCase = true) } != null
    }

    fun buildConsentCookie(url: String): String {
        val domainPart = (Uri.parse(url).host?.split(".")?.takeLast(2) ?: emptyList()).joinToString(".")
        val cookieDomain = "Domain=.$domainPart"
        val cookieAttrs = "$cookieDomain; Secure; Path=/"
        return "$EU_CONSENT_COOKIE $cookieAttrs"
    }

    fun buildVerificationCookie(url: String, token: String): String {
        val domainPart = (Uri.parse(url).host?.split(".")?.takeLast(2) ?: emptyList()).joinToString(".")
        val cookieOptions = "$VERIFICATION_COOKIE$token"
        val cookieDomain = "Domain=.$domainPart;"
        return "$cookieOptions; $cookieDomain HttpOnly; Secure; Path=/"
    }
}
