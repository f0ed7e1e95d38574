/*
 * Flattens one quote price and its two currencies into a single immutable value for display. The
 * create factory takes the externalId, available amount and price from the quote. It takes the
 * large logo, name, symbol and code from the base currency, and the symbol and decimals from the
 * selected counter currency.
 */
package net.solrarel.commondomain.model

import java.math.BigDecimal
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.LogoSize
import net.solrarel.data.model.remote.dustliquidation.QuotePrice

data class DustLiquidationQuoteItem(
    val externalId: String,
    val currencyLogo: String,
    val name: String,
    val available: BigDecimal,
    val counterBalanceValue: BigDecimal,
    val counterCurrencyCode: String,
    val baseCurrencyDecimals: Int,
    val counterCurrencyDecimals: Int,
    val currencySymbol: String,
    val currencyCode: String,
) {
    companion object {
        /**
         * counterCurrencyCode is filled from the counter currency's currencySymbol.
         * baseCurrencyDecimals is fixed at 8 instead of being read from baseCurrency.
         */
        fun create(
            selectedCounterCurrency: Currency,
            baseCurrency: Currency,
            item: QuotePrice,
        ) = DustLiquidationQuoteItem(
            externalId = item.externalId,
            currencyLogo = baseCurrency.getLogo(LogoSize.LARGE),
            name = baseCurrency.name,
            available = item.available,
            counterBalanceValue = item.price,
            counterCurrencyCode = selectedCounterCurrency.currencySymbol,
            baseCurrencyDecimals = 8,
            counterCurrencyDecimals = selectedCounterCurrency.decimals,
            currencySymbol = baseCurrency.currencySymbol,
            currencyCode = baseCurrency.code,
        )
    }
}
