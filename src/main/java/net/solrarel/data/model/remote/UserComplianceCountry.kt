/*
 * Describes a country as a name and value with an optional list of subdivisions of the same type,
 * forming a tree that is parcelled recursively. Each node writes its two strings and a presence
 * flag, then, when the list is present, a count and every child node depth-first.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class UserComplianceCountry(
    @SerializedName("name") val name: String,
    @SerializedName("value") val value: String,
    @SerializedName("subdivisions") val subdivisions: List<UserComplianceCountry>?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
        // The 1/0 flag keeps a null list apart from an empty one: null writes only 0, while an
        // empty list writes 1 and then a count of 0.
        subdivisions?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { subdivision -> subdivision.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
    }

    @Suppress("unused", "PropertyName")
    companion object {

        @JvmField val CREATOR: Parcelable.Creator<UserComplianceCountry> = object : Parcelable.Creator<UserComplianceCountry> {
            override fun createFromParcel(parcel: Parcel): UserComplianceCountry {
                val name = parcel.readString()!!
                val value = parcel.readString()!!
                val hasSubdivision = parcel.readInt() != 0
                var subdivisions: List<UserComplianceCountry>? = null
                if (hasSubdivision) {
                    // Child nodes are read back depth-first in the order they were written. For
                    // example, a country with two subdivisions that have no children reads flag 1,
                    // count 2, then two nodes that each end in flag 0.
                    subdivisions = List(parcel.readInt()) { UserComplianceCountry.CREATOR.createFromParcel(parcel) }
                }
                return UserComplianceCountry(
                    name = name,
                    value = value,
                    subdivisions = subdivisions
                )
            }

            override fun newArray(size: Int): Array<UserComplianceCountry?> = arrayOfNulls(size)
        }
    }
}
