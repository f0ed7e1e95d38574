/*
 * Describes one support subcategory by its display name and numeric id, which Gson parses from
 * JSON, and writes them to a parcel as the name string followed by the id int.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class SupportSubcategory(
        @SerializedName("name")
        val name: String,
        @SerializedName("subcategory")
        val subcategory: Int): Parcelable {

    private constructor(parcel: Parcel): this(
            parcel.readString()!!,
            parcel.readInt())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(name)
            writeInt(subcategory)
        }
    }

    companion object CREATOR : Parcelable.Creator<SupportSubcategory> {
        override fun createFromParcel(parcel: Parcel): SupportSubcategory {
            return SupportSubcategory(parcel)
        }

        override fun newArray(size: Int): Array<SupportSubcategory?> {
            return arrayOfNulls(size)
        }
    }
}
