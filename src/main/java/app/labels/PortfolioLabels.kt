/*
 * Supplies portfolio screen identifiers as constants, plus a period helper whose pattern is only
 * %s. The balance title, balance value and visibility constants repeat the dashboard values
 * exactly.
 */
package app.labels

abstract class PortfolioLabels {

    companion object {

        private const val PERIOD_LABEL = "%s"

        /**
         * Returns the period text unchanged, so periodLabel("1W") is "1W"; it applies no case or
         * space handling.
         */
        fun periodLabel(period: String) = PERIOD_LABEL.format(period)

        const val PORTFOLIO_TITLE_LABEL = "portfolio_title_label"
        const val TOTAL_BALANCE_TITLE_LABEL = "total_balance_title_label"
        const val TOTAL_BALANCE_VALUE_LABEL = "total_balance_value_label"
        const val BALANCE_VISIBILITY_IMAGE = "balance_visibility_image"
        const val HIDE_SMALL_BALANCES_BUTTON = "hide_small_balances_button"
        const val PORTFOLIO_PERIODS_LABEL = "portfolio_periods_label"
        const val PORTFOLIO_WALLET_GROUP = "portfolio_wallet_group"
        const val PORTFOLIO_WALLET_ICON_IMAGE = "portfolio_wallet_icon_image"
        const val PORTFOLIO_WALLET_NAME_LABEL = "portfolio_wallet_name_label"
        const val PORTFOLIO_WALLET_TAG_LABEL = "portfolio_wallet_tag_label"
        const val PORTFOLIO_WALLET_EQUITY_LABEL = "portfolio_wallet_equity_label"
        const val PORTFOLIO_WALLET_BALANCE_LABEL = "portfolio_wallet_balance_label"
        /**
         * The value is locked_balance_icon, without the total prefix that the constant name
         * carries.
         */
        const val TOTAL_LOCKED_BALANCE_ICON = "locked_balance_icon"
        const val PORTFOLIO_DEPOSIT_BUTTON = "portfolio_deposit_button"
        const val PORTFOLIO_WITHDRAW_BUTTON = "portfolio_withdraw_button"
        const val PORTFOLIO_EARN_BUTTON = "portfolio_earn_button"
        const val PORTFOLIO_QUICK_BUY_BUTTON = "portfolio_quick_buy_button"
        const val TRANSACTIONS_BUTTON = "transactions_button"
        const val ACCOUNT_CONTAINER = "account_container"
    }
}
