package net.solrarel.data.model.remote.trade.request

import com.google.gson.annotations.SerializedName as c_2

/**
 * Holds exactly one order body under "data"; there is no list form.
 */
data class CreateOrderBodyWrapper(@c_2("data") val data: CreateOrderBody)
