package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable and defaults to null, so any may be absent; amount and price are each
 * held as BigDecimal and text.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class LiveTrade(
    @c_2("id") val id: Long? = null,
    @c_2("type") val type: LiveTradeType? = null,
    @c_2("amount") val amount: BigDecimal? = null,
    @c_2("amount_str") val amountString: String? = null,
    @c_2("price") val price: BigDecimal? = null,
    @c_2("price_str") val priceString: String? = null,
    @c_2("buy_order_id") val buyOrderId: Long? = null,
    @c_2("sell_order_id") val sellOrderId: Long? = null,
    @c_2("timestamp") val timestamp: Long? = null,
    @c_2("microtimestamp") val microtimestamp: Long? = null
) : Parcelable
