/*
 * Marketing card data; the private attached object, null by default, still counts in equality.
 */
package net.solrarel.app.dashboard.adapter

data class MarketingItem(
    val type: EarnProductType,
    val title: String,
    val subtitle: String,
    private val attachedObject: Any? = null,
    val icon: Int,
    val backgroundColor: Int,
) : MarketingItemBase()
