/*
 * Represents a saved crypto address with its description and an optional destination tag, and
 * parcels the nested tag behind a presence flag. Gson maps "description" to name and
 * "destinationTag" to tag.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class SavedCryptoAddress(
    @SerializedName("description") val name: String,
    @SerializedName("address") val address: String,
    @SerializedName("destinationTag") val tag: SavedCryptoAddressTag?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(address)
        // An int flag comes before the tag so the reader knows whether tag fields follow: 0 means
        // absent, and 1 means the tag's two strings come next.
        if (tag == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            tag.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SavedCryptoAddress> {

        override fun createFromParcel(parcel: Parcel) = SavedCryptoAddress(
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else SavedCryptoAddressTag.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<SavedCryptoAddress?> =
            arrayOfNulls(size)
    }
}
