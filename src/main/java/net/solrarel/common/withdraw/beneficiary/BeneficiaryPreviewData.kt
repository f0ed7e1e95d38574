/*
 * Describes a withdrawal destination by its destination type, its wallet type and an optional
 * exchange, as a Parcelable value compared field by field. The three fields travel as strings in
 * the order writeToParcel writes them, and BeneficiaryPreviewDataCreator must read them back in
 * that same order.
 */
package net.solrarel.common.withdraw.beneficiary

import android.os.Parcel
import android.os.Parcelable

class BeneficiaryPreviewData(
    val destinationType: String,
    val walletType: String,
    val exchange: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BeneficiaryPreviewData) return false

        if (destinationType != other.destinationType) return false
        if (walletType != other.walletType) return false
        if (exchange != other.exchange) return false

        return true
    }

    override fun hashCode(): Int {
        var result = destinationType.hashCode()
        result = 31 * result + walletType.hashCode()
        // A null exchange adds 0, so two objects that both lack an exchange still hash alike.
        result = 31 * result + (exchange?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BeneficiaryPreviewData(destinationType=$destinationType, walletType=$walletType, exchange=$exchange)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(destinationType)
        dest.writeString(walletType)
        // exchange may be null; writeString stores the null, and the creator reads it back without
        // asserting.
        dest.writeString(exchange)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BeneficiaryPreviewData> = BeneficiaryPreviewDataCreator()
    }

    class BeneficiaryPreviewDataCreator : Parcelable.Creator<BeneficiaryPreviewData> {
        override fun createFromParcel(parcel: Parcel): BeneficiaryPreviewData {
            // The first two strings are asserted non-null, so a parcel missing them throws rather
            // than yielding a half-filled object.
            return BeneficiaryPreviewData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BeneficiaryPreviewData?> {
            return arrayOfNulls(size)
        }
    }
}
