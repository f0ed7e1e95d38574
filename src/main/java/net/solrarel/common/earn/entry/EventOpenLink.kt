/*
 * Carries one link string as an EarnEntryDefaults event, compared by value.
 */
package net.solrarel.common.earn.entry

data class EventOpenLink(
    val link: String,
) : EarnEntryDefaults()
