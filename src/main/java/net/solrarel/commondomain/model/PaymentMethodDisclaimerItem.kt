/*
 * Holds a title-only disclaimer row of the payment method list and parcels it as a single string;
 * createFromParcel reads that string back and throws if it comes back null.
 */
package net.solrarel.commondomain.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class PaymentMethodDisclaimerItem(
    val title: String
) : PaymentMethodAdapterItem(), Parcelable {
    /**
     * Reads exactly the one value writeToParcel writes.
     */
    companion object CREATOR : Parcelable.Creator<PaymentMethodDisclaimerItem> {
        override fun createFromParcel(parcel: Parcel): PaymentMethodDisclaimerItem {
            return PaymentMethodDisclaimerItem(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PaymentMethodDisclaimerItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
    }
}
