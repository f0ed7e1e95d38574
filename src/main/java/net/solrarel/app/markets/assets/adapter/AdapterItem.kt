package net.solrarel.app.markets.assets.adapter

/**
 * Row type of the assets list.
 */
abstract class AdapterItem
