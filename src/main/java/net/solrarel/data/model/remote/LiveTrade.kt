/*
 * Holds one trade record that Gson reads from JSON and that Android components pass around as a
 * Parcelable. Every field is nullable and defaults to null, so a key missing from the JSON leaves
 * its field null. Amount and price arrive both as BigDecimal and as strings.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
@Parcelize
data class LiveTrade(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("type") val type: LiveTradeType? = null,
    @SerializedName("amount") val amount: BigDecimal? = null,
    @SerializedName("amount_str") val amountString: String? = null,
    @SerializedName("price") val price: BigDecimal? = null,
    @SerializedName("price_str") val priceString: String? = null,
    @SerializedName("buy_order_id") val buyOrderId: Long? = null,
    @SerializedName("sell_order_id") val sellOrderId: Long? = null,
    @SerializedName("timestamp") val timestamp: Long? = null,
    @SerializedName("microtimestamp") val microtimestamp: Long? = null
) : Parcelable
