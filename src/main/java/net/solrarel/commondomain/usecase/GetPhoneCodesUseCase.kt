/*
 * Loads the phone country code list together with the user's info and preselects the phone code
 * matching the user's country. Both Singles are zipped, so the result waits for both and fails if
 * either fails.
 */
package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.model.remote.PhoneCountryCode
import net.solrarel.data.useCase.api.GetPhoneCountryCodes
import net.solrarel.data.useCase.api.GetUserInfoUseCase

class GetPhoneCodesUseCase(
    private val getPhoneNumberCountryCodes: GetPhoneCountryCodes,
    private val getUserInfo: GetUserInfoUseCase
) : SingleUseCase<Unit, GetPhoneCodesUseCase.PhoneCodesResult>() {

    data class PhoneCodesResult(
        val selectedPhoneCode: String,
        val phoneCountryCodes: List<PhoneCountryCode>
    )

    override fun createSingle(params: Unit): Single<PhoneCodesResult> {
        return loadPhoneCodeSelection(params)
    }

    fun loadPhoneCodeSelection(params: Unit): Single<PhoneCodesResult> {
        // Only the data part of the response is kept.
        val phoneCountryCodesSingle = getPhoneNumberCountryCodes.fetchPhoneCountryCodes(Unit).map { it.data }
        val userInfoSingle = getUserInfo.fetchUserInfo(GetUserInfoUseCase.Params())

        return Single.zip(userInfoSingle, phoneCountryCodesSingle) { userInfo, phoneCountryCodes ->
            PhoneCodesResult(findPhoneCode(userInfo.country, phoneCountryCodes), phoneCountryCodes)
        }
    }

    private fun findPhoneCode(
        countryCode: String?,
        phoneCountryCodes: List<PhoneCountryCode>
    ): String {
        // Takes the first entry whose country code matches, ignoring case; when none matches, the
        // selected phone code is an empty string.
        return phoneCountryCodes.firstOrNull {
            it.countryCode.equals(countryCode, ignoreCase = true)
        }?.phoneCode ?: ""
    }
}
