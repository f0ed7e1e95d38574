/*
 * Holds the correlation id that Gson reads from Braintree device-data JSON under the key
 * correlation_id. It passes through a Parcel as a single string.
 */
package net.solrarel.common.paypal

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PayPalDeviceData(
    @field:SerializedName("correlation_id")
    val correlationId: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(correlationId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<PayPalDeviceData> {
            override fun createFromParcel(parcel: Parcel): PayPalDeviceData {
                // The string is read back in the same single-field order that writeToParcel writes
                // it, and a null read throws here.
                return PayPalDeviceData(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<PayPalDeviceData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
