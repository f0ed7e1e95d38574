/*
 * Carries one saved card row of the payment method list, with an optional logo resource and flags
 * for removal, selection, loading and a required update, and writes it to an Android Parcel. A
 * Parcel holds no field names, so createFromParcel must read back the values writeToParcel wrote,
 * in the same order and with the same types.
 */
package net.solrarel.commondomain.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class PaymentMethodCardItem(
    val id: String,
    val name: String,
    val number: String,
    val logoResId: Int?,
    val canRemove: Boolean,
    val isRemoveEnabled: Boolean,
    val isSelected: Boolean = false,
    val isLoading: Boolean = false,
    val isUpdateRequired: Boolean = false,
    val updateMessage: String = ""
) : PaymentMethodAdapterItem(), Parcelable {
    companion object CREATOR : Parcelable.Creator<PaymentMethodCardItem> {
        override fun createFromParcel(parcel: Parcel): PaymentMethodCardItem {
            // Kotlin evaluates these arguments left to right, which keeps the reads in write
            // order; for the logo it reads a presence int and then reads the value only when that
            // int is nonzero.
            return PaymentMethodCardItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PaymentMethodCardItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(number)
        // Presence flag, followed by the value when present
        if (logoResId == null) {
            // A null logo writes a single 0 and no value, so the next int read back is canRemove.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(logoResId)
        }
        parcel.writeInt(if (canRemove) 1 else 0)
        parcel.writeInt(if (isRemoveEnabled) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isLoading) 1 else 0)
        parcel.writeInt(if (isUpdateRequired) 1 else 0)
        parcel.writeString(updateMessage)
    }
}
