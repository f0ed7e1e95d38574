/*
 * Describes one bank account row in a payment-method list, with a type, a transfer type name and a
 * delete flag, and copies its ten properties to and from a Parcel by hand. writeToParcel and
 * Creator.createFromParcel walk the same positional order, with strings and ints mixed, so adding
 * or reordering a property needs the same change in both.
 */
package net.solrarel.commondomain.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class PaymentMethodBankAccountItem(
    val id: String,
    val name: String?,
    val subtitle: String?,
    val number: String,
    val logo: String?,
    val canDelete: Boolean,
    val type: String,
    val isSelected: Boolean = false,
    val isLoading: Boolean = false,
    val transferTypeName: String
) : PaymentMethodAdapterItem(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(name)
            writeString(subtitle)
            writeString(number)
            writeString(logo)
            writeInt(if (canDelete) 1 else 0)
            // type sits between the canDelete and isSelected ints, so the reader must read it at
            // this exact position.
            writeString(type)
            writeInt(if (isSelected) 1 else 0)
            writeInt(if (isLoading) 1 else 0)
            writeString(transferTypeName)
        }
    }

    class Creator : Parcelable.Creator<PaymentMethodBankAccountItem> {
        override fun createFromParcel(parcel: Parcel): PaymentMethodBankAccountItem {
            // The non-null properties id, number, type and transferTypeName are read with !!,
            // while name, subtitle and logo stay nullable.
            return PaymentMethodBankAccountItem(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<PaymentMethodBankAccountItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethodBankAccountItem> = Creator()
    }
}
