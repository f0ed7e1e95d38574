/*
 * Carries the top-level list of compliance countries and parcels it as a count followed by each
 * country. Any nested subdivisions are written and read by UserComplianceCountry itself.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class UserComplianceCountryWrapper(
    @SerializedName("data") val data: List<UserComplianceCountry>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        data.forEach { it.writeToParcel(parcel, flags) }
    }

    @Suppress("unused", "PropertyName")
    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<UserComplianceCountryWrapper> {
            // The count read first sets how many nodes List builds, so a count of 0 gives an empty
            // list and no further reads.
            override fun createFromParcel(parcel: Parcel) = UserComplianceCountryWrapper(
                List(parcel.readInt()) { UserComplianceCountry.CREATOR.createFromParcel(parcel) }
            )

            override fun newArray(size: Int): Array<UserComplianceCountryWrapper?> = arrayOfNulls(size)
        }
    }
}
