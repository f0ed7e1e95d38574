package net.solrarel.app.tradeview

import net.solrarel.app.tradeview.fullscreen.TradeviewFullscreenPayload

/**
 * Opens the full-screen chart of the pair in the given chart type.
 */
data class OpenFullscreenEvent(val payload: TradeviewFullscreenPayload) : TradeviewEvent()
