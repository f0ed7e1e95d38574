/*
 * Common base type for tradeview events; it carries no data itself.
 */
package net.solrarel.app.tradeview

abstract class TradeviewEvent
