/*
 * Parcelable Gson model of one card spending limit window: the amount still available, the total
 * limit and the amount already spent.
 */
package net.solrarel.data.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

@Parcelize
data class CardPaymentLimit(
    @SerializedName("available") val available: BigDecimal,
    @SerializedName("totalLimit") val totalLimit: BigDecimal,
    @SerializedName("spent") val spent: BigDecimal
) : Parcelable
