/*
 * Describes one trading pair from a response. Both the base and counter sides carry a decimal
 * count and minimum and maximum amounts, the amounts held as BigDecimal. The base currency comes
 * from the currency key.
 */
package net.solrarel.data.model.remote.simpleapp

import com.google.gson.annotations.SerializedName
import net.solrarel.data.extensions.normalizeWithoutUnderscores
import java.math.BigDecimal

data class SimpleAppPairsResponse(
    @SerializedName("currency")
    val baseCurrency: String,
    @SerializedName("baseDecimals")
    val baseDecimals: Int,
    @SerializedName("baseMaximumAmount")
    val baseMaximumAmount: BigDecimal,
    @SerializedName("baseMinimumAmount")
    val baseMinimumAmount: BigDecimal,
    @SerializedName("counterCurrency")
    val counterCurrency: String,
    @SerializedName("counterDecimals")
    val counterDecimals: Int,
    @SerializedName("counterMaximumAmount")
    val counterMaximumAmount: BigDecimal,
    @SerializedName("counterMinimumAmount")
    val counterMinimumAmount: BigDecimal,
    @SerializedName("name")
    val pair: String,
) {
    /**
     * Returns the name field after normalizeWithoutUnderscores; the stored pair value is left
     * unchanged.
     */
    fun getFormatSimplePair() = pair.normalizeWithoutUnderscores()
}
