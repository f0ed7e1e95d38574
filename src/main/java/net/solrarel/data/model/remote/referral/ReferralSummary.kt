/*
 * Holds a referral earnings summary read by Gson through the SerializedName keys, and flattens it
 * into an Android Parcel field by field. writeToParcel and Creator.createFromParcel walk the
 * fields in the same order. The nested month and bonus types write and read their own parts in
 * place within the same parcel.
 */
package net.solrarel.data.model.remote.referral

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class ReferralSummary(
    @SerializedName("available") val available: BigDecimal,
    @SerializedName("byMonth") val byMonth: List<ReferralSummaryByMonth>,
    @SerializedName("earned") val earned: BigDecimal,
    @SerializedName("totalReferredUsers") val totalReferredUsers: Int,
    @SerializedName("tradingBonus") val tradingBonus: ReferralTradingBonus,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(available)
        // The count tells the reader how many month entries follow; an empty list writes just 0.
        out.writeInt(byMonth.size)
        byMonth.forEach { it.writeToParcel(out, flags) }
        out.writeSerializable(earned)
        out.writeInt(totalReferredUsers)
        tradingBonus.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<ReferralSummary> {
        override fun createFromParcel(parcel: Parcel): ReferralSummary {
            // Reads mirror writeToParcel's order exactly, and any reordering would shift every
            // later field.
            val available = parcel.readSerializable() as BigDecimal
            val byMonthSize = parcel.readInt()
            val byMonth = mutableListOf<ReferralSummaryByMonth>().apply {
                // For a count of 3, three month records are read back to back, each consuming its
                // own fields.
                repeat(byMonthSize) {
                    add(ReferralSummaryByMonth.CREATOR.createFromParcel(parcel))
                }
            }
            val earned = parcel.readSerializable() as BigDecimal
            val totalReferredUsers = parcel.readInt()
            val tradingBonus = ReferralTradingBonus.CREATOR.createFromParcel(parcel)

            return ReferralSummary(available, byMonth, earned, totalReferredUsers, tradingBonus)
        }

        override fun newArray(size: Int): Array<ReferralSummary?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReferralSummary> = Creator()
    }
}
