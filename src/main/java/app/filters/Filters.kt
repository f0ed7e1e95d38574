/*
 * Builds filter options: the fixed time, type and trading sub-filters live in the companion
 * object, while each instance derives currency sub-filters from the currencies and trading pairs
 * passed to it. The constructor runs once over its inputs and fills three lists, so an instance
 * reflects only the data it was built with. The top-level FilterItem groups and the companion
 * lists are single objects shared by every caller.
 */
package app.filters

import net.solrarel.app.R
import net.solrarel.commondomain.model.FilterSubItem
import net.solrarel.commondomain.model.FilterSubItemData
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.CurrencyType
import net.solrarel.data.model.remote.LogoSize
import net.solrarel.data.model.remote.TradingPair

class Filters(currencies: List<Currency>, tradingPairs: List<TradingPair>) {
    companion object {
        /**
         * Ordinals 0, 1 and 2 match each group's index in filters below, so filters[item.ordinal]
         * returns that same item. A new group needs the next ordinal and the matching position.
         */
        val time = FilterItem(0, "time", R.string.transactions_interval_time, "popup_time_button")
        val currency = FilterItem(1, "currency", R.string.transactions_interval_currency, "popup_currency_button")
        val type = FilterItem(2, "type", R.string.transactions_interval_type, "popup_type_button")
        val instant = FilterSubItem(param = "instant", titleRes = R.string.instant)
        val market = FilterSubItem(param = "market", titleRes = R.string.market)
        val limit = FilterSubItem(param = "limit", titleRes = R.string.limit)
        val stop = FilterSubItem(param = "stop", titleRes = R.string.stop)
        val filtersTrading: List<FilterSubItem> = listOf(instant, market, limit, stop)
        /**
         * Has no title resource and is shown by its icon, with one colour resource for the default
         * state and one for the selected state.
         */
        val currencyFavorites = FilterSubItem(
            param = "favorites",
            icon = R.drawable.ic_favorite,
            iconColorDefault = R.color.favorite_inactive_color,
            iconColorSelected = R.color.favorite_active_color,
            accessId = "favorite_filter_button"
        )
        /**
         * currencyAll, timeAll and typeAll all use param "all", so param alone does not tell
         * which group an item belongs to.
         */
        val currencyAll: FilterSubItem = FilterSubItem(param = "all", titleRes = R.string.transactions_filter_type_all)
        val currencyTopGainers = FilterSubItem(param = "top_gainers", titleRes = R.string.markets_filter_top_gainers)
        val currencyTopLosers = FilterSubItem(param = "top_losers", titleRes = R.string.markets_filter_top_losers)
        val currencyNewlyListed = FilterSubItem(param = "newly_listed", titleRes = R.string.markets_filter_newly_listed)
        val currencyPopularAssets = FilterSubItem(param = "popular_assets", titleRes = R.string.markets_filter_popular_assets)
        val timeAll: FilterSubItem = FilterSubItem(param = "all", titleRes = R.string.transactions_filter_time_all)
        val timeDays7 = FilterSubItem(param = "days7", titleRes = R.string.transactions_filter_time_days_7)
        val timeMonth1 = FilterSubItem(param = "month1", titleRes = R.string.transactions_filter_time_month_1)
        val timeMonth3 = FilterSubItem(param = "month3", titleRes = R.string.transactions_filter_time_month_3)
        val timeCustom = FilterSubItem(param = "custom", titleRes = R.string.transactions_filter_time_custom)
        val typeAll: FilterSubItem = FilterSubItem(param = "all", titleRes = R.string.transactions_filter_type_all)
        val typeBuy = FilterSubItem(param = "buy", titleRes = R.string.transactions_filter_type_buy)
        val typeSell = FilterSubItem(param = "sell", titleRes = R.string.transactions_filter_type_sell)
        val typeDeposit = FilterSubItem(param = "deposit", titleRes = R.string.transactions_filter_type_deposit)
        val typeWithdrawal = FilterSubItem (param = "withdrawal", titleRes = R.string.transactions_filter_type_withdrawal)
        val typeTransfer = FilterSubItem(param = "transfer", titleRes = R.string.transactions_filter_type_transfer)
        val typeReferrals = FilterSubItem(param = "referral_reward", titleRes = R.string.transactions_filter_reward)
        val typeEarn = FilterSubItem(param = "earn", titleRes = R.string.transactions_filter_earn)

        /**
         * A mutable ArrayList held in the companion, so any change to it is seen by every user of
         * Filters.
         */
        val filters: ArrayList<FilterItem> = arrayListOf(time, currency, type)
        val filtersTime: List<FilterSubItem> = listOf(timeAll, timeDays7, timeMonth1, timeMonth3, timeCustom)
        val filtersType: List<FilterSubItem> = listOf(
            typeAll, typeBuy, typeSell, typeDeposit, typeWithdrawal, typeTransfer, typeReferrals, typeEarn
        )
    }


    /**
     * Starts with currencyAll, then has one item per currency in input order. Each item is keyed
     * by currency code, has no title resource, and carries data holding the code and large logo.
     * Duplicate codes give duplicate items.
     */
    val filtersCurrency = ArrayList<FilterSubItem>()
    /**
     * Holds only currencies of type CRYPTO, in input order, with no leading all item.
     */
    private val filtersCryptoCurrency = ArrayList<FilterSubItem>()
    /**
     * Starts with currencyFavorites and currencyAll, followed by each currency that has at least
     * one matching trading pair.
     */
    private val filtersCurrencyTradingPairs = ArrayList<FilterSubItem>()


    init {
        filtersCurrency.add(currencyAll)
        for (currencyItem in currencies) {
            val filterSubItemData = FilterSubItemData(currencyItem.code, currencyItem.getLogo(LogoSize.LARGE))
            filtersCurrency.add(FilterSubItem(param = currencyItem.code, titleRes = null, data = filterSubItemData))
        }

        for (currencyItem in currencies) {
            if (currencyItem.type == CurrencyType.CRYPTO) {
                val filterSubItemData = FilterSubItemData(currencyItem.code, currencyItem.getLogo(LogoSize.LARGE))
                filtersCryptoCurrency.add(FilterSubItem(param = currencyItem.code, titleRes = null, data = filterSubItemData))
            }
        }

        // The two fixed items are added before the loop so they stay first whichever currencies
        // match.
        filtersCurrencyTradingPairs.add(currencyFavorites)
        filtersCurrencyTradingPairs.add(currencyAll)
        for (currencyItem in currencies) {
            val filterSubItemData = FilterSubItemData(currencyItem.code, currencyItem.getLogo(LogoSize.LARGE))
            val tradingPairsByCurrency: ArrayList<TradingPair> = ArrayList()
            for (tradingPairItem in tradingPairs) {
                // Crypto currencies match on the pair's base and all others on its counter. For a
                // pair with base X and counter Y, a crypto X and a non-crypto Y both match it, but
                // a crypto Y does not.
                val tradingPairCode = if (currencyItem.type == CurrencyType.CRYPTO) tradingPairItem.base else tradingPairItem.counter
                if (currencyItem.code == tradingPairCode) {
                    tradingPairsByCurrency.add(tradingPairItem)
                }
            }
            // The matched pairs serve only as an emptiness test, so a currency with none is left
            // out. Every currency scans every pair, so the work grows with currencies times pairs.
            if (tradingPairsByCurrency.isNotEmpty()) filtersCurrencyTradingPairs.add(
                FilterSubItem(
                    param = currencyItem.code,
                    titleRes = null,
                    data = filterSubItemData
                )
            )
        }
    }
}
