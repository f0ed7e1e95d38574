/*
 * Groups OrderLive entries under a pair string and carries no Gson or Parcelize annotations.
 */
package net.solrarel.data.model.remote

data class LiveOrders(
    val pair: String,
    val liveOrders: List<OrderLive>
)
