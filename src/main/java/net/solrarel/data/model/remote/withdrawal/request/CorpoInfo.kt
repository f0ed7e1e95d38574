/*
 * Holds a company's name, address and country for a withdrawal request. Gson maps each field to
 * its annotated JSON key, and Parcelable lets Android components pass the object between them.
 */
package net.solrarel.data.model.remote.withdrawal.request

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class CorpoInfo(
    @field:SerializedName("companyName")
    val companyName: String?,
    @field:SerializedName("address")
    val address: String?,
    @field:SerializedName("country")
    val country: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(companyName)
        dest.writeString(address)
        dest.writeString(country)
    }

    companion object CREATOR : Parcelable.Creator<CorpoInfo> {
        /**
         * Reads the three strings back in the order writeToParcel wrote them, because a Parcel
         * stores values by position. A null written by writeString comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): CorpoInfo {
            return CorpoInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<CorpoInfo?> {
            return arrayOfNulls(size)
        }
    }
}
