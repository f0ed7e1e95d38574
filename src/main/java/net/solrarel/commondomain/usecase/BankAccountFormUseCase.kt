/*
 * Loads the current user's info, then requests the bank account form for a currency pair and
 * merges both into one result. createSingle only delegates to fetchFormWithUserInfo, which runs
 * the two calls in order through flatMap. The form request has to wait for the user info because
 * its bank country can fall back to the user's country. The response's country lists, form and
 * transfer type are copied into BankFormResult next to the user info.
 */
package net.solrarel.commondomain.usecase

import app.bankaccount.AddWithdrawalUseCase
import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.model.remote.UserCountry
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.model.remote.bankaccount.BankAccountFormFields
import net.solrarel.data.useCase.api.GetUserInfoUseCase

class BankAccountFormUseCase(
    private val getUserInfo: GetUserInfoUseCase,
    private val getBankAccountForm: AddWithdrawalUseCase
) : SingleUseCase<BankAccountFormUseCase.BankFormParams, BankAccountFormUseCase.BankFormResult>() {

    /**
     * form and transferType are nullable and are passed through from the form response unchanged.
     */
    data class BankFormResult(
        val userInfo: UserInfo,
        val userCountries: List<UserCountry>,
        val bankCountries: List<UserCountry>,
        val form: BankAccountFormFields?,
        val transferType: String?
    )

    data class BankFormParams(
        val fromCurrencyCode: String,
        val toCurrencyCode: String,
        val bankCountry: String?
    )

    override fun createSingle(
        params: BankFormParams
    ): Single<BankFormResult> = fetchFormWithUserInfo(params)

    private fun fetchFormWithUserInfo(params: BankFormParams): Single<BankFormResult> {
        return getUserInfo.fetchUserInfo(GetUserInfoUseCase.Params())
            .flatMap {
                // Nesting the map inside flatMap keeps the user info (it) in scope, so it can be
                // paired with the form response.
                getBankAccountForm.createSingle(
                    AddWithdrawalUseCase.Params(
                        fromCurrencyCode = params.fromCurrencyCode,
                        toCurrencyCode = params.toCurrencyCode,
                        bankCountry = params.bankCountry ?: it.country
                    )
                )
                    .map { response ->
                        BankFormResult(
                            userInfo = it,
                            userCountries = response.userCountries,
                            bankCountries = response.bankCountries,
                            form = response.form,
                            transferType = response.transferType
                        )
                    }
            }
    }
}
