package net.solrarel.common.earn.entry

/**
 * The backend refused the stake or unstake; message is its reason or a generic one.
 */
data class EventShowErrorDialog(val message: String) : EarnEntryDefaults()
