package net.solrarel.data.model.remote.referral

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName as c_2

@SuppressLint("ParcelCreator")
data class ReferralSummaryByMonth(
    @c_2("amount") val amount: BigDecimal,
    @c_2("count") val count: Int,
    @c_2("date") val date: String,
    @c_2("tradingBonus") val tradingBonus: Boolean,
) : Parcelable {
    override fun describeContents() = 0
    /**
     * The Creator reads fields in this same order, so both must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(amount)
        out.writeInt(count)
        out.writeString(date)
        // The Boolean is stored as an int: true becomes 1 and false becomes 0. On reading, any
        // nonzero value counts as true.
        out.writeInt(if (tradingBonus) 1 else 0)
    }

    class Creator : Parcelable.Creator<ReferralSummaryByMonth> {
        override fun createFromParcel(parcel: Parcel): ReferralSummaryByMonth {
            // date is always written from a non-null String, so the !! fails only if the parcel is
            // out of step with writeToParcel.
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
