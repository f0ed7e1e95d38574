/*
 * Wraps a DeviceSafetyNonce under the JSON key data; its parcel form is identical to the inner
 * object's, since writing and reading both pass straight through.
 */
package net.solrarel.data.model.remote.device

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class DeviceSafetyNonceWrapper(
    @SerializedName("data")
    val data: DeviceSafetyNonce
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Delegates without a marker, so this wrapper and a bare DeviceSafetyNonce produce the
        // same parcel contents.
        data.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<DeviceSafetyNonceWrapper> {
        override fun createFromParcel(parcel: Parcel): DeviceSafetyNonceWrapper {
            // Fails with the inner creator's assertion if the nonce reads as null.
            return DeviceSafetyNonceWrapper(DeviceSafetyNonce.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<DeviceSafetyNonceWrapper?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceSafetyNonceWrapper> = Creator()
    }
}
