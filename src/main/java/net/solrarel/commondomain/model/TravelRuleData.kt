/*
 * Holds a withdrawal poll's travel-rule result in a form that can be passed between Android
 * components as a Parcelable. The companion copies a poll response into it field by field.
 * writeToParcel and Creator.createFromParcel convert it to and from a Parcel, so both must keep
 * the same field order and encodings.
 */
package net.solrarel.commondomain.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import net.solrarel.data.model.remote.travelrule.RequiredCompanyInfo
import net.solrarel.data.model.remote.travelrule.RequiredPersonInfo
import net.solrarel.data.model.remote.travelrule.TravelRuleWithdrawalPollResponse

@SuppressLint("ParcelCreator")
data class TravelRuleData(
    val isAddressWhitelisted: Boolean,
    val detectedBeneficiaryVasp: String?,
    val needsMoreInfo: Boolean,
    val requiredCompanyInfo: RequiredCompanyInfo,
    val requiredPersonInfo: RequiredPersonInfo,
    val firstPartyNonCustodialAllowed: Boolean,
    val thirdPartyNonCustodialAllowed: Boolean,
) : Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in declaration order, each Boolean as int 1 or 0; createFromParcel reads in
     * this exact sequence, so reordering either side shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isAddressWhitelisted) 1 else 0)
        parcel.writeString(detectedBeneficiaryVasp)
        parcel.writeInt(if (needsMoreInfo) 1 else 0)
        // The two nested info objects are written with their class name so the reader can rebuild
        // them with this class's loader.
        parcel.writeParcelable(requiredCompanyInfo, flags)
        parcel.writeParcelable(requiredPersonInfo, flags)
        parcel.writeInt(if (firstPartyNonCustodialAllowed) 1 else 0)
        parcel.writeInt(if (thirdPartyNonCustodialAllowed) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TravelRuleData> = Creator()

        fun mapFromResponse(response: TravelRuleWithdrawalPollResponse) = TravelRuleData(
            isAddressWhitelisted = response.isAddressWhitelisted,
            detectedBeneficiaryVasp = response.detectedBeneficiaryVasp,
            needsMoreInfo = response.needsMoreInfo,
            requiredCompanyInfo = response.requiredCompanyInfo,
            requiredPersonInfo = response.requiredPersonInfo,
            firstPartyNonCustodialAllowed = response.firstPartyNonCustodialAllowed,
            thirdPartyNonCustodialAllowed = response.thirdPartyNonCustodialAllowed,
        )
    }

    class Creator : Parcelable.Creator<TravelRuleData> {

        /**
         * Any nonzero int reads back as true, and the !! makes unmarshalling throw if a nested
         * info object comes back null.
         */
        override fun createFromParcel(parcel: Parcel): TravelRuleData {
            return TravelRuleData(
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readParcelable(TravelRuleData::class.java.classLoader)!!,
                parcel.readParcelable(TravelRuleData::class.java.classLoader)!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TravelRuleData?> {
            return arrayOfNulls(size)
        }
    }
}
