/*
 * Wraps a single poll response under the "data" JSON key. In a Parcel it writes only the inner
 * response, with nothing added, so its layout is identical to TravelRuleWithdrawalPollResponse's.
 */
package net.solrarel.data.model.remote.travelrule

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class TravelRuleWithdrawalPollResponseWrapper(
    @SerializedName("data")
    val data: TravelRuleWithdrawalPollResponse,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No header or marker is written, only the inner response's own fields.
        data.writeToParcel(parcel, flags)
    }

    class Creator : Parcelable.Creator<TravelRuleWithdrawalPollResponseWrapper> {
        override fun createFromParcel(parcel: Parcel) = TravelRuleWithdrawalPollResponseWrapper(
            data = TravelRuleWithdrawalPollResponse.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<TravelRuleWithdrawalPollResponseWrapper?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TravelRuleWithdrawalPollResponseWrapper> = Creator()
    }
}
