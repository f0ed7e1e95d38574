/*
 * Groups ACH limits that Gson reads from JSON: a slot count, monthly and daily AchPaymentLimit
 * pairs, and four BigDecimal bounds, of which only withdrawalReservation may be null. To make it
 * Parcelable, the nested limits are flattened into the same parcel. A parcel carries no field
 * names, so writeToParcel and the parcel constructor must keep one field order.
 */
package net.solrarel.data.model.remote

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

@Suppress("ComplexMethod")
data class AchPaymentLimits(

    @SerializedName("accountSlotsLeft")
    val accountSlotsLeft: Int,

    @SerializedName("monthlyLimit")
    val monthlyLimit: AchPaymentLimit,

    @SerializedName("dailyLimit")
    val dailyLimit: AchPaymentLimit,

    @SerializedName("minimalDeposit")
    val minimalDeposit: BigDecimal,

    @SerializedName("minimalWithdrawal")
    val minimalWithdrawal: BigDecimal,

    @SerializedName("maximumWithdrawal")
    val maximumWithdrawal: BigDecimal,

    @SerializedName("withdrawalReservation")
    val withdrawalReservation: BigDecimal?
) : Parcelable {

    /**
     * The nested limits are read straight through AchPaymentLimit.CREATOR with no presence flag.
     * This works because monthlyLimit and dailyLimit are non-null, so they are always written.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        AchPaymentLimit.CREATOR.createFromParcel(source),
        AchPaymentLimit.CREATOR.createFromParcel(source),
        source.readSerializable() as BigDecimal,
        source.readSerializable() as BigDecimal,
        source.readSerializable() as BigDecimal,
        source.readSerializable() as BigDecimal?
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(accountSlotsLeft)
        monthlyLimit.writeToParcel(dest, 0)
        dailyLimit.writeToParcel(dest, 0)
        writeSerializable(minimalDeposit)
        writeSerializable(minimalWithdrawal)
        writeSerializable(maximumWithdrawal)
        // writeSerializable accepts null, so a missing reservation comes back as null through the
        // nullable cast in the constructor.
        writeSerializable(withdrawalReservation)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AchPaymentLimits> = object : Parcelable.Creator<AchPaymentLimits> {
            override fun createFromParcel(source: Parcel): AchPaymentLimits = AchPaymentLimits(source)
            override fun newArray(size: Int): Array<AchPaymentLimits?> = arrayOfNulls(size)
        }
    }
}
