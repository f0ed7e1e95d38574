/*
 * Looks up currency codes without regard to case, and tells fiat from crypto by the matching
 * entry's flag.
 */
package net.solrarel.data.model.local

/**
 * Currency codes the app treats specially; value is the lower-case code the API uses.
 */
enum class CurrencyCode(val value: String, val fiat: Boolean) {
    BTC("btc", false),
    ETH("eth", false),
    BCH("bch", false),
    ALGO("algo", false),
    USD("usd", true),
    EUR("eur", true),
    GBP("gbp", true),
    CHF("chf", true),
    AUD("aud", true),
    NOK("nok", true);

    /**
     * The comparison ignores case, so USD.isSameAs("Usd") is true, while null gives false.
     */
    fun isSameAs(code: String?): Boolean = value.equals(code, ignoreCase = true)

    companion object {
        // Searches the entries in order; a null or unlisted code gives null, so isFiat and
        // isCrypto both return false for it, e.g. for "xrp".
        private fun of(code: String?): CurrencyCode? = values().firstOrNull { it.value.equals(code, ignoreCase = true) }

        fun isFiat(code: String?): Boolean = of(code)?.fiat == true

        fun isCrypto(code: String?): Boolean = of(code)?.fiat == false

        fun isUsd(code: String?): Boolean = of(code) == USD

        fun isEur(code: String?): Boolean = of(code) == EUR

        fun isGbp(code: String?): Boolean = of(code) == GBP
    }
}
