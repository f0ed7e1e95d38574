/*
 * Describes one ACH bank account row in a payment-method list and copies it to and from an Android
 * Parcel by hand: writeToParcel writes the eight properties in declaration order and
 * Creator.createFromParcel reads them back in that same order, so the two must change together.
 */
package net.solrarel.commondomain.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class PaymentMethodAchBankAccountItem(
    val id: String,
    val name: String?,
    val subtitle: String?,
    val number: String,
    val logo: String,
    val isRemoveEnabled: Boolean,
    val isSelected: Boolean = false,
    val isLoading: Boolean = false,
) : PaymentMethodAdapterItem(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(name)
            writeString(subtitle)
            writeString(number)
            writeString(logo)
            // Each Boolean is written as 1 or 0; the reader treats any nonzero int as true.
            writeInt(if (isRemoveEnabled) 1 else 0)
            writeInt(if (isSelected) 1 else 0)
            writeInt(if (isLoading) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<PaymentMethodAchBankAccountItem> {
        /**
         * id, number and logo are read with !!, so a null in those slots throws
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): PaymentMethodAchBankAccountItem {
            return PaymentMethodAchBankAccountItem(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PaymentMethodAchBankAccountItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethodAchBankAccountItem> = Creator()
    }
}
