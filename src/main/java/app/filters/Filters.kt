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
        val TIME = FilterItem(0, "time", R.string.transactions_interval_time, "popup_time_button")
        val CURRENCY = FilterItem(1, "currency", R.string.transactions_interval_currency, "popup_currency_button")
        val TYPE = FilterItem(2, "type", R.string.transactions_interval_type, "popup_type_button")
        val INSTANT = FilterSubItem(param = "instant", value = R.string.instant)
        val MARKET = FilterSubItem(param = "market", value = R.string.market)
        val LIMIT = FilterSubItem(param = "limit", value = R.string.limit)
        val STOP = FilterSubItem(param = "stop", value = R.string.stop)
        val filtersTrading: List<FilterSubItem> = listOf(INSTANT, MARKET, LIMIT, STOP)
        val CURRENCY_FAVORITES = FilterSubItem(
            param = "favorites",
            filterIcon = R.drawable.ic_favorite,
            filterColorInactive = R.color.favorite_inactive_color,
            filterColorActive = R.color.favorite_active_color,
            accessId = "favorite_filter_button"
        )
        /**
         * CURRENCY_ALL, TIME_ALL and TYPE_ALL all use param "all", so param alone does not tell
         * which group an item belongs to.
         */
        val CURRENCY_ALL: FilterSubItem = FilterSubItem(param = "all", value = R.string.transactions_filter_type_all)
        val CURRENCY_TOP_GAINERS = FilterSubItem(param = "top_gainers", value = R.string.markets_filter_top_gainers)
        val CURRENCY_TOP_LOSERS = FilterSubItem(param = "top_losers", value = R.string.markets_filter_top_losers)
        val CURRENCY_NEWLY_LISTED = FilterSubItem(param = "newly_listed", value = R.string.markets_filter_newly_listed)
        val CURRENCY_POPULAR_ASSETS = FilterSubItem(param = "popular_assets", value = R.string.markets_filter_popular_assets)
        val TIME_ALL: FilterSubItem = FilterSubItem(param = "all", value = R.string.transactions_filter_time_all)
        val TIME_DAYS_7 = FilterSubItem(param = "days7", value = R.string.transactions_filter_time_days_7)
        val TIME_MONTH_1 = FilterSubItem(param = "month1", value = R.string.transactions_filter_time_month_1)
        val TIME_MONTH_3 = FilterSubItem(param = "month3", value = R.string.transactions_filter_time_month_3)
        val TIME_CUSTOM = FilterSubItem(param = "custom", value = R.string.transactions_filter_time_custom)
        val TYPE_ALL: FilterSubItem = FilterSubItem(param = "all", value = R.string.transactions_filter_type_all)
        val TYPE_BUY = FilterSubItem(param = "buy", value = R.string.transactions_filter_type_buy)
        val TYPE_SELL = FilterSubItem(param = "sell", value = R.string.transactions_filter_type_sell)
        val TYPE_DEPOSIT = FilterSubItem(param = "deposit", value = R.string.transactions_filter_type_deposit)
        val TYPE_WITHDRAWAL = FilterSubItem (param = "withdrawal", value = R.string.transactions_filter_type_withdrawal)
        val TYPE_TRANSFER = FilterSubItem(param = "transfer", value = R.string.transactions_filter_type_transfer)
        val TYPE_REFERRALS = FilterSubItem(param = "referral_reward", value = R.string.transactions_filter_reward)
        val TYPE_EARN = FilterSubItem(param = "earn", value = R.string.transactions_filter_earn)

        /**
         * List order matches the FilterItem ordinals 0, 1, 2.
         */
        val filters: ArrayList<FilterItem> = arrayListOf(TIME, CURRENCY, TYPE)
        val filtersTime: List<FilterSubItem> = listOf(TIME_ALL, TIME_DAYS_7, TIME_MONTH_1, TIME_MONTH_3, TIME_CUSTOM)
        val filtersType: List<FilterSubItem> = listOf(
            TYPE_ALL, TYPE_BUY, TYPE_SELL, TYPE_DEPOSIT, TYPE_WITHDRAWAL, TYPE_TRANSFER, TYPE_REFERRALS, TYPE_EARN
        )
    }


    val filtersCurrency = ArrayList<FilterSubItem>()
    private val filtersCryptoCurrency = ArrayList<FilterSubItem>()
    private val filtersCurrencyTradingPairs = ArrayList<FilterSubItem>()


    init {
        // "all" comes first, then one entry per currency in input order. Duplicates are not
        // removed.
        filtersCurrency.add(CURRENCY_ALL)
        for (currencyItem in currencies) {
            val filterSubItemData = FilterSubItemData(currencyItem.code, currencyItem.getLogo(LogoSize.LARGE))
            filtersCurrency.add(FilterSubItem(param = currencyItem.code, value = null, filterSubItemData = filterSubItemData))
        }

        // Crypto-only list. It is empty when no currency has type CRYPTO.
        for (currencyItem in currencies) {
            if (currencyItem.type == CurrencyType.CRYPTO) {
                val filterSubItemData = FilterSubItemData(currencyItem.code, currencyItem.getLogo(LogoSize.LARGE))
                filtersCryptoCurrency.add(FilterSubItem(param = currencyItem.code, value = null, filterSubItemData = filterSubItemData))
            }
        }

        // Favorites and "all" always lead this list, even when there are no trading pairs.
        filtersCurrencyTradingPairs.add(CURRENCY_FAVORITES)
        filtersCurrencyTradingPairs.add(CURRENCY_ALL)
        for (currencyItem in currencies) {
            val filterSubItemData = FilterSubItemData(currencyItem.code, currencyItem.getLogo(LogoSize.LARGE))
            val tradingPairsByCurrency: ArrayList<TradingPair> = ArrayList()
            for (tradingPairItem in tradingPairs) {
                // A crypto currency matches on the pair's base, any other on its counter. For
                // example, a pair with base BTC and counter EUR lists BTC when BTC is crypto, and
                // EUR when EUR is not.
                val tradingPairCode = if (currencyItem.type == CurrencyType.CRYPTO) tradingPairItem.base else tradingPairItem.counter
                if (currencyItem.code == tradingPairCode) {
                    tradingPairsByCurrency.add(tradingPairItem)
                }
            }
            // Currencies with no matching pair are left out. The check scans every pair for each
            // currency, so it costs currencies × pairs comparisons.
            if (tradingPairsByCurrency.isNotEmpty()) filtersCurrencyTradingPairs.add(
                FilterSubItem(
                    param = currencyItem.code,
                    value = null,
                    filterSubItemData = filterSubItemData
                )
            )
        }
    }
}
