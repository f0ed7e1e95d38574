package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.deposit.request.DepositCreateBody
import net.solrarel.data.model.remote.deposit.response.DepositFiatInfo
import net.solrarel.data.model.remote.deposit.response.DepositFiatInfoWrapper

class CreateFiatDeposit(
    private val appRepository: AppRepository
) : SingleUseCase<CreateFiatDeposit.Params, CreateFiatDeposit.Result>() {

    override fun createSingle(params: Params): Single<Result> {
        return createFiatDeposit(params)
    }

    fun createFiatDeposit(params: Params): Single<Result> {
        return appRepository.createDeposit(params.body)
            .map(DepositFiatInfoMapper(params))
    }

    /**
     * Built per call because it needs the request params: the result's bank country is read from
     * the request body, not from the response.
     */
    private class DepositFiatInfoMapper(private val params: Params) : Function<DepositFiatInfoWrapper, Result> {

        override fun apply(
            wrapper: DepositFiatInfoWrapper
        ): Result {
            return mapDepositFiatInfo(wrapper)
        }

        private fun mapDepositFiatInfo(
            wrapper: DepositFiatInfoWrapper
        ): Result {
            // For example, a body with bankCountry "DE" yields userBankCountryCode "DE" whatever
            // the response holds.
            return Result(
                data = wrapper.data,
                userBankCountryCode = params.body.bankCountry
            )
        }
    }

    data class Params(
        val body: DepositCreateBody
    )

    data class Result(
        val data: DepositFiatInfo,
        val userBankCountryCode: String
    )
}
