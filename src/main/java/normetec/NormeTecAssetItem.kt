/*
 * Turns dust liquidation quote items into selectable asset rows. The balance and counter value
 * become display strings, and the raw counter value is also kept as a BigDecimal so it can be
 * summed. Only selected can change after construction, which lets a list toggle rows in place.
 * Placeholder rows fill the list while quotes load.
 */
package normetec

import util.NumberFormatter
import java.math.BigDecimal
import java.util.UUID
import net.solrarel.commondomain.model.DustLiquidationQuoteItem

data class NormeTecAssetItem(
    val key: String = UUID.randomUUID().toString(),
    val externalId: String,
    val currencyLogo: String,
    val name: String,
    val counterBalance: String,
    val counterBalanceValue: BigDecimal,
    val balanceBaseText: String,
    private val currencySymbol: String,
    private val currencyCode: String,
    var selected: Boolean,
) {
    companion object {

        /**
         * This delegates to fromQuoteItem with its default, so the row starts selected.
         */
        fun fromQuote(item: DustLiquidationQuoteItem): NormeTecAssetItem = fromQuoteItem(item)

        /**
         * The rows shown while the screen loads.
         */
        fun defaultItems(): List<NormeTecAssetItem> = createPlaceholders()

        fun fromQuoteItem(
            item: DustLiquidationQuoteItem,
            isSelected: Boolean = true,
        ): NormeTecAssetItem {
            // The available amount is formatted as exact, using the asset's own symbol and
            // decimals.
            val balanceFormatted = NumberFormatter.formatCurrency(
                value = item.available,
                currencySymbol = item.currencySymbol,
                baseCurrencyDecimals = item.baseCurrencyDecimals,
                isApproxValue = false,
            )
            // The counter value is shown as approximate, using the counter currency code as its
            // symbol. For example, balanceBaseText for code BTC reads "BTC • " followed by the
            // formatted balance.
            return NormeTecAssetItem(
                externalId = item.externalId,
                currencyLogo = item.currencyLogo,
                name = item.name,
                counterBalance = NumberFormatter.formatCurrency(
                    value = item.counterBalanceValue,
                    currencySymbol = item.counterCurrencyCode,
                    baseCurrencyDecimals = item.counterCurrencyDecimals,
                    isApproxValue = true,
                ),
                counterBalanceValue = item.counterBalanceValue,
                balanceBaseText = "${item.currencyCode} \u2022 $balanceFormatted",
                currencySymbol = item.currencySymbol,
                currencyCode = item.currencyCode,
                selected = isSelected,
            )
        }

        /**
         * There are four identical rows, each unselected with a zero counter value, so any sum
         * over selected rows stays zero while they show.
         */
        fun createPlaceholders(): List<NormeTecAssetItem> = List(4) {
            NormeTecAssetItem(
                externalId = "",
                currencyLogo = "",
                name = "name",
                counterBalance = "value",
                counterBalanceValue = BigDecimal.ZERO,
                balanceBaseText = "dummy long text",
                currencySymbol = "",
                currencyCode = "",
                selected = false,
            )
        }
    }
}
