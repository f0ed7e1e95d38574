/*
 * Holds one currency entry for pin unlock: its filter sub item, name and code, an optional symbol,
 * previous and current prices, and decimal count.
 */
package net.solrarel.onboarding.pinunlock

import java.math.BigDecimal
import net.solrarel.commondomain.model.FilterSubItem

data class CurrencyItem(
    val filterSubItem: FilterSubItem,
    val name: String,
    val code: String,
    val currencySymbol: String?,
    val prevCurrencyPrice: BigDecimal?,
    val currencyPrice: BigDecimal?,
    val currencyDecimals: Int,
    val currencyCode: String,
) {
    /**
     * Prefixes the output with "Item" rather than the class name, listing every property in
     * declaration order.
     */
    override fun toString(): String =
        "Item(filterSubItem=$filterSubItem, name=$name, code=$code, currencySymbol=$currencySymbol, " +
            "prevCurrencyPrice=$prevCurrencyPrice, currencyPrice=$currencyPrice, " +
            "currencyDecimals=$currencyDecimals, currencyCode=$currencyCode)"
}
