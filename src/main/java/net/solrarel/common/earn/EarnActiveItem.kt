/*
 * Display-ready row for an option with earnings: name, icon, labels, yield and formatted amount.
 */
package net.solrarel.common.earn

import net.solrarel.data.model.remote.earn.EarnType

data class EarnActiveItem(
    val name: String,
    val iconUrl: String,
    val type: EarnType,
    val typeLabel: String,
    val apy: String,
    val amount: String,
    val currencyCode: String,
) : EarnItem()
