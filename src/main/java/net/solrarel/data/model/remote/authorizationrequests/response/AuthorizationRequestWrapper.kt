/*
 * Wraps a single authorization request under the JSON key data and hands all parcel work straight
 * to AuthorizationRequest.
 */
package net.solrarel.data.model.remote.authorizationrequests.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class AuthorizationRequestWrapper(
    @field:SerializedName("data")
    val data: AuthorizationRequest
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No header or flag is written, so the parcel holds exactly what a bare
        // AuthorizationRequest writes, and the creator reads it back through
        // AuthorizationRequest.CREATOR.
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AuthorizationRequestWrapper> {
        override fun createFromParcel(parcel: Parcel): AuthorizationRequestWrapper {
            return AuthorizationRequestWrapper(
                AuthorizationRequest.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AuthorizationRequestWrapper?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field on the class, which is where Android's Parcelable
         * handling looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AuthorizationRequestWrapper> = Creator()
    }
}
