/*
 * Holds the card payment limits that Gson parses from JSON, and lets them travel through an
 * Android Parcel. writeToParcel writes the fields in a fixed order, and CREATOR reads them back in
 * that same order. The two nested limits are handed to CardPaymentLimit's own writer and creator.
 */
package net.solrarel.data.model.remote

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CardPaymentLimits(

    @SerializedName("accountSlotsLeft")
    val accountSlotsLeft: Int,

    @SerializedName("accountRemovalsLeft")
    val accountRemovalsLeft: Int,

    @SerializedName("paymentRequestsAvailable")
    val paymentRequestsAvailable: Int,

    @SerializedName("minimalPayment")
    val minimalPayment: BigDecimal,

    @SerializedName("monthlyLimit")
    val monthlyLimit: CardPaymentLimit,

    @SerializedName("dailyLimit")
    val dailyLimit: CardPaymentLimit
) : Parcelable {

    /**
     * This order must match createFromParcel exactly: three ints, the BigDecimal as a
     * Serializable, then the monthly limit and the daily limit. Swapping any two shifts every
     * later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(accountSlotsLeft)
        dest.writeInt(accountRemovalsLeft)
        dest.writeInt(paymentRequestsAvailable)
        dest.writeSerializable(minimalPayment)
        // The limit is written inline instead of through writeParcelable, so no class name goes
        // into the parcel and the reader must call CardPaymentLimit.CREATOR directly.
        monthlyLimit.writeToParcel(dest, 0)
        dailyLimit.writeToParcel(dest, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CardPaymentLimits> {
            override fun createFromParcel(parcel: Parcel): CardPaymentLimits {
                val accountSlotsLeft = parcel.readInt()
                val accountRemovalsLeft = parcel.readInt()
                val paymentRequestsAvailable = parcel.readInt()
                // The cast needs a non-null value; if the parcel held null here, it throws.
                val minimalPayment = parcel.readSerializable() as BigDecimal
                val monthlyLimit = CardPaymentLimit.CREATOR.createFromParcel(parcel)
                val dailyLimit = CardPaymentLimit.CREATOR.createFromParcel(parcel)
                // Named arguments make the constructor's parameter order independent of the read
                // order above.
                return CardPaymentLimits(
                    monthlyLimit = monthlyLimit,
                    dailyLimit = dailyLimit,
                    minimalPayment = minimalPayment,
                    accountSlotsLeft = accountSlotsLeft,
                    accountRemovalsLeft = accountRemovalsLeft,
                    paymentRequestsAvailable = paymentRequestsAvailable
                )
            }

            override fun newArray(size: Int): Array<CardPaymentLimits?> = arrayOfNulls(size)
        }
    }
}
