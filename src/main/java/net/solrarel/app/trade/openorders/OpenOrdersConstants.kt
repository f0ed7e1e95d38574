/*
 * Default page number and page size for fetching the open orders list.
 */
package net.solrarel.app.trade.openorders

object OpenOrdersConstants {
    const val PAGE = 1
    const val PER_PAGE = 20
}
