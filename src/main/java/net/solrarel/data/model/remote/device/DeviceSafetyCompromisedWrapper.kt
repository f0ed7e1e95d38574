/*
 * Wraps a DeviceSafetyCompromised under the JSON key data and parcels it with no bytes of its own,
 * delegating both writing and reading to the inner type.
 */
package net.solrarel.data.model.remote.device

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class DeviceSafetyCompromisedWrapper(
    @SerializedName("data")
    val data: DeviceSafetyCompromised
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No header is written, so the parcel holds exactly what the inner object writes.
        data.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<DeviceSafetyCompromisedWrapper> {
        override fun createFromParcel(parcel: Parcel): DeviceSafetyCompromisedWrapper {
            // Reads through the inner CREATOR, which must stay in step with the inner
            // writeToParcel.
            return DeviceSafetyCompromisedWrapper(DeviceSafetyCompromised.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<DeviceSafetyCompromisedWrapper?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceSafetyCompromisedWrapper> = Creator()
    }
}
