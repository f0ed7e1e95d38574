/*
 * Describes a withdrawal's beneficiary as parsed from JSON. Every property is nullable, so a key
 * missing from the payload leaves null. beneficiaryType and withdrawalAddressType are plain
 * integers, not enums, so callers must match them to codes themselves.
 */
package net.solrarel.data.model.remote.withdrawal.request

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Several property names differ from their keys: beneficiaryType comes from
 * thirdPartyBeneficiaryType, and corpoInfo and retailInfo come from the beneficiary-prefixed keys.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class BeneficiaryInfoData(
    @SerializedName("requestUuid")
    val requestUuid: String?,
    @SerializedName("beneficiaryVasp")
    val beneficiaryVasp: String?,
    @SerializedName("beneficiaryVaspName")
    val beneficiaryVaspName: String?,
    @SerializedName("thirdPartyBeneficiaryType")
    val beneficiaryType: Int?,
    @SerializedName("withdrawalAddressType")
    val withdrawalAddressType: Int?,
    @SerializedName("beneficiaryCorpoInfo")
    val corpoInfo: CorpoInfo?,
    @SerializedName("beneficiaryRetailInfo")
    val retailInfo: RetailInfo?,
    @SerializedName("withdrawingToSelf")
    val withdrawingToSelf: Boolean?
) : Parcelable {

    /**
     * Plain string keys for beneficiary details. This class never reads them, so any use belongs
     * to other code.
     */
    companion object {
        const val EXCHANGE_NAME = "exchangeName"
        const val EXCHANGE_ID = "exchangeId"
        const val COMPANY_NAME = "companyName"
        const val FIRST_NAME = "firstName"
        const val LAST_NAME = "lastName"
        const val DATE_OF_BIRTH = "dateOfBirth"
        const val STREET_AND_HOUSE_NUMBER = "streetAndHouseNumber"
        const val CITY = "city"
        const val ZIP = "zip"
        const val STATE = "state"
        const val COUNTRY = "country"
        const val ADDRESS = "address"
    }
}
