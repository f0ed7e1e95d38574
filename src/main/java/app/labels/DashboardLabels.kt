/*
 * Holds dashboard identifier strings as fixed constants, plus one helper that derives an option id
 * from a time frame. The constants are grouped by area: balance, banners, favorites, assets,
 * section headers, tabs and action buttons. Several values also appear in other label classes as
 * separate copies, so changing one here does not change the others.
 */
package app.labels

abstract class DashboardLabels {

    companion object {

        private const val TIME_FRAME_OPTION_VALUE = "%s_option_label"

        /**
         * Lower-cases the time frame but keeps its spaces, so "WEEK" gives "week_option_label"
         * while "Last Week" gives "last week_option_label". OptionLabels.optionLabel turns spaces
         * into underscores instead. Kotlin's lowercase() uses the root locale, so the result does
         * not depend on the device language.
         */
        fun timeFrameOptionLabel(timeFrame: String) = TIME_FRAME_OPTION_VALUE.format(timeFrame.lowercase())

        /**
         * These three values are identical to the ones in PortfolioLabels, so both classes produce
         * the same identifiers for the balance title, the balance value and the visibility image.
         */
        const val TOTAL_BALANCE_TITLE_LABEL = "total_balance_title_label"
        const val TOTAL_BALANCE_VALUE_LABEL = "total_balance_value_label"
        const val BALANCE_VISIBILITY_IMAGE = "balance_visibility_image"

        const val CENTRAL_ACTION_BUTTON = "central_action_button"

        const val BANNER_DESCRIPTION_LABEL = "banner_description_label"
        const val BANNER_IMAGE = "banner_image"
        const val BANNER_TITLE_LABEL = "banner_title_label"

        const val BANNER_GROUP = "banner_group"

        const val FAVORITES_GROUP = "favorites_group"

        const val FAVORITE_BASE_CODE_LABEL = "favorite_base_code_label"
        const val FAVORITE_COUNTER_CODE_LABEL = "favorite_counter_code_label"
        const val FAVORITE_ICON_IMAGE = "favorite_icon_image"
        const val FAVORITE_GRAPH_IMAGE = "favorite_graph_image"
        const val FAVORITE_PRICE_LABEL = "favorite_price_label"
        const val FAVORITE_GROWTH_LABEL = "favorite_growth_label"
        const val FAVORITE_ACTION_BUTTON = "favorite_action_button"

        const val ASSET_ICON_IMAGE = "asset_icon_image"
        const val ASSET_CODE_LABEL = "asset_code_label"
        const val ASSET_GRAPH_IMAGE = "asset_graph_image"
        const val ASSET_PRICE_LABEL = "asset_price_label"
        const val ASSET_GROWTH_LABEL = "asset_growth_label"

        const val DASHBOARD_GAINERS_LOSERS_LABEL = "dashboard_gainers_losers_label"
        const val DASHBOARD_EARN_LABEL = "dashboard_earn_label"
        const val DASHBOARD_OPEN_ORDERS_LABEL = "dashboard_open_orders_label"
        const val DASHBOARD_FAVORITES_LABEL = "dashboard_favorites_label"

        /**
         * The tab constant names leave out the word label, yet their values end in _label.
         */
        const val DASHBOARD_TAB = "dashboard_tab_label"
        const val MARKETS_TAB = "markets_tab_label"
        const val PORTFOLIO_TAB = "portfolio_tab_label"
        const val SETTINGS_TAB = "settings_tab_label"

        const val DASHBOARD_TITLE_LABEL = "dashboard_title_label"

        const val PRICE_ALERTS_BUTTON = "price_alerts_button"
        const val DEPOSIT_BUTTON = "deposit_button"
        const val QUICK_BUY_BUTTON = "quick_buy_button"

        const val FAVORITES_EMPTY_IMAGE = "favorites_empty_image"
        const val FAVORITES_EMPTY_LABEL = "favorites_empty_label"
        const val SEE_ALL_COINS_BUTTON = "see_all_coins_button"

        const val FAVORITES_PERIOD_SWITCH_BUTTON = "favorites_period_switch_button"

        const val OPEN_ORDERS_SHOW_ALL_LABEL = "open_orders_show_all_label"
        const val OPEN_ORDERS_NUMBER_LABEL = "open_orders_number_label"

        const val GAINERS_LOSERS_SHOW_ALL_LABEL = "gainers_losers_show_all_label"
        const val GAINERS_LOSERS_GROUP = "gainers_losers_group"

        const val TRADE_ACTION_BUTTON = "trade_action_button"
    }
}
