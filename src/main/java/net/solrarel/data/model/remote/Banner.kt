package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2

/**
 * The lint check is suppressed because CREATOR is declared by hand in the companion object below.
 */
@SuppressLint("ParcelCreator")
data class Banner(
    @field:c_2("createdAt")
    val createdAt: String,
    @field:c_2("ctaLink")
    val ctaLink: String?,
    @field:c_2("ctaApiLink")
    val ctaApiLink: String?,
    @field:c_2("ctaTitle")
    val ctaTitle: String?,
    @field:c_2("deletedAt")
    val deletedAt: String?,
    @field:c_2("dismissedAt")
    val dismissedAt: String?,
    @field:c_2("dismissible")
    val dismissible: Boolean,
    @field:c_2("externalId")
    val externalId: String,
    @field:c_2("group")
    val group: String?,
    @field:c_2("icon")
    val icon: String?,
    @field:c_2("message")
    val message: String,
    @field:c_2("tag")
    val tag: String?,
    @field:c_2("title")
    val title: String,
    @field:c_2("type")
    val type: String?,
    @field:c_2("variant")
    val variant: String
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Field order here must match createFromParcel exactly, since a Parcel holds no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createdAt)
        parcel.writeString(ctaLink)
        parcel.writeString(ctaApiLink)
        parcel.writeString(ctaTitle)
        parcel.writeString(deletedAt)
        parcel.writeString(dismissedAt)
        // Boolean is stored as an int: 1 for true, 0 for false.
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
         * Non-null fields are read with !!, so a null string at those positions throws instead of
         * building a Banner.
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
        override fun newArray(size: Int): Array<Banner?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Banner> = Creator()
    }
}
