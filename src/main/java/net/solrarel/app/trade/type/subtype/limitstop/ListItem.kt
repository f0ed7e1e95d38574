/*
 * Closed base type for the rows of a list: HeaderItem, AskItem and BidItem.
 */
package net.solrarel.app.trade.type.subtype.limitstop

sealed class ListItem
