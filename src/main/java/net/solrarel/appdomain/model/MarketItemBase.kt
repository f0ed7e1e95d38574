/*
 * A sealed root, so that when expressions can match market entries exhaustively.
 */
package net.solrarel.appdomain.model

sealed class MarketItemBase
