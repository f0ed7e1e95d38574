package net.solrarel.data.model.remote.tier.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import net.solrarel.data.model.remote.earn.Pagination
import com.google.gson.annotations.SerializedName as c_2

@SuppressLint("ParcelCreator")
data class TierLimitWrapper(
    @c_2("data") val data: List<LimitResponse>,
    @c_2("pagination") val pagination: Pagination,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout: the count, then each LimitResponse inline, then pagination. Pagination has no length
     * or marker, so it is found only by reading past exactly count entries.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        data.forEach { it.writeToParcel(parcel, flags) }
        pagination.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<TierLimitWrapper> {
        override fun createFromParcel(parcel: Parcel): TierLimitWrapper {
            val count = parcel.readInt()
            val list = mutableListOf<LimitResponse>()
            repeat(count) {
                list.add(LimitResponse.CREATOR.createFromParcel(parcel))
            }
            // Pagination is read after the loop, the same order it was written.
            return TierLimitWrapper(list, Pagination.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<TierLimitWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
