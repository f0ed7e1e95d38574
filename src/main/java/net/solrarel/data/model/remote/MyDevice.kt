/*
 * Holds one device session record that Gson fills from the "status", "city" and other keys, and
 * flattens it into an Android Parcel so it can be passed between components. writeToParcel and
 * createFromParcel must visit the fields in the same order with the same encodings. Reads are
 * sequential, so one mismatch shifts every later field. Status travels as a presence int followed
 * by its enum name, and the two booleans travel as ints.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @property operatingSystem device operating system name
 * @property browser device browser name
 */
@SuppressLint("ParcelCreator")
data class MyDevice(
    @SerializedName("status")
    val status: Status?,
    @SerializedName("city")
    val city: String,
    @SerializedName("activeNow")
    val activeNow: Boolean,
    @SerializedName("country")
    val country: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("lastLoginDatetime")
    val lastLoginDatetime: String,
    @SerializedName("device")
    val device: String,
    @SerializedName("ipAddress")
    val ipAddress: String,
    @SerializedName("operatingSystem")
    val operatingSystem: String,
    @SerializedName("isMobile")
    val isMobile: Boolean,
    @SerializedName("browser")
    val browser: String
) : Parcelable {

    /**
     * True only for a non-null status other than UNVERIFIED: null gives false, UNVERIFIED gives
     * false, and any other constant gives true.
     */
    fun hasStatus(): Boolean {
        return status != null && status != Status.UNVERIFIED
    }

    companion object CREATOR : Parcelable.Creator<MyDevice> {
        override fun createFromParcel(parcel: Parcel): MyDevice {
            // Arguments are evaluated left to right, so each read takes the next slot in the order
            // writeToParcel wrote it. A status flag of 0 means no name string follows, and each
            // non-null assertion throws if a string slot holds null.
            return MyDevice(
                parcel.readInt().let { if (it == 0) null else Status.valueOf(parcel.readString()!!) },
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MyDevice?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // The flag int tells the reader whether a name string follows, so a null status leaves
            // no string slot and later fields stay aligned.
            if (status == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(status.name)
            }

            writeString(city)
            // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
            writeInt(if (activeNow) 1 else 0)
            writeString(country)
            writeString(token)
            writeString(lastLoginDatetime)
            writeString(device)
            writeString(ipAddress)
            writeString(operatingSystem)
            writeInt(if (isMobile) 1 else 0)
            writeString(browser)
        }
    }
}
