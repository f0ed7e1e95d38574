/*
 * Holds the trading pair picker's title text and search field identifier, and builds three
 * identifiers for each pair, all putting the base code before the counter code.
 */
package app.labels

abstract class TradingPairLabels {
    companion object {
        const val SELECT_TRADING_PAIR_TITLE_LABEL: String = "Select trading pair"
        const val SEARCH_INPUT: String = "search_input"
        private const val PAIR_LABEL: String = "%s_%s_pair_label"
        private const val PAIR_CHANGE_LABEL: String = "%s_%s_pair_change_label"
        private const val PAIR_PRICE_LABEL: String = "%s_%s_pair_price_label"

        /**
         * Codes are inserted as given, with no case change, so ("BTC", "USD") yields
         * "BTC_USD_pair_change_label".
         */
        fun pairChangeLabel(baseCode: String, counterCode: String): String {
            return String.format(PAIR_CHANGE_LABEL, baseCode, counterCode)
        }

        /**
         * Argument order matters: swapping the codes gives "USD_BTC_pair_label", a different
         * identifier.
         */
        fun pairLabel(baseCode: String, counterCode: String): String {
            return String.format(PAIR_LABEL, baseCode, counterCode)
        }

        fun pairPriceLabel(baseCode: String, counterCode: String): String {
            return String.format(PAIR_PRICE_LABEL, baseCode, counterCode)
        }
    }
}
