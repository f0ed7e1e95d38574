/*
 * Creates a fiat deposit through AppRepository and pairs the returned DepositFiatInfo with the
 * bank country from the request. Each call builds its own mapper from the same params. As a
 * result, the country in the result is always the one sent in that call's body, not a value read
 * back from the response.
 */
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
) : SingleUseCase<CreateFiatDeposit.CreateFiatDepositParams, CreateFiatDeposit.CreateFiatDepositResult>() {

    override fun createSingle(params: CreateFiatDepositParams): Single<CreateFiatDepositResult> {
        return createFiatDeposit(params)
    }

    fun createFiatDeposit(params: CreateFiatDepositParams): Single<CreateFiatDepositResult> {
        return appRepository.createDeposit(params.body)
            .map(DepositFiatInfoMapper(params))
    }

    /**
     * Unlike a singleton mapper, this one holds state, namely the request params, so it has to be
     * created once per call.
     */
    private class DepositFiatInfoMapper(private val params: CreateFiatDepositParams) : Function<DepositFiatInfoWrapper, CreateFiatDepositResult> {

        override fun apply(
            wrapper: DepositFiatInfoWrapper
        ): CreateFiatDepositResult {
            return mapDepositFiatInfo(wrapper)
        }

        private fun mapDepositFiatInfo(
            wrapper: DepositFiatInfoWrapper
        ): CreateFiatDepositResult {
            return CreateFiatDepositResult(
                data = wrapper.data,
                userBankCountryCode = params.body.bankCountry
            )
        }
    }

    data class CreateFiatDepositParams(
        val body: DepositCreateBody
    )

    data class CreateFiatDepositResult(
        val data: DepositFiatInfo,
        val userBankCountryCode: String
    )
}
