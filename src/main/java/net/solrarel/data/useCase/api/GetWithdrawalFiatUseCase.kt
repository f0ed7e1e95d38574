/*
 * Confirms a fiat withdrawal by its hash. When the server accepts it, the currency list is also
 * loaded, so the caller gets the withdrawal data and the currencies together in one Result.
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.withdrawal.response.WithdrawalFiat

class GetWithdrawalFiatUseCase(
    val appRepository: AppRepository
) : SingleUseCase<Any?, Any>() {

    /**
     * Currencies are loaded only after a successful confirmation response. On failure, Result holds
     * nulls with success false, and no error is emitted.
     */
    fun fetchWithdrawalFiat(params: Params): Single<Result> =
        appRepository.createWithdrawalConfirmation(params.withdrawalHash).flatMap { response ->
            if (response.isSuccessful) {
                // A failure from getCurrencies reaches the subscriber as an error, unlike a
                // rejected confirmation.
                appRepository.getCurrencies().map { currencies ->
                    Result(response.body()!!.data, currencies, true)
                }
            } else {
                // For example, a reply with status 400 lands here.
                Single.just(Result(null, null, false))
            }
        }

    /**
     * createSingle expects Params, and any other argument makes the cast throw.
     */
    override fun createSingle(params: Any?): Single<*> =
        fetchWithdrawalFiat(params as Params)

    /*Result*/

    data class Result(
        val data: WithdrawalFiat?,
        val currencies: List<Currency>?,
        val success: Boolean
    )

    /*Params*/

    data class Params(
        val withdrawalHash: String,
    )
}
