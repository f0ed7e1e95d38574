/*
 * Confirms a crypto withdrawal by its hash and bundles the outcome with the public currency list
 * into one Result. An unsuccessful confirmation response does not fail the Single; it becomes
 * success = false. An error emitted by either repository Single still ends the chain through
 * flatMap.
 */
package net.solrarel.data.useCase.api

import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.withdrawal.response.WithdrawalCryptoConfirmation
import app.error.SingleUseCase

class WithdrawalConfirmation(
    val appRepository: AppRepository
) : SingleUseCase<WithdrawalConfirmation.Params, Any>() {
    override fun createSingle(params: Params): Single<Result> {
        return fetchWithdrawalConfirmation(params)
    }

    /**
     * The public currency list is fetched only after the confirmation call emits, and it is returned
     * whether or not that response was successful.
     */
    fun fetchWithdrawalConfirmation(params: Params): Single<Result> =
        appRepository.createWithdrawalCryptoConfirmation(params.withdrawalHash)
            .flatMap { withdrawalConfirmationResponse ->
                appRepository.getCurrenciesPublic().map { currenciesList ->
                    if (withdrawalConfirmationResponse.isSuccessful) {
                        // The !! requires a successful response to carry a body; if it is null,
                        // the exception thrown inside map turns into an error on the Single.
                        Result(
                            true,
                            withdrawalConfirmationResponse.body()!!.withdrawal,
                            currenciesList
                        )
                    } else {
                        Result(false, null, currenciesList)
                    }
                }
            }


    data class Params(val withdrawalHash: String)
    /**
     * cryptoWithdrawal is filled only when success is true, while currencies is present in both
     * cases.
     */
    data class Result(
        val success: Boolean,
        val cryptoWithdrawal: WithdrawalCryptoConfirmation?,
        val currencies: List<Currency>
    )
}
