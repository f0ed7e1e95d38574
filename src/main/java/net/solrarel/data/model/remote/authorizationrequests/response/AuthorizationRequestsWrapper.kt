/*
 * Wraps a list of authorization requests under the JSON key data, and parcels it as a count
 * followed by each request in list order, which the creator reads back in the same order.
 */
package net.solrarel.data.model.remote.authorizationrequests.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class AuthorizationRequestsWrapper(
    @field:SerializedName("data")
    val data: List<AuthorizationRequest>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first so the reader knows how many records follow; for example, two
        // requests write 2 and then two full records, while an empty list writes only 0.
        parcel.writeInt(data.size)

        data.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AuthorizationRequestsWrapper> {
        override fun createFromParcel(parcel: Parcel): AuthorizationRequestsWrapper {
            val size = parcel.readInt()
            return AuthorizationRequestsWrapper(
                ArrayList<AuthorizationRequest>(size).apply {
                    repeat(size) {
                        add(
                            AuthorizationRequest.CREATOR.createFromParcel(
                                parcel
                            )
                        )
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<AuthorizationRequestsWrapper?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthorizationRequestsWrapper> = Creator()
    }
}
