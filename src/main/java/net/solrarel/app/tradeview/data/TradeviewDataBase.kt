/*
 * Declares an empty sealed class; any subclass must share this package and module.
 */
package net.solrarel.app.tradeview.data

sealed class TradeviewDataBase
