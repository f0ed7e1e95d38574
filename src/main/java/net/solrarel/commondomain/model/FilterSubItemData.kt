/*
 * Pairs a title with an optional URL. It writes both into a Parcel as two strings and reads them
 * back in the same order, which lets FilterSubItem embed it inline.
 */
package net.solrarel.commondomain.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class FilterSubItemData(
    val title: String = "",
    val url: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<FilterSubItemData> {
        /**
         * title is never null when written, so the assertion holds for parcels from writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): FilterSubItemData {
            return FilterSubItemData(
                parcel.readString()!!,
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<FilterSubItemData?> {
            return arrayOfNulls(size)
        }
    }
}
