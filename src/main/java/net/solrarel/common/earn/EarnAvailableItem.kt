/*
 * Display-ready row for a listed earn option, with its yield and a term label.
 */
package net.solrarel.common.earn

import net.solrarel.data.model.remote.earn.EarnType

data class EarnAvailableItem(
    val name: String,
    val iconUrl: String,
    val type: EarnType,
    val typeLabel: String,
    val apy: String,
    val apyType: String,
    val currencyCode: String,
) : EarnItem()
