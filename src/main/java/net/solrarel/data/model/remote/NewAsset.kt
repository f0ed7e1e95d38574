/*
 * Describes one asset entry, with an image URL, a code and a name taken from the matching JSON
 * keys. It is parceled as three strings in that fixed order, and the creator reads them back in
 * the same order.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class NewAsset(
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("name")
    val name: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<NewAsset> {
        override fun createFromParcel(parcel: Parcel): NewAsset {
            // Reads the strings in the order writeToParcel writes them; a null slot fails the
            // non-null assertion.
            return NewAsset(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<NewAsset?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(imageUrl)
            writeString(code)
            writeString(name)
        }
    }
}
