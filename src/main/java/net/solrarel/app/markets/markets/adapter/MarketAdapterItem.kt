/*
 * Sealed root of the row types the market list adapter shows.
 */
package net.solrarel.app.markets.markets.adapter

sealed class MarketAdapterItem
