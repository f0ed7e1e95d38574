package net.solrarel.app.trade.openorders

/**
 * One-off events of the open orders screen (loading ended, list empty, list shown, orders deleted).
 */
abstract class OpenOrdersScreenEvent
