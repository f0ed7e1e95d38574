/*
 * Enumerates the server environments the app can target, each with a lookup key, a host that may
 * carry a port, a cookie value name, a captcha flag and a test value. fromValue turns a stored key
 * back into an entry, and isKnownHost decides whether an external URL points at any listed host.
 * Both scan values() in declaration order and keep no state.
 */
package app.user

import java.net.URI

@Suppress("unused")
enum class ServerEnvironment(
    val value: String,
    val url: String,
    val cookieValueName: String,
    val captchaEnabled: Boolean,
    val testValue: String,
) {
    PRODUCTION("production", "www.exchange.example", "stmpkola", true, "production"),
    PRODUCTION_BACKOFFICE(
        "production_backoffice",
        "backoffice.exchange.example",
        "stmpkola",
        true,
        "backoffice"
    ),
    BETA_FRONTEND("beta_frontend", "beta-frontend.exchange.example", "stmpkola", true, "beta_frontend"),
    BETA_BACKOFFICE(
        "beta_backoffice",
        "beta-backoffice.exchange.example",
        "stmpkola",
        true,
        "beta_backoffice"
    ),
    /**
     * Test-cluster entries come in front/back pairs that share a cookie value name and keep
     * captcha off.
     */
    FRONT_QA("front_qa", "front.qa.test-cluster.example", "qa", false, "front_qa"),
    BACK_QA("back_qa", "back.qa.test-cluster.example", "qa", false, "back_qa"),
    FRONT_QA2("front_qa2", "front.qa2.test-cluster.example", "qa", false, "front_qa2"),
    BACK_QA2("back_qa2", "back.qa2.test-cluster.example", "qa", false, "back_qa2"),
    FRONT_FIN("front_fin", "front.fin.test-cluster.example", "fin", false, "front_fin"),
    BACK_FIN("back_fin", "back.fin.test-cluster.example", "fin", false, "back_fin"),
    FRONT_FINCRYPTO(
        "front_fincrypto",
        "front.fincrypto.test-cluster.example",
        "fin",
        false,
        "front_fincrypto"
    ),
    BACK_FINCRYPTO("back_fincrypto", "back.fincrypto.test-cluster.example", "fin", false, "back_fincrypto"),
    FRONT_ARCH("front_arch", "front.arch.test-cluster.example", "arch", false, "front_arch"),
    BACK_ARCH("back_arch", "back.arch.test-cluster.example", "arch", false, "back_arch"),
    FRONT_DTS_1("front_dts_1", "front.dts1.test-cluster.example", "dts1", false, "front_dts_1"),
    BACK_DTS_1("back_dts_1", "back.dts1.test-cluster.example", "dts1", false, "back_dts_1"),
    FRONT_INSTITUTIONAL(
        "front_institutional",
        "front.institutional.test-cluster.example",
        "institutional",
        false,
        "front_institutional"
    ),
    BACK_INSTITUTIONAL(
        "back_institutional",
        "back.institutional.test-cluster.example",
        "institutional",
        false,
        "back_institutional"
    ),
    FRONT_ASSET(
        "front_asset",
        "front.assetlisting.test-cluster.example",
        "assetlisting",
        false,
        "front_assetlisting"
    ),
    BACK_ASSET(
        "back_asset",
        "back.assetlisting.test-cluster.example",
        "assetlisting",
        false,
        "back_assetlisting"
    ),
    FRONT_FAB("front_fab", "front.fab.test-cluster.example", "fab", false, "front_fab"),
    BACK_FAB("back_fab", "back.fab.test-cluster.example", "fab", false, "back_fab"),
    FRONT_FABTWO("front_fabtwo", "front.fabtwo.test-cluster.example", "fabtwo", false, "front_fabtwo"),
    BACK_FABTWO("back_fabtwo", "back.fabtwo.test-cluster.example", "fabtwo", false, "back_fabtwo"),
    FRONT_TRD("front_trd", "front.trd.test-cluster.example", "trd", false, "front_trd"),
    BACK_TRD("back_trd", "back.trd.test-cluster.example", "trd", false, "back_trd"),
    FRONT_SYS("front_sys", "front.sys.test-cluster.example", "sys", false, "front_sys"),
    BACK_SYS("back_sys", "back.sys.test-cluster.example", "sys", false, "back_sys"),
    FRONT_OCD("front_ocd", "front.ocd.test-cluster.example", "ocd", false, "front_ocd"),
    BACK_OCD("back_ocd", "back.ocd.test-cluster.example", "ocd", false, "back_ocd"),
    FRONT_OCDB("front_ocdb", "front.ocdb.test-cluster.example", "ocdb", false, "front_cdb"),
    BACK_OCDB("back_ocdb", "back.ocdb.test-cluster.example", "ocdb", false, "back_ocdb"),
    SANDBOX("sandbox", "staging.sandbox-cluster.example", "stmpkola", false, "sandbox"),
    /**
     * Playground entries differ only by the port in url, so isKnownHost matches them only through
     * the host:port form; a URL with no port matches none of them.
     */
    SANDBOX_PLAYGROUND_0(
        "sandbox_playground_0",
        "playground.sandbox-cluster.example:10000",
        "stmpkola",
        false,
        ""
    ),
    SANDBOX_PLAYGROUND_1(
        "sandbox_playground_1",
        "playground.sandbox-cluster.example:10001",
        "stmpkola",
        false,
        ""
    ),
    SANDBOX_PLAYGROUND_2(
        "sandbox_playground_2",
        "playground.sandbox-cluster.example:10002",
        "stmpkola",
        false,
        ""
    ),
    SANDBOX_PLAYGROUND_3(
        "sandbox_playground_3",
        "playground.sandbox-cluster.example:10003",
        "stmpkola",
        false,
        ""
    ),
    SANDBOX_PLAYGROUND_4(
        "sandbox_playground_4",
        "playground.sandbox-cluster.example:10004",
        "stmpkola",
        false,
        ""
    ),
    SANDBOX_PLAYGROUND_5(
        "sandbox_playground_5",
        "playground.sandbox-cluster.example:10005",
        "stmpkola",
        false,
        ""
    );

    companion object {
        /**
         * An unmatched key falls back to PRODUCTION instead of failing, e.g. "front_qa" gives
         * FRONT_QA but a misspelled key gives PRODUCTION.
         */
        fun fromValue(value: String): ServerEnvironment {
            return values().find { it.value == value } ?: PRODUCTION
        }

        fun isKnownHost(externalUrl: String): Boolean {
            // URI.create throws IllegalArgumentException on malformed input, so callers get an
            // exception rather than false.
            val uri = URI.create(externalUrl)
            // A URI with no authority, such as a relative path, has a null host; it is then
            // compared as an empty string, which no url equals, so the result is false.
            val hostname = uri.host
            // getPort is -1 when the URL names no port, so hostWithPort then equals the bare host;
            // with an explicit port it becomes host:port.
            val hostWithPort = if (hostname != null && uri.port != -1) "$hostname:${uri.port}" else hostname
            // Each entry is tried against both forms, so a URL with an explicit port still matches
            // a portless entry through the bare host.
            return values().any {
                it.url.stripWwwPrefix() == (hostname ?: "").stripWwwPrefix() ||
                    it.url.stripWwwPrefix() == (hostWithPort ?: "").stripWwwPrefix()
            }
        }

        private fun String.stripWwwPrefix() =
            if (startsWith("www.")) substring(4) else this
    }
}
