/*
 * Holds one support subject that Gson fills from the "category" and "name" JSON keys, and parcels
 * it as an int followed by a string.
 */
package net.solrarel.data.model.remote

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SupportSubject(
    @SerializedName("category")
    val subject: Int,
    @SerializedName("name")
    val description: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with (parcel) {
            writeInt(subject)
            writeString(description)
        }
    }

    companion object CREATOR : Parcelable.Creator<SupportSubject> {
        /**
         * Reads the int and then the string in the order writeToParcel wrote them; a null string
         * throws at the non-null assertion because description cannot be null.
         */
        override fun createFromParcel(parcel: Parcel): SupportSubject {
            return with(parcel) {
                SupportSubject(
                    readInt(),
                    readString()!!)
            }
        }

        override fun newArray(size: Int): Array<SupportSubject?> = arrayOfNulls(size)

    }

}
