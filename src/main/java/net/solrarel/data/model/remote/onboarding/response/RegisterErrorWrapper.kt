/*
 * Wraps the optional errors object of a registration response and parcels it behind a one-int
 * presence flag, so the reader knows whether RegisterError's fields follow.
 */
package net.solrarel.data.model.remote.onboarding.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class RegisterErrorWrapper(
    @SerializedName("errors")
    val errors: RegisterError?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        with(parcel) {
            // A flag of 0 means no payload follows; a flag of 1 means RegisterError's four lists
            // come next.
            if (errors == null) {
                writeInt(0)
            } else {
                writeInt(1)
                errors.writeToParcel(parcel, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<RegisterErrorWrapper> {
        override fun createFromParcel(parcel: Parcel): RegisterErrorWrapper =
            RegisterErrorWrapper(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    RegisterError.CREATOR.createFromParcel(parcel)
                }
            )

        override fun newArray(size: Int): Array<RegisterErrorWrapper?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegisterErrorWrapper> = Creator()
    }
}
