/*
 * Wraps an EarnEntryPayload in a DetailsBase subtype and adds no other data.
 */
package net.solrarel.common.earn.details

import net.solrarel.common.earn.entry.EarnEntryPayload

data class ShowEarnEntry(val earnEntryPayload: EarnEntryPayload) : DetailsBase()
