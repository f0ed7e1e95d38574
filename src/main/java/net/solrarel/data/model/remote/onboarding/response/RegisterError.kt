/*
 * Holds per-field validation messages from a registration response, which Gson parses from the
 * keys firstName, lastName, email and dateOfBirth, and carries them across Android parcels.
 * writeToParcel and Creator.createFromParcel must handle the four lists in the same order, because
 * the parcel stores no field names.
 */
package net.solrarel.data.model.remote.onboarding.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class RegisterError(
    @SerializedName("firstName")
    val firstName: List<String>?,

    @SerializedName("lastName")
    val lastName: List<String>?,

    @SerializedName("email")
    val email: List<String>?,

    @SerializedName("dateOfBirth")
    val dateOfBirth: List<String>?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // Each list is written with a length prefix; a null list is written as -1, and
        // createStringArrayList reads that back as null.
        parcel.writeStringList(firstName)
        parcel.writeStringList(lastName)
        parcel.writeStringList(email)
        parcel.writeStringList(dateOfBirth)
    }

    class Creator : Parcelable.Creator<RegisterError> {
        override fun createFromParcel(parcel: Parcel) =
            RegisterError(
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
            )

        override fun newArray(size: Int): Array<RegisterError?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegisterError> = Creator()
    }
}
