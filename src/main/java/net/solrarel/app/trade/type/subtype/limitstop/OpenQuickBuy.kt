package net.solrarel.app.trade.type.subtype.limitstop

import net.solrarel.app.quickbuy.QuickBuyPayload

/**
 * Opens quick buy for the selected pair with the chosen payment method.
 */
data class OpenQuickBuy(val payload: QuickBuyPayload) : TradeTypeEvent()
