/*
 * Sealed base type for open-orders events, with no members of its own.
 */
package net.solrarel.app.trade.openorders

sealed class OpenOrdersEvent
