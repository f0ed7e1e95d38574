/*
 * Quick buy event that opens the purchase overview with its payload.
 */
package net.solrarel.app.quickbuy

import net.solrarel.app.quickbuy.overview.QuickBuyOverviewPayload

data class ShowQuickBuyOverviewEvent(val payload: QuickBuyOverviewPayload) : QuickBuyConstants()
