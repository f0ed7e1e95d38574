/*
 * Sealed base, so a when over HeaderItem and PairItem can be exhaustive.
 */
package net.solrarel.data.model.local.trading_pair

sealed class Item
