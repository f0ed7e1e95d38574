/*
 * Holds the display-ready text for one wallet row. create turns a base currency, a counter
 * currency and a Balance into formatted strings, fixed accessibility IDs and flags. The adapter
 * reads these when binding, only copying strings into views and choosing visibility from
 * showBalance and baseAndCounterCurrencyMatch.
 */
package net.solrarel.app.portfolio

import net.solrarel.app.markets.assets.adapter.SectionTag
import net.solrarel.data.model.remote.Balance
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.LogoSize
import app.util.CurrencyFormatter

data class PortfolioItem(
    val iconUrl: String,
    val iconAccessId: String,
    val title: String,
    val titleAccessId: String,
    val balance: String,
    val balanceAccessId: String,
    val counterBalance: String,
    val counterBalanceAccessId: String,
    val showBalance: Boolean,
    val currencyCode: String,
    val baseAndCounterCurrencyMatch: Boolean,
    val tags: List<SectionTag>,
    val isCrypto: Boolean,
) : PortfolioListItem() {
    companion object {
        /**
         * Every access ID set here is a constant string, so all rows share the same IDs and only
         * the displayed text differs.
         */
        fun create(
            baseCurrency: Currency,
            counterCurrency: Currency,
            balance: Balance,
            showBalance: Boolean,
            tags: List<SectionTag>,
        ) = PortfolioItem(
            iconUrl = baseCurrency.getLogo(LogoSize.LARGE),
            title = baseCurrency.name,
            titleAccessId = "portfolio_wallet_name_label",
            balance = CurrencyFormatter.formatCurrency(
                balance.balance,
                baseCurrency.currencySymbol,
                baseCurrency.decimals,
                true,
            ),
            balanceAccessId = "portfolio_wallet_balance_label",
            counterBalance = CurrencyFormatter.formatCurrency(
                if (baseCurrency.code == counterCurrency.code) {
                    // When the codes are equal, the counter line reuses the base amount but
                    // formats it with the counter currency's symbol and decimals, so
                    // balance.counter is not read.
                    balance.balance
                } else {
                    // This is null when balance.counter is null, and formatCurrency receives that
                    // null unchanged.
                    balance.counter?.balance
                },
                counterCurrency.currencySymbol,
                counterCurrency.decimals,
                true,
            ),
            counterBalanceAccessId = "portfolio_wallet_equity_label",
            iconAccessId = "portfolio_wallet_icon_image",
            currencyCode = baseCurrency.code,
            baseAndCounterCurrencyMatch =
            baseCurrency.code.equals(counterCurrency.code, ignoreCase = true),
            showBalance = showBalance,
            tags = tags,
            isCrypto = baseCurrency.isCrypto,
        )
    }
}
