package net.solrarel.common.earn.entry

import java.math.BigDecimal

/**
 * The balance tapped on the entry screen; the screen fills the amount with it.
 */
data class EventChangeAmount(val amount: BigDecimal) : EarnEntryDefaults()
