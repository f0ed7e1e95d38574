/*
 * Carries a non-null nonce string from JSON and across a Parcel as one string.
 */
package net.solrarel.data.model.remote.device

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class DeviceSafetyNonce(
    @SerializedName("nonce") val nonce: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The property type is non-null, so the string written here is never null.
        dest.writeString(nonce)
    }

    class Creator : Parcelable.Creator<DeviceSafetyNonce> {
        override fun createFromParcel(parcel: Parcel): DeviceSafetyNonce {
            // The non-null assertion throws NullPointerException if the parcel yields a null
            // string at this position.
            return DeviceSafetyNonce(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DeviceSafetyNonce?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceSafetyNonce> = Creator()
    }
}
