/*
 * Abstract base for the trade screen's events; it carries no data itself.
 */
package net.solrarel.app.trade.type.subtype.instantmarket

abstract class TradeEvent
