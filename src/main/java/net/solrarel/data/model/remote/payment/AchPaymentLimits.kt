/*
 * Holds the ACH account limits that the server sends: remaining account slots, monthly and daily
 * limits, payment and withdrawal bounds, and an optional withdrawal reservation. It derives the
 * largest allowed payment from the two limits. It parcels itself by writing each nested
 * AchPaymentLimit inline and reading it back through AchPaymentLimit.CREATOR at the same position.
 */
package net.solrarel.data.model.remote.payment

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

@Suppress("BooleanPropertyNaming")
@SuppressLint("ParcelCreator")
data class AchPaymentLimits(
    @SerializedName("accountSlotsLeft")
    val accountSlotsLeft: Int,
    @SerializedName("monthlyLimit")
    val monthlyLimit: AchPaymentLimit,
    @SerializedName("dailyLimit")
    val dailyLimit: AchPaymentLimit,
    @SerializedName("minimalPayment")
    val minimalPayment: BigDecimal,
    @SerializedName("minimalWithdrawal")
    val minimalWithdrawal: BigDecimal,
    @SerializedName("maximumWithdrawal")
    val maximumWithdrawal: BigDecimal,
    @SerializedName("withdrawalReservation")
    val withdrawalReservation: BigDecimal?,
) : Parcelable {

    /**
     * Gives the smaller of the two available amounts: with 500 left this month and 200 left today,
     * the result is 200. It is computed on each access, so it is never parceled.
     */
    val maximumPayment: BigDecimal
        get() = monthlyLimit.available.min(dailyLimit.available)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(accountSlotsLeft)
        // The nested limits are written directly, with no presence flag, which relies on both
        // being non-null.
        monthlyLimit.writeToParcel(dest, flags)
        dailyLimit.writeToParcel(dest, flags)
        dest.writeSerializable(minimalPayment)
        dest.writeSerializable(minimalWithdrawal)
        dest.writeSerializable(maximumWithdrawal)
        // writeSerializable accepts null here, and readSerializable then returns null, which the
        // nullable cast keeps.
        dest.writeSerializable(withdrawalReservation)
    }

    class Creator : Parcelable.Creator<AchPaymentLimits> {
        override fun createFromParcel(source: Parcel): AchPaymentLimits = with(source) {
            AchPaymentLimits(
                accountSlotsLeft = readInt(),
                monthlyLimit = AchPaymentLimit.CREATOR.createFromParcel(this),
                dailyLimit = AchPaymentLimit.CREATOR.createFromParcel(this),
                minimalPayment = readSerializable() as BigDecimal,
                minimalWithdrawal = readSerializable() as BigDecimal,
                maximumWithdrawal = readSerializable() as BigDecimal,
                withdrawalReservation = readSerializable() as BigDecimal?,
            )
        }

        override fun newArray(size: Int): Array<AchPaymentLimits?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<AchPaymentLimits> = Creator()
    }
}
