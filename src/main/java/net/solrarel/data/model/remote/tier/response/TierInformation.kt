/*
 * Carries one tier description entry from the JSON response as a Parcelable. It writes title,
 * description, tierOne, tierTwo and tierOneInfo as strings in that fixed order, and
 * createFromParcel reads them back in the same order.
 */
package net.solrarel.data.model.remote.tier.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class TierInformation(
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("tierOne") val tierOne: String,
    @SerializedName("tierTwo") val tierTwo: String,
    @SerializedName("tierOneInfo") val tierOneInfo: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(tierOne)
        parcel.writeString(tierTwo)
        // tierOneInfo may be null: writeString records the null, and the matching readString in
        // createFromParcel returns it without the !! check that the other four fields use.
        parcel.writeString(tierOneInfo)
    }

    companion object CREATOR : Parcelable.Creator<TierInformation> {
        override fun createFromParcel(parcel: Parcel): TierInformation {
            return TierInformation(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<TierInformation?> {
            return arrayOfNulls(size)
        }
    }
}
