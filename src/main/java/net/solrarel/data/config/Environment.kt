/*
 * Lists the backend environments the app can target, each with a key, a host with an optional
 * port, a cookie value name and a recaptcha flag. The companion maps a stored key back to an entry
 * and checks whether a URL points at one of the listed hosts.
 */
package net.solrarel.data.config

import java.net.URI

/**
 * url holds a bare host, sometimes with a port, and has no scheme, so matching compares it with
 * the authority parsed from a URL.
 */
enum class Environment(
    val value: String,
    val url: String,
    val cookieValueName: String,
    val recaptchaEnabled: Boolean
) {
    PRODUCTION(
        "production",
        "www.exchange.example",
        "stmpkola",
        true
    ),
    BETA(
        "beta",
        "beta.exchange.example",
        "stmpkola",
        true
    ),
    SANDBOX(
        "sandbox",
        "staging.sandbox.example",
        "stmpkola",
        false
    ),
    /**
     * The playground entries share one host and differ only by port.
     */
    SANDBOX_PLAYGROUND_0(
        "sandbox_playground_0",
        "playground.sandbox.example:10000",
        "stmpkola",
        false
    ),
    SANDBOX_PLAYGROUND_1(
        "sandbox_playground_1",
        "playground.sandbox.example:10001",
        "stmpkola",
        false
    ),
    SANDBOX_PLAYGROUND_2(
        "sandbox_playground_2",
        "playground.sandbox.example:10002",
        "stmpkola",
        false
    ),
    SANDBOX_PLAYGROUND_3(
        "sandbox_playground_3",
        "playground.sandbox.example:10003",
        "stmpkola",
        false
    ),
    SANDBOX_PLAYGROUND_4(
        "sandbox_playground_4",
        "playground.sandbox.example:10004",
        "stmpkola",
        false
    ),
    SANDBOX_PLAYGROUND_5(
        "sandbox_playground_5",
        "playground.sandbox.example:10005",
        "stmpkola",
        false
    ),
    FRONT_QA(
        "front_qa",
        "front.qa.stage.example",
        "qa",
        false
    ),
    BACK_QA(
        "back_qa",
        "back.qa.stage.example",
        "qa",
        false
    ),
    BACK_TRD(
        "back_trd",
        "back.trd.stage.example",
        "trd",
        false
    ),
    FRONT_TRD(
        "front_trd",
        "front.trd.stage.example",
        "trd",
        false
    ),
    BACK_SYS(
        "back_sys",
        "back.sys.stage.example",
        "sys",
        false
    ),
    FRONT_SYS(
        "front_sys",
        "front.sys.stage.example",
        "sys",
        false
    ),
    BACK_OCD(
        "back_ocd",
        "back.ocd.stage.example",
        "ocd",
        false
    ),
    FRONT_OCD(
        "front_ocd",
        "front.ocd.stage.example",
        "ocd",
        false
    ),
    BACK_FIN(
        "back_fin",
        "back.fin.stage.example",
        "fin",
        false
    ),
    FRONT_FIN(
        "front_fin",
        "front.fin.stage.example",
        "fin",
        false
    ),
    BACK_FAB(
        "back_fab",
        "back.fab.stage.example",
        "fab",
        false
    ),
    FRONT_FAB(
        "front_fab",
        "front.fab.stage.example",
        "fab",
        false
    );

    companion object {
        /**
         * The entry whose value is [value]; PRODUCTION when none has it.
         */
        fun fromValue(value: String): Environment = entries.firstOrNull { it.value == value } ?: PRODUCTION

        /**
         * True when [url] is on the host of one of the environments.
         */
        fun isAppUrl(url: String): Boolean {
            // A URL that yields no host returns false instead of throwing.
            val authority = authorityOf(url) ?: return false
            return entries.any { authority == it.url || authority.substringBefore(':') == it.url }
        }

        private fun authorityOf(url: String): String? {
            // URI throws on malformed input, and runCatching turns that into null.
            val uri = runCatching { URI(url) }.getOrNull()
            // A bare "beta.exchange.example/path" parses with a null host, so it is retried as
            // "//beta.exchange.example/path", where the first segment becomes the host.
            val parsed = if (uri?.host != null) uri else runCatching { URI("//$url") }.getOrNull()
            // Lowercasing makes the host comparison case-insensitive, since every listed url is
            // lowercase.
            val host = parsed?.host?.lowercase() ?: return null
            // port is -1 when the URL gives none, leaving just the host.
            return if (parsed.port == -1) host else "$host:${parsed.port}"
        }
    }
}
