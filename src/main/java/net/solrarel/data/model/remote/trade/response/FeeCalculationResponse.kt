/*
 * Gson-mapped fee and order volume, parsed straight into BigDecimal so decimal digits stay exact.
 */
package net.solrarel.data.model.remote.trade.response

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

data class FeeCalculationResponse(
    @SerializedName("fee") val fee: BigDecimal,
    @SerializedName("orderVolume") val orderVolume: BigDecimal
)
