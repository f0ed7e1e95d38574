/*
 * Carries the withdrawal inputs (currencies, amount, address, tag and beneficiary details) to the
 * preview screen as a Parcelable. writeToParcel writes the fields one by one, and
 * CREATOR.createFromParcel reads them back in the same order.
 */
package net.solrarel.app.withdrawal.preview

import android.os.Parcel
import android.os.Parcelable
import net.solrarel.common.withdraw.beneficiary.BeneficiaryPreviewData
import net.solrarel.data.model.remote.withdrawal.request.BeneficiaryInfoData
import java.math.BigDecimal

data class PreviewPayload(
    val baseCurrency: String,
    val baseAmount: BigDecimal,
    val isPredefinedAmount: Boolean,
    val address: String,
    val addressLabel: String?,
    val destinationTagName: String?,
    val destinationTagValue: String?,
    val beneficiaryInfo: BeneficiaryInfoData?,
    val beneficiaryPreviewData: BeneficiaryPreviewData? = null,
    val chainCurrency: String,
) : Parcelable {

    /**
     * The write order is the format, because createFromParcel reads by position. Adding, removing
     * or reordering a field must be mirrored there, or values land in the wrong properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(baseCurrency)
        // Parcel has no BigDecimal writer, so the amount goes through Java serialization, which
        // keeps its scale: 1.50 comes back as 1.50, not 1.5.
        out.writeSerializable(baseAmount)
        // The reader treats any non-zero int as true.
        out.writeInt(if (isPredefinedAmount) 1 else 0)
        out.writeString(address)
        out.writeString(addressLabel)
        out.writeString(destinationTagName)
        out.writeString(destinationTagValue)
        out.writeParcelable(beneficiaryInfo, flags)
        out.writeParcelable(beneficiaryPreviewData, flags)
        out.writeString(chainCurrency)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PreviewPayload> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            PreviewPayload(
                readString()!!,
                readSerializable() as BigDecimal,
                readInt() != 0,
                readString()!!,
                readString(),
                readString(),
                readString(),
                readParcelable(PreviewPayload::class.java.classLoader),
                readParcelable(PreviewPayload::class.java.classLoader),
                readString()!!,
            )
        }

        override fun newArray(size: Int): Array<PreviewPayload?> = arrayOfNulls(size)
    }
}
