/*
 * Request body that sends currency ids under the JSON key selectedCurrencies.
 */
package net.solrarel.data.model.remote.dustliquidation

import com.google.gson.annotations.SerializedName

data class DustLiquidationConfirmBody(
    @SerializedName("selectedCurrencies")
    val currenciesIds: List<String>,
)
