/*
 * Carries one month of referral figures from the Gson-parsed response and writes them to a Parcel
 * as amount, count, date and bonus flag, which the Creator reads back in that same order;
 * ReferralSummary calls both sides for each list entry.
 */
package net.solrarel.data.model.remote.referral

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class ReferralSummaryByMonth(
    @SerializedName("amount") val amount: BigDecimal,
    @SerializedName("count") val count: Int,
    @SerializedName("date") val date: String,
    @SerializedName("tradingBonus") val tradingBonus: Boolean,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(amount)
        out.writeInt(count)
        out.writeString(date)
        // The Boolean is stored as an Int, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        out.writeInt(if (tradingBonus) 1 else 0)
    }

    class Creator : Parcelable.Creator<ReferralSummaryByMonth> {
        override fun createFromParcel(parcel: Parcel): ReferralSummaryByMonth {
            // readString()!! throws a NullPointerException if the parcel holds a null string at
            // this position.
            return ReferralSummaryByMonth(
                amount = parcel.readSerializable() as BigDecimal,
                count = parcel.readInt(),
                date = parcel.readString()!!,
                tradingBonus = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<ReferralSummaryByMonth?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReferralSummaryByMonth> = Creator()
    }
}
