/*
 * Describes one support category by its numeric id, the display text from the JSON key name and an
 * optional list of subcategories, and parcels them in that order. The nested list goes through the
 * parcel methods of SupportSubcategory, so its layout depends on that class.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class SupportCategory(
        @SerializedName("category")
        val category: Int,
        @SerializedName("name")
        val description: String,
        @SerializedName("subcategories")
        val subcategories: List<SupportSubcategory>?): Parcelable {

    private constructor(parcel: Parcel): this(

        parcel.readInt(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else arrayListOf<SupportSubcategory>().apply {
            repeat((parcel.readInt())) {
                add(SupportSubcategory.createFromParcel(parcel))
            }
        })

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(category)
            writeString(description)
            if (subcategories == null) {
                writeInt(0)
            } else {
                // For example, three subcategories write 1, then 3, then the name and id of each
                // subcategory.
                writeInt(1)
                writeInt(subcategories.size)
                subcategories.forEach { it.writeToParcel(dest, flags) }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SupportCategory> {
        override fun createFromParcel(parcel: Parcel): SupportCategory {
            return SupportCategory(parcel)
        }

        override fun newArray(size: Int): Array<SupportCategory?> {
            return arrayOfNulls(size)
        }
    }
}
