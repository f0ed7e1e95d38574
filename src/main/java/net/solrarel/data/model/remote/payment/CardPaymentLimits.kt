package net.solrarel.data.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2
import java.math.BigDecimal

@Parcelize
data class CardPaymentLimits(
    @c_2("accountSlotsLeft") val accountSlotsLeft: Int,
    @c_2("accountRemovalsLeft") val accountRemovalsLeft: Int,
    @c_2("paymentRequestsAvailable") val paymentRequestsAvailable: Int,
    @c_2("minimalPayment") val minimalPayment: BigDecimal,
    @c_2("monthlyLimit") val monthlyLimit: CardPaymentLimit,
    @c_2("dailyLimit") val dailyLimit: CardPaymentLimit
) : Parcelable {

    fun getMaximumPayment(): BigDecimal {
        // The tighter allowance caps a payment, e.g. 500 left this month and 200 left today gives
        // 200.
        return monthlyLimit.available.min(dailyLimit.available)
    }
}
