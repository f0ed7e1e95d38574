/*
 * Submits a crypto withdrawal. doExecute copies the caller's WithdrawCryptoParams into a
 * WithdrawalCryptoBody and sends it through the repository. It then maps the raw Retrofit response
 * into a WithdrawCryptoResult, which carries the success flag, the unwrapped withdrawal when a
 * body exists and the error text that ApiError.parse produces from the error body.
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.response.ApiError
import net.solrarel.data.model.remote.withdrawal.request.BeneficiaryInfoData
import net.solrarel.data.model.remote.withdrawal.request.WithdrawalCryptoBody
import net.solrarel.data.model.remote.withdrawal.response.WithdrawalCrypto
import net.solrarel.data.model.remote.withdrawal.response.WithdrawalCryptoWrapper
import retrofit2.Response

class WithdrawCryptoUseCase(private val appRepository: AppRepository) : SingleUseCase<Any, Any>() {

    override fun createSingle(params: Any): Single<WithdrawCryptoResult> {
        return doExecute(params as WithdrawCryptoParams)
    }

    fun doExecute(params: WithdrawCryptoParams): Single<WithdrawCryptoResult> {
        // Arguments are positional in the body's constructor order, not the order of WithdrawCryptoParams, and
        // most are Strings, so reordering either list silently swaps values.
        val body = WithdrawalCryptoBody(
            params.label,
            params.address,
            params.amount,
            params.twoFaCode,
            params.currencyCode,
            params.beneficiaryInfoData,
            params.destinationTag,
            params.chainCurrency
        )

        return appRepository.createCryptoWithdrawal(body).map(WithdrawCryptoResponseMapper)
    }

    /**
     * label, destinationTag and beneficiaryInfoData may be null and are forwarded as they are;
     * amount stays a String, so nothing here checks that it is numeric.
     */
    data class WithdrawCryptoParams(
        val amount: String,
        val currencyCode: String,
        val address: String,
        val label: String?,
        val destinationTag: String?,
        val twoFaCode: String,
        val beneficiaryInfoData: BeneficiaryInfoData?,
        val chainCurrency: String
    )

    data class WithdrawCryptoResult(
        val isSuccessful: Boolean,
        val data: WithdrawalCrypto?,
        val error: String?
    )

    private object WithdrawCryptoResponseMapper : Function<Response<*>, WithdrawCryptoResult> {
        override fun apply(response: Response<*>): WithdrawCryptoResult {
            // string() reads the OkHttp error body stream, which can be read only once, so nothing
            // else may read it later; on success errorBody() is null and parse receives null.
            val error = response.errorBody()?.string()
            // body() is null for a failed response, so data is null whenever isSuccessful is
            // false.
            val withdrawalCryptoWrapper: WithdrawalCryptoWrapper? = response.body() as WithdrawalCryptoWrapper?

            return WithdrawCryptoResult(
                isSuccessful = response.isSuccessful,
                data = withdrawalCryptoWrapper?.withdrawal,
                error = ApiError.parse(error)
            )
        }
    }
}
