package net.solrarel.app.trade.openorders.adapter

/**
 * Base of every open-orders row; the adapter and the diff branch on its subclass.
 */
abstract class OpenOrderListItem
