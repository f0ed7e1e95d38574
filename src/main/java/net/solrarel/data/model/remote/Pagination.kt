/*
 * Describes a page of results by count, page number and page size, filled by Gson and copied
 * through a Parcel as three ints.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class Pagination(
    @SerializedName("count") val count: Int,
    @SerializedName("page") val page: Int,
    @SerializedName("size") val size: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes count, page, size in that order; createFromParcel reads them in the same order, so
     * reordering one side swaps values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
        parcel.writeInt(page)
        parcel.writeInt(size)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Pagination> {
            override fun createFromParcel(source: Parcel) = with(source) {
                Pagination(
                    count = readInt(),
                    page = readInt(),
                    size = readInt()
                )
            }

            // The size parameter here is the array length and is unrelated to the size property.
            override fun newArray(size: Int) = arrayOfNulls<Pagination?>(size)
        }
    }
}
