/*
 * Carries the fields of a travel-rule withdrawal poll response as Gson maps them from JSON, and
 * flattens them into a Parcel. Boolean flags are stored as int 1 or 0, and the two nested info
 * objects are written inline through their own writeToParcel. Creator must read every field in
 * exactly the write order, because the Parcel has no field names or length markers.
 */
package net.solrarel.data.model.remote.travelrule

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class TravelRuleWithdrawalPollResponse(
    @SerializedName("addressVerificationRequired")
    val addressVerificationRequired: Boolean,
    @SerializedName("isAddressWhitelisted")
    val isAddressWhitelisted: Boolean,
    @SerializedName("detectedBeneficiaryVasp")
    val detectedBeneficiaryVasp: String?,
    @SerializedName("isResponseReady")
    val isResponseReady: Boolean,
    @SerializedName("needsMoreInfo")
    val needsMoreInfo: Boolean,
    @SerializedName("requestUuid")
    val requestUuid: String,
    @SerializedName("requiredCompanyInfo")
    val requiredCompanyInfo: RequiredCompanyInfo,
    @SerializedName("requiredPersonInfo")
    val requiredPersonInfo: RequiredPersonInfo,
    @SerializedName("firstPartyNonCustodialAllowed")
    val firstPartyNonCustodialAllowed: Boolean,
    @SerializedName("thirdPartyNonCustodialAllowed")
    val thirdPartyNonCustodialAllowed: Boolean,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The layout is int, int, nullable string, int, int, string, company block, person block, int,
     * int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each Boolean becomes 1 or 0. The reader treats any nonzero int as true, so 1 reads back
        // as true and 0 as false.
        parcel.writeInt(if (addressVerificationRequired) 1 else 0)
        parcel.writeInt(if (isAddressWhitelisted) 1 else 0)
        // This field is nullable. writeString accepts null and readString returns it, so null
        // survives the round trip without a !!.
        parcel.writeString(detectedBeneficiaryVasp)
        parcel.writeInt(if (isResponseReady) 1 else 0)
        parcel.writeInt(if (needsMoreInfo) 1 else 0)
        parcel.writeString(requestUuid)
        // Nested blocks have no size prefix, so each nested CREATOR must consume exactly what its
        // writer produced. Otherwise every later field is misread.
        requiredCompanyInfo.writeToParcel(parcel, flags)
        requiredPersonInfo.writeToParcel(parcel, flags)
        parcel.writeInt(if (firstPartyNonCustodialAllowed) 1 else 0)
        parcel.writeInt(if (thirdPartyNonCustodialAllowed) 1 else 0)
    }

    class Creator : Parcelable.Creator<TravelRuleWithdrawalPollResponse> {
        override fun createFromParcel(parcel: Parcel) = TravelRuleWithdrawalPollResponse(
            addressVerificationRequired = parcel.readInt() != 0,
            isAddressWhitelisted = parcel.readInt() != 0,
            detectedBeneficiaryVasp = parcel.readString(),
            isResponseReady = parcel.readInt() != 0,
            needsMoreInfo = parcel.readInt() != 0,
            requestUuid = parcel.readString()!!,
            requiredCompanyInfo = RequiredCompanyInfo.CREATOR.createFromParcel(parcel),
            requiredPersonInfo = RequiredPersonInfo.CREATOR.createFromParcel(parcel),
            firstPartyNonCustodialAllowed = parcel.readInt() != 0,
            thirdPartyNonCustodialAllowed = parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<TravelRuleWithdrawalPollResponse?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TravelRuleWithdrawalPollResponse> = Creator()
    }
}
