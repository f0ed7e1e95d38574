/*
 * Asks AppRepository for a link token for one payment method id and unwraps it from the response
 * into Result; createSingle and execute build the same chain, and errors pass through unchanged.
 */
package net.solrarel.commondomain.usecase

import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import app.error.SingleUseCase

class GetPlaidLinkTokenUseCase(
    private val appRepository: AppRepository
) : SingleUseCase<GetPlaidLinkTokenUseCase.Params, GetPlaidLinkTokenUseCase.Result>() {

    override fun createSingle(params: Params): Single<Result> {
        return execute(params)
    }

    fun execute(params: Params): Single<Result> {
        return appRepository.getPlaidLinkToken(params.paymentMethodId)
            .map { plaidLinkTokenResponse ->
                Result(plaidLinkTokenResponse.data.linkToken)
            }
    }

    data class Params(
        val paymentMethodId: String
    )

    /**
     * publicToken holds the response's linkToken value.
     */
    data class Result(
        val publicToken: String
    )
}
