/*
 * Carries a withdrawal's uuid, its travel-rule data and its preview as one Parcelable value that
 * compares by value. writeToParcel and BeneficiaryPayloadCreator must keep the same order: the
 * uuid string, then data with its class name recorded, then previewData written inline by its own
 * writer. PreviewData.CREATOR reads that last part back with no class marker.
 */
package net.solrarel.common.withdraw.beneficiary

import android.os.Parcel
import android.os.Parcelable
import app.navigation2.JsonModel
import net.solrarel.commondomain.model.TravelRuleData

class BeneficiaryInformationPayload(
    val uuid: String,
    val data: TravelRuleData,
    val previewData: PreviewData
) : JsonModel(), Parcelable {
    /**
     * The travel-rule requirements of this withdrawal, under the name the form code reads.
     */
    val travelRuleData: TravelRuleData
        get() = data

    /**
     * The withdrawal being previewed (currency, amount, address), under the name the form code
     * reads.
     */
    val amount: PreviewData
        get() = previewData

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BeneficiaryInformationPayload) return false

        if (uuid != other.uuid) return false
        if (data != other.data) return false
        if (previewData != other.previewData) return false

        return true
    }

    /**
     * Uses the same three fields as equals, each step multiplying by 31, so equal payloads always
     * hash equally.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + data.hashCode()
        result = 31 * result + previewData.hashCode()
        return result
    }

    override fun toString(): String {
        return "BeneficiaryInformationPayload(uuid=$uuid, data=$data, previewData=$previewData)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(uuid)
            // writeParcelable stores the class name first, which readParcelable needs, with a
            // class loader, to rebuild data.
            writeParcelable(data, flags)
            previewData.writeToParcel(dest, flags)
        }
    }

    companion object {
        const val payloadKey: String = "beneficiary_payload"

        @JvmField
        val CREATOR: Parcelable.Creator<BeneficiaryInformationPayload> = BeneficiaryPayloadCreator()
    }

    class BeneficiaryPayloadCreator : Parcelable.Creator<BeneficiaryInformationPayload> {
        override fun createFromParcel(parcel: Parcel): BeneficiaryInformationPayload {
            // Throws a NullPointerException if the uuid or the travel-rule data reads back null,
            // since both are asserted non-null.
            return BeneficiaryInformationPayload(
                parcel.readString()!!,
                parcel.readParcelable<TravelRuleData>(BeneficiaryInformationPayload::class.java.classLoader)!!,
                PreviewData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BeneficiaryInformationPayload?> {
            return arrayOfNulls(size)
        }
    }
}
