/*
 * Holds the referral trading bonus totals and parcels them as two serialized BigDecimals,
 * available first and then earned.
 */
package net.solrarel.data.model.remote.referral

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class ReferralTradingBonus(
    @SerializedName("available") val available: BigDecimal,
    @SerializedName("earned") val earned: BigDecimal,
) : Parcelable {
    override fun describeContents() = 0
    /**
     * ReferralSummary.writeToParcel also calls this, so these two values sit inline inside the
     * summary's parcel data.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(available)
        out.writeSerializable(earned)
    }

    class Creator : Parcelable.Creator<ReferralTradingBonus> {
        override fun createFromParcel(parcel: Parcel): ReferralTradingBonus {
            // Kotlin evaluates the two reads left to right, so the first value becomes available
            // and the second earned, matching writeToParcel's order.
            return ReferralTradingBonus(parcel.readSerializable() as BigDecimal, parcel.readSerializable() as BigDecimal)
        }

        override fun newArray(size: Int): Array<ReferralTradingBonus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReferralTradingBonus> = Creator()
    }
}
