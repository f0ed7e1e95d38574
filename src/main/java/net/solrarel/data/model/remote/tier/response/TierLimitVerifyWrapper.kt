/*
 * Wraps the list of limit verification results under the JSON data key and parcels it as a count
 * followed by each element written inline.
 */
package net.solrarel.data.model.remote.tier.response

import kotlinx.parcelize.parcelableCreator

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class TierLimitVerifyWrapper(
    @SerializedName("data") val data: List<LimitVerifyResponse>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        data.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<TierLimitVerifyWrapper> {
        override fun createFromParcel(parcel: Parcel): TierLimitVerifyWrapper {
            val count = parcel.readInt()
            val list = mutableListOf<LimitVerifyResponse>()
            repeat(count) {
                // parcelableCreator from kotlinx.parcelize gets the CREATOR of
                // LimitVerifyResponse. That creator has to consume exactly what the element's
                // writeToParcel wrote, or every later element is read from the wrong position. A
                // count of zero leaves the list empty.
                list.add(parcelableCreator<LimitVerifyResponse>().createFromParcel(parcel))
            }
            return TierLimitVerifyWrapper(list)
        }

        override fun newArray(size: Int): Array<TierLimitVerifyWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
