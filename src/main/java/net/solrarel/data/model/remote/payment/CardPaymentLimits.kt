/*
 * Parcelable Gson model of card payment counters and minimum amount, with monthly and daily limit
 * windows that combine into one maximum payment.
 */
package net.solrarel.data.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

@Parcelize
data class CardPaymentLimits(
    @SerializedName("accountSlotsLeft") val accountSlotsLeft: Int,
    @SerializedName("accountRemovalsLeft") val accountRemovalsLeft: Int,
    @SerializedName("paymentRequestsAvailable") val paymentRequestsAvailable: Int,
    @SerializedName("minimalPayment") val minimalPayment: BigDecimal,
    @SerializedName("monthlyLimit") val monthlyLimit: CardPaymentLimit,
    @SerializedName("dailyLimit") val dailyLimit: CardPaymentLimit
) : Parcelable {

    /**
     * The tighter window caps the payment: a monthly available amount of 500 and a daily available
     * amount of 200 give 200.
     */
    fun getMaximumPayment(): BigDecimal {
        return monthlyLimit.available.min(dailyLimit.available)
    }
}
