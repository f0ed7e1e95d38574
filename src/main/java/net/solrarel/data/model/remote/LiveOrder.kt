/*
 * Describes one live order that Gson reads from JSON. It carries the amount and the price both as
 * BigDecimal and as raw strings, plus the order type, an id and two time values as Long; Parcelize
 * lets it be passed in a Bundle.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

import java.math.BigDecimal

/**
 * Gson fills order_type through the SerializedName values declared on the LiveOrderType constants.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class LiveOrder(
    @SerializedName("microtimestamp")
    val microtimestamp: Long,
    @SerializedName("amount")
    val amount: BigDecimal,
    @SerializedName("order_type")
    val order_type: LiveOrderType,
    @SerializedName("amount_str")
    val amount_str: String,
    @SerializedName("price_str")
    val price_str: String,
    @SerializedName("price")
    val price: BigDecimal,
    @SerializedName("id")
    val id: Long,
    @SerializedName("datetime")
    val datetime: Long
) : Parcelable
