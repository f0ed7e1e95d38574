/*
 * Carries one row of the device list and implements Parcelable by hand. writeToParcel and
 * createFromParcel must use the same field order: id, name, hasStatus, statusText, status,
 * isActive, info. Booleans travel as 0/1 ints, and the nullable status travels as a presence int
 * followed by the enum name only when present.
 */
package net.solrarel.app.settings.mydevices

import android.os.Parcel
import android.os.Parcelable
import net.solrarel.data.model.remote.Status

data class MyDeviceAdapterItem(
    val id: String,
    val name: String,
    private val hasStatus: Boolean,
    val statusText: String,
    val status: Status?,
    val isActive: Boolean,
    val info: String
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<MyDeviceAdapterItem> {
            override fun createFromParcel(parcel: Parcel): MyDeviceAdapterItem {
                return MyDeviceAdapterItem(
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    hasStatus = parcel.readInt() != 0,
                    statusText = parcel.readString()!!,
                    status = parcel.run {
                        // A 0 here means no name was written, so the next value read is the
                        // isActive int.
                        val isNotNull = readInt()
                        if (isNotNull != 0)
                            // Enum valueOf throws IllegalArgumentException if the stored name
                            // matches no Status constant.
                            Status.valueOf(readString()!!)
                        else null
                    },
                    isActive = parcel.readInt() != 0,
                    info = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<MyDeviceAdapterItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        // 0 means the parcel contains no special objects such as file descriptors.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)
            writeString(name)
            // hasStatus is private but still parcelled and part of data-class equality, so a
            // change to it alone counts as a content change in the adapter's diff.
            writeInt(if (hasStatus) 1 else 0)
            writeString(statusText)
            // the status name is written only after a non-null marker
            if (status == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(status.name)
            }
            writeInt(if (isActive) 1 else 0)
            writeString(info)
        }
    }
}
