package net.solrarel.common.earn.entry

/**
 * An amount the entry screen rejects (over the balance or too many decimals), with the reason shown.
 */
data class EventAmountError(val message: String) : EarnEntryDefaults()
