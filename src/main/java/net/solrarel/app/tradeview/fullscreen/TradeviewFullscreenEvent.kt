/*
 * Base type for the one-shot events the fullscreen view model sends.
 */
package net.solrarel.app.tradeview.fullscreen

sealed class TradeviewFullscreenEvent
