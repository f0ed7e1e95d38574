/*
 * Marks the Google Pay row of the payment method list, carrying only whether it is selected,
 * parcelled as one int.
 */
package net.solrarel.commondomain.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class PaymentMethodGooglePayItem(
    val isSelected: Boolean = false
) : PaymentMethodAdapterItem(), Parcelable {
    companion object CREATOR : Parcelable.Creator<PaymentMethodGooglePayItem> {
        override fun createFromParcel(parcel: Parcel): PaymentMethodGooglePayItem {
            // Any nonzero int reads as selected, though writeToParcel only ever writes 1 or 0.
            return PaymentMethodGooglePayItem(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<PaymentMethodGooglePayItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isSelected) 1 else 0)
    }
}
