package net.solrarel.app.trade.openorders

/**
 * One or all open orders were cancelled.
 */
object OrdersDeleted : OpenOrdersScreenEvent()
