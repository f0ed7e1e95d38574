/*
 * MainAction whose only field is a TradePayload.
 */
package net.solrarel.app.main

import net.solrarel.app.trade.TradePayload

data class ShowTrade(
    val payload: TradePayload
) : MainAction()
