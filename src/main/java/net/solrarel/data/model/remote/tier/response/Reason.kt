/*
 * Holds one reason record read from JSON through Gson, where each SerializedName key maps a
 * snake_case field, and lets it travel between Android components as a Parcelable. writeToParcel
 * and CREATOR.createFromParcel must handle the six strings in the same order, because a Parcel is
 * read back by position.
 */
package net.solrarel.data.model.remote.tier.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class Reason(
    @SerializedName("category") val category: String,
    @SerializedName("comment") val comment: String,
    @SerializedName("internal_comment") val internal_comment: String,
    @SerializedName("cta_title") val cta_title: String,
    @SerializedName("cta_description") val cta_description: String,
    @SerializedName("cta_link") val cta_link: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        parcel.writeString(comment)
        parcel.writeString(internal_comment)
        parcel.writeString(cta_title)
        parcel.writeString(cta_description)
        parcel.writeString(cta_link)
    }

    /**
     * The companion is named CREATOR, so it compiles to the static CREATOR field that Android
     * looks up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<Reason> {
        override fun createFromParcel(parcel: Parcel): Reason {
            // Every field is non-null, so if readString returns null, the !! throws
            // NullPointerException.
            return Reason(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<Reason?> {
            return arrayOfNulls(size)
        }
    }
}
