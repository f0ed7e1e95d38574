/*
 * Counts the selected asset items and totals their counter balance values, then formats that total
 * with the quote currency's code and decimals. summarize walks the list twice, once to count and
 * once to sum, and calculate simply forwards to it.
 */
package net.solrarel.common.portfolio.normetec

import app.util.CurrencyFormatter
import normetec.NormeTecAssetItem
import normetec.NormeTecDataList
import net.solrarel.data.model.remote.Currency
import java.math.BigDecimal

class NormeTecCalculator {
    fun summarize(
        defaultQuoteCurrency: Currency?,
        items: List<NormeTecAssetItem>
    ): NormeTecDataList {
        val numberOfSelectedItems: Int = items
            .filter { it.selected }.sumOf { 1 }

        // Unselected items add zero, so selected values 1.50 and 2.25 with an unselected 9.00 give
        // 3.75, and an empty list gives 0.
        val summaryCounterValue: BigDecimal = items.fold(BigDecimal.valueOf(0L)) {
                acc, normeTecAsset ->
            val value = if (normeTecAsset.selected) {
                normeTecAsset.counterBalanceValue
            } else {
                BigDecimal.ZERO
            }
            acc.plus(value)
        }

        val summaryText = CurrencyFormatter.formatCurrency(
            amount = summaryCounterValue,
            currencyCode = defaultQuoteCurrency?.code,
            explicitDecimalCount = defaultQuoteCurrency?.decimals,
            showSymbol = true,
        )
        return NormeTecDataList(
            selectedItems = numberOfSelectedItems,
            sumOfSelectedItems = summaryText
        )
    }

    fun calculate(
        defaultQuoteCurrency: Currency?,
        items: List<NormeTecAssetItem>
    ): NormeTecDataList = summarize(defaultQuoteCurrency, items)
}
