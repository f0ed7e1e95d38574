/*
 * Tells whether a payment needs a phone number. It is read from JSON and passed between components
 * as a Parcelable.
 */
package net.solrarel.data.model.remote

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentRequirements(@SerializedName("phoneNumber") val phoneNumber: Boolean) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Boolean is stored as an int, 1 for true and 0 for false. createFromParcel treats any
        // non-zero value as true.
        dest.writeInt(if (phoneNumber) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentRequirements> {
            override fun createFromParcel(parcel: Parcel) = PaymentRequirements(parcel.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<PaymentRequirements>(size)
        }
    }
}
