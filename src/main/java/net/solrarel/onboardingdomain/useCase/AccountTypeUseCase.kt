/*
 * Returns the repository's resendChallenge Single for the given type string, unchanged.
 * createSingle and fetch give the same result, so callers can use either one.
 */
package net.solrarel.onboardingdomain.useCase

import app.error.SingleUseCase
import net.solrarel.data.AppRepository

class AccountTypeUseCase(
    private val appRepository: AppRepository
) : SingleUseCase<AccountTypeUseCase.AccountTypeParams, Any>() {

    data class AccountTypeParams(
        val type: String
    ) {
        override fun toString() = "Params(type=$type)"
    }

    override fun createSingle(params: AccountTypeParams) =
        fetch(params)

    fun fetch(params: AccountTypeParams) = appRepository.resendChallenge(params.type)
}
