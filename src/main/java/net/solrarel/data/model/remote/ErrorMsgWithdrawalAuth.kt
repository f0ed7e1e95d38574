/*
 * Holds the auth_code error strings nested in a withdrawal error and parcels them as a single
 * string list, so ErrorMsgWithdrawal can embed it inline and read it back through CREATOR.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
public data class ErrorMsgWithdrawalAuth(
    @SerializedName("auth_code") val errors: List<String>,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(errors)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ErrorMsgWithdrawalAuth> =
            object : Parcelable.Creator<ErrorMsgWithdrawalAuth> {
                override fun createFromParcel(parcel: Parcel): ErrorMsgWithdrawalAuth {
                    // createStringArrayList reads the count and strings that writeStringList
                    // produced, and an empty list comes back as an empty ArrayList.
                    return ErrorMsgWithdrawalAuth(parcel.createStringArrayList()!!)
                }

                override fun newArray(size: Int): Array<ErrorMsgWithdrawalAuth?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
