/*
 * Common base type for trading pair events, such as the pair-selection event.
 */
package net.solrarel.app.tradingpairs

abstract class TradingPairEvent
