package net.solrarel.commondomain.usecase

import io.reactivex.rxjava3.core.Single
import app.error.SingleUseCase

class GetPlaidPublicTokenUseCase(
    private val getPlaidPublicTokenRequest: GetPlaidLinkTokenUseCase
) : SingleUseCase<GetPlaidPublicTokenUseCase.Params, GetPlaidPublicTokenUseCase.Result>() {

    override fun createSingle(params: Params): Single<Result> {
        return execute(params)
    }

    fun execute(params: Params): Single<Result> {
        // This calls execute directly rather than createSingle. The value is passed through
        // unchanged, so publicToken holds the response's linkToken.
        return getPlaidPublicTokenRequest.execute(
            GetPlaidLinkTokenUseCase.Params(params.paymentMethodId)
        )
            .map { plaidLinkTokenResult ->
                Result(plaidLinkTokenResult.publicToken)
            }
    }

    data class Params(
        val paymentMethodId: String
    )

    data class Result(
        val publicToken: String
    )
}
