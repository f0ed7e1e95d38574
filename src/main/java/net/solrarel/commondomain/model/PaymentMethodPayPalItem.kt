/*
 * Holds one saved PayPal account row of the payment method list, with flags for removal, selection
 * and loading, and writes it to an Android Parcel. The parcel holds two strings then four ints,
 * and createFromParcel reads them back in that order, so any added field must be written and read
 * at the same place.
 */
package net.solrarel.commondomain.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class PaymentMethodPayPalItem(
    val id: String,
    val email: String,
    val canRemove: Boolean,
    val isSelected: Boolean,
    val isRemoveEnabled: Boolean,
    val isLoading: Boolean = false
) : PaymentMethodAdapterItem(), Parcelable {
    companion object CREATOR : Parcelable.Creator<PaymentMethodPayPalItem> {
        override fun createFromParcel(parcel: Parcel): PaymentMethodPayPalItem {
            // The id and email are read with !!, so a null string throws here.
            return PaymentMethodPayPalItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PaymentMethodPayPalItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(email)
        parcel.writeInt(if (canRemove) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isRemoveEnabled) 1 else 0)
        parcel.writeInt(if (isLoading) 1 else 0)
    }
}
