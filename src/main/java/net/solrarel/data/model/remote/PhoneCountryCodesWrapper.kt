/*
 * Wraps the list of phone country codes under a data key and parcels it by writing the count
 * followed by each entry's own fields.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class PhoneCountryCodesWrapper(
    @SerializedName("data") val data: List<PhoneCountryCode>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        // Entries are written inline with no per-item marker, so reading depends on
        // PhoneCountryCode consuming exactly the three strings it wrote.
        data.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PhoneCountryCodesWrapper> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                PhoneCountryCodesWrapper(
                    data = List(readInt()) {
                        PhoneCountryCode.CREATOR.createFromParcel(parcel)
                    }
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<PhoneCountryCodesWrapper?>(size)
        }
    }
}
