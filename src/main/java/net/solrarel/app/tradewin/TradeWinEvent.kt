/*
 * Common supertype of the events the view model emits and the fragment handles.
 */
package net.solrarel.app.tradewin

abstract class TradeWinEvent
