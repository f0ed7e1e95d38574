/*
 * Models one requirement entry from JSON as four strings and parcels them in declaration order:
 * status, type, required, component.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class Requirement(@SerializedName("status") val status: String,
                       @SerializedName("type") val type: String,
                       @SerializedName("required") val required: String,
                       @SerializedName("component") val component: String) : Parcelable {

    /**
     * Writes the strings in the order that createFromParcel reads them back; swapping any two
     * would quietly exchange those fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(status)
        out.writeString(type)
        out.writeString(required)
        out.writeString(component)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Requirement> {

        override fun createFromParcel(parcel: Parcel) =
            Requirement(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<Requirement?> =
            arrayOfNulls(size)
    }
}
