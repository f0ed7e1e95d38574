package net.solrarel.data.model.remote.tier.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2

@SuppressLint("ParcelCreator")
data class Reason(
    @c_2("category") val category: String,
    @c_2("comment") val comment: String,
    @c_2("internal_comment") val internal_comment: String,
    @c_2("cta_title") val cta_title: String,
    @c_2("cta_description") val cta_description: String,
    @c_2("cta_link") val cta_link: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the parcel format. createFromParcel reads the same six strings in the
     * same order, so reordering either side shifts every field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        parcel.writeString(comment)
        parcel.writeString(internal_comment)
        parcel.writeString(cta_title)
        parcel.writeString(cta_description)
        parcel.writeString(cta_link)
    }

    companion object CREATOR : Parcelable.Creator<Reason> {
        override fun createFromParcel(parcel: Parcel): Reason {
            // The !! calls hold because writeToParcel only writes properties typed as non-null
            // String.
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
