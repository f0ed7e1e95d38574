/*
 * Carries one portfolio account's id, currency code, title, balance strings and transfer flag
 * between Android components. writeToParcel flattens it into a Parcel, and the CREATOR field,
 * which the platform looks up by name, rebuilds it through PayloadCreator.
 */
package net.solrarel.app.portfolio.details

import android.os.Parcel
import android.os.Parcelable

data class PortfolioDetailsPayload(
    val accountId: String,
    val currencyCode: String,
    val title: String,
    val balance: String,
    val counterBalance: String,
    val showTransfer: Boolean
) : Parcelable {

    /**
     * Write order must match the read order in createFromParcel, since parcels are positional;
     * reordering one side silently swaps fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountId)
        parcel.writeString(currencyCode)
        parcel.writeString(title)
        parcel.writeString(balance)
        parcel.writeString(counterBalance)
        // The Boolean travels as an Int, and any nonzero value reads back as true.
        parcel.writeInt(if (showTransfer) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PortfolioDetailsPayload> = PayloadCreator()
    }

    class PayloadCreator : Parcelable.Creator<PortfolioDetailsPayload> {
        override fun createFromParcel(parcel: Parcel): PortfolioDetailsPayload {
            // Throws if any string field arrives as null.
            return PortfolioDetailsPayload(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PortfolioDetailsPayload?> {
            return arrayOfNulls(size)
        }
    }
}
