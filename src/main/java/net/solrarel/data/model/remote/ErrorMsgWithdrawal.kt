/*
 * Holds a withdrawal error response that Gson fills from the message and errors keys, and parcels
 * it for passing between Android components. The message string goes first, then a presence flag
 * for errors, then the nested auth errors inline.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
public data class ErrorMsgWithdrawal(
    @SerializedName("message") val message: String,
    @SerializedName("errors") val errors: ErrorMsgWithdrawalAuth?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // Writes 0 for no errors, or 1 before the nested record, which carries no header of its
        // own.
        if (errors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            errors.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ErrorMsgWithdrawal> =
            object : Parcelable.Creator<ErrorMsgWithdrawal> {
                override fun createFromParcel(parcel: Parcel): ErrorMsgWithdrawal {
                    return ErrorMsgWithdrawal(
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            ErrorMsgWithdrawalAuth.CREATOR.createFromParcel(parcel)
                        }
                    )
                }

                override fun newArray(size: Int): Array<ErrorMsgWithdrawal?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
