/*
 * Describes the add-a-payment-method row and round-trips its two strings through a Parcel, writing
 * title then accessId and reading them back in that order.
 */
package net.solrarel.commondomain.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class PaymentMethodAddItem(
    val title: String,
    val accessId: String = ""
) : PaymentMethodAdapterItem(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(title)
            writeString(accessId)
        }
    }

    class Creator : Parcelable.Creator<PaymentMethodAddItem> {
        override fun createFromParcel(parcel: Parcel): PaymentMethodAddItem {
            // Both reads use !!, which holds because both properties are non-null and writeString
            // stores them as given.
            return PaymentMethodAddItem(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PaymentMethodAddItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethodAddItem> = Creator()
    }

}
