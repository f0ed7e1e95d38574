/*
 * Parcelable carrier of a device id for the details screen, written and read back as one string.
 */
package net.solrarel.app.settings.mydevices.details

import android.os.Parcel
import android.os.Parcelable

data class MyDeviceDetailsPayload(
    val id: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<MyDeviceDetailsPayload> {
        override fun createFromParcel(parcel: Parcel): MyDeviceDetailsPayload {
            // Throws an exception if the parcel holds a null string for the id.
            return MyDeviceDetailsPayload(parcel.readString()!!)
        }

        override fun newArray(i: Int): Array<MyDeviceDetailsPayload?> {
            return arrayOfNulls(i)
        }
    }
}
