/*
 * Holds a destination tag's name and value, both optional, and parcels them as two strings in that
 * order; the JSON key "tag" maps to value.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class SavedCryptoAddressTag(
    @SerializedName("name") val name: String?,
    @SerializedName("tag") val value: String?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SavedCryptoAddressTag> {

        /**
         * readString returns null where writeString wrote null, so either field survives a round
         * trip as null.
         */
        override fun createFromParcel(parcel: Parcel) =
            SavedCryptoAddressTag(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<SavedCryptoAddressTag?> =
            arrayOfNulls(size)
    }
}
