package net.solrarel.data.model.remote.withdrawal.request

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable, so any may be absent. beneficiaryType and withdrawalAddressType are raw
 * Ints, not the enums.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class BeneficiaryInfoData(
    @c_2("requestUuid")
    val requestUuid: String?,
    @c_2("beneficiaryVasp")
    val beneficiaryVasp: String?,
    @c_2("beneficiaryVaspName")
    val beneficiaryVaspName: String?,
    @c_2("thirdPartyBeneficiaryType")
    val beneficiaryType: Int?,
    @c_2("withdrawalAddressType")
    val withdrawalAddressType: Int?,
    @c_2("beneficiaryCorpoInfo")
    val corpoInfo: CorpoInfo?,
    @c_2("beneficiaryRetailInfo")
    val retailInfo: RetailInfo?,
    @c_2("withdrawingToSelf")
    val withdrawingToSelf: Boolean?
) : Parcelable {

    /**
     * Field-name keys for beneficiary details; nothing in this class reads them.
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
