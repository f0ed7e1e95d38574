/*
 * Wraps a single MyDevice under the "data" key and parcels it by delegating entirely to MyDevice,
 * so the wrapper adds nothing of its own to the parcel.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class MyDeviceWrapper(
    @SerializedName("data")
    val data: MyDevice
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<MyDeviceWrapper> {
        /**
         * Reads exactly what writeToParcel wrote: the inner device's fields with no wrapper header
         * before them.
         */
        override fun createFromParcel(parcel: Parcel): MyDeviceWrapper {
            return MyDeviceWrapper(
                MyDevice.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<MyDeviceWrapper?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }
}
