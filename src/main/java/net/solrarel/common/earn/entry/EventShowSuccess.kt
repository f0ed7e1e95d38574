package net.solrarel.common.earn.entry

/**
 * The stake or unstake went through; title is the message the success sheet shows.
 */
data class EventShowSuccess(val title: String) : EarnEntryDefaults()
