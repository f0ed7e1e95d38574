/*
 * Holds one banner record that Gson fills from the JSON key named on each field, and lets it be
 * passed through an Android Parcel. writeToParcel writes the fields in constructor order, and
 * Creator.createFromParcel reads them back in that same order, so the two lists must change
 * together. The CREATOR companion field is what the Parcelable mechanism looks up to rebuild
 * instances.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class Banner(
    @field:SerializedName("createdAt")
    val createdAt: String,
    @field:SerializedName("ctaLink")
    val ctaLink: String?,
    @field:SerializedName("ctaApiLink")
    val ctaApiLink: String?,
    @field:SerializedName("ctaTitle")
    val ctaTitle: String?,
    @field:SerializedName("deletedAt")
    val deletedAt: String?,
    @field:SerializedName("dismissedAt")
    val dismissedAt: String?,
    @field:SerializedName("dismissible")
    val dismissible: Boolean,
    @field:SerializedName("externalId")
    val externalId: String,
    @field:SerializedName("group")
    val group: String?,
    @field:SerializedName("icon")
    val icon: String?,
    @field:SerializedName("message")
    val message: String,
    @field:SerializedName("tag")
    val tag: String?,
    @field:SerializedName("title")
    val title: String,
    @field:SerializedName("type")
    val type: String?,
    @field:SerializedName("variant")
    val variant: String
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Each write here must match the read at the same position in createFromParcel, or every later
     * field gets the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createdAt)
        parcel.writeString(ctaLink)
        parcel.writeString(ctaApiLink)
        parcel.writeString(ctaTitle)
        parcel.writeString(deletedAt)
        parcel.writeString(dismissedAt)
        // Parcel has no Boolean write here, so true goes out as 1 and false as 0; the reader maps
        // any nonzero int back to true.
        parcel.writeInt(if (dismissible) 1 else 0)
        parcel.writeString(externalId)
        parcel.writeString(group)
        parcel.writeString(icon)
        parcel.writeString(message)
        parcel.writeString(tag)
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeString(variant)
    }

    class Creator : Parcelable.Creator<Banner> {
        /**
         * The non-null fields (createdAt, externalId, message, title, variant) use !!, so a null
         * string in the parcel at one of those positions throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = Banner(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
        )
        /**
         * Returns an array of the requested size holding only nulls.
         */
        override fun newArray(size: Int): Array<Banner?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Banner> = Creator()
    }
}
