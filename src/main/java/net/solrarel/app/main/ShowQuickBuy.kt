package net.solrarel.app.main

import net.solrarel.app.quickbuy.QuickBuyPayload

/**
 * Opens quick buy with the payload unchanged.
 */
data class ShowQuickBuy(
    val payload: QuickBuyPayload
) : MainAction()
