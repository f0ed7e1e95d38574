/*
 * Describes a withdrawal to preview: the base currency and amount, whether the amount was
 * predefined, the address with an optional label and destination tag, and the chain currency.
 * Being a data class, it takes equality from all eight fields. It parcels them in a fixed order
 * that PreviewDataCreator must read back identically.
 */
package net.solrarel.common.withdraw.beneficiary

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class PreviewData(
    val baseCurrency: String,
    val baseAmount: BigDecimal,
    val isPredefinedAmount: Boolean,
    val address: String,
    val addressLabel: String?,
    val destinationTagName: String?,
    val destinationTagValue: String?,
    val chainCurrency: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(baseCurrency)
            // Java serialization keeps the BigDecimal's scale, so 1.50 comes back as 1.50, not
            // 1.5.
            writeSerializable(baseAmount)
            // The boolean is stored as 1 or 0; reading treats any nonzero int as true.
            writeInt(if (isPredefinedAmount) 1 else 0)
            writeString(address)
            writeString(addressLabel)
            writeString(destinationTagName)
            writeString(destinationTagValue)
            writeString(chainCurrency)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreviewData> = PreviewDataCreator()
    }

    class PreviewDataCreator : Parcelable.Creator<PreviewData> {
        override fun createFromParcel(parcel: Parcel): PreviewData {
            // baseCurrency, address and chainCurrency are asserted non-null; the label and tag
            // fields may read back null.
            return PreviewData(
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PreviewData?> {
            return arrayOfNulls(size)
        }
    }
}
