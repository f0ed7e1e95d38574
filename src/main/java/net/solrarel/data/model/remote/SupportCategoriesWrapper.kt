/*
 * Holds the list of support categories found under the JSON key data and parcels it as a count
 * followed by each category's own fields. The private constructor reads that count and rebuilds
 * the list by calling the SupportCategory creator once for each entry.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class SupportCategoriesWrapper(@SerializedName("data")
                                    val supportCategories: List<SupportCategory>) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The list cannot be null, so no null flag comes before the size, and two categories write
        // 2 followed by both categories in order.
        dest.writeInt(supportCategories.size)
        supportCategories.forEach { it.writeToParcel(dest, flags) }
    }

    private constructor(parcel: Parcel): this(arrayListOf<SupportCategory>().apply {
        repeat(parcel.readInt()) {
            add(SupportCategory.createFromParcel(parcel))
        }
    })

    companion object CREATOR : Parcelable.Creator<SupportCategoriesWrapper> {
        override fun createFromParcel(parcel: Parcel): SupportCategoriesWrapper {
            return SupportCategoriesWrapper(parcel)
        }

        override fun newArray(size: Int): Array<SupportCategoriesWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
