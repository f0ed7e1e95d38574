/*
 * Wraps the list of banners under the JSON key "data" and parcels it as a count followed by each
 * banner's own fields.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class BannersWrapper(
    @field:SerializedName("data")
    val data: List<Banner>
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count is written first so the reader knows how many banners follow; it has no other
        // end marker.
        parcel.writeInt(data.size)
        data.forEach { it.writeToParcel(parcel, flags) }
    }

    class Creator : Parcelable.Creator<BannersWrapper> {
        override fun createFromParcel(parcel: Parcel): BannersWrapper {
            val size = parcel.readInt()
            val list = ArrayList<Banner>(size)
            var i = 0
            // Reads exactly size banners through Banner.CREATOR, in written order; a count of 0
            // gives an empty list.
            while (i != size) {
                list.add(Banner.CREATOR.createFromParcel(parcel))
                i++
            }
            return BannersWrapper(list)
        }
        override fun newArray(size: Int): Array<BannersWrapper?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannersWrapper> = Creator()
    }
}
