/*
 * Nests an order body under a single top-level data key.
 */
package net.solrarel.data.model.remote.trade.request

import com.google.gson.annotations.SerializedName

data class CreateOrderBodyWrapper(@SerializedName("data") val data: CreateOrderBody)
