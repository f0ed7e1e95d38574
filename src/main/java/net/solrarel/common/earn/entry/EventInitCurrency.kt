/*
 * Carries a currency code, its precision and maximum amount as an EarnEntryDefaults event.
 */
package net.solrarel.common.earn.entry

import java.math.BigDecimal

data class EventInitCurrency(
    val precision: Int,
    val currencyCode: String,
    val maxAmount: BigDecimal,
) : EarnEntryDefaults()
