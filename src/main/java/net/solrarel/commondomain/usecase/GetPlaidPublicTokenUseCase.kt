/*
 * Adapts GetPlaidLinkTokenUseCase to its own param and result types: the payment method id is
 * copied into the inner Params and the inner Result's publicToken is copied out, so the emitted
 * token is the value that use case reads as linkToken.
 */
package net.solrarel.commondomain.usecase

import io.reactivex.rxjava3.core.Single
import app.error.SingleUseCase

class GetPlaidPublicTokenUseCase(
    private val getPlaidPublicTokenRequest: GetPlaidLinkTokenUseCase
) : SingleUseCase<GetPlaidPublicTokenUseCase.GetPlaidPublicTokenParams, GetPlaidPublicTokenUseCase.PlaidPublicTokenResult>() {

    override fun createSingle(params: GetPlaidPublicTokenParams): Single<PlaidPublicTokenResult> {
        return execute(params)
    }

    fun execute(params: GetPlaidPublicTokenParams): Single<PlaidPublicTokenResult> {
        // Errors from the inner use case propagate unchanged.
        return getPlaidPublicTokenRequest.execute(
            GetPlaidLinkTokenUseCase.Params(params.paymentMethodId)
        )
            .map { plaidLinkTokenResult ->
                PlaidPublicTokenResult(plaidLinkTokenResult.publicToken)
            }
    }

    data class GetPlaidPublicTokenParams(
        val paymentMethodId: String
    )

    data class PlaidPublicTokenResult(
        val publicToken: String
    )
}
