/*
 * Redeems a bonus and turns the HTTP outcome into a result value. The repository call's Response
 * goes to a mapper. On success the mapper switches to the bonus-balance Single from load(Unit) and
 * reports its balance and currency with SUCCESS; otherwise it builds a result from the status
 * code. HTTP failures therefore arrive as normal results tagged BAD_REQUEST or OTHER, while errors
 * raised by either call itself still end the Single with an error.
 */
package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.RedeemBonusBalance
import net.solrarel.data.model.remote.request.RedeemBonusBody
import net.solrarel.data.model.remote.response.ApiError
import net.solrarel.data.source.remote.api.HttpStatusCode
import net.solrarel.data.source.remote.api.ResponseType
import retrofit2.Response

class RedeemBonusBalanceUseCase(
    private val appRepository: AppRepository,
    private val getRedeemBonusBalanceModel: GetRedeemBonusBalance
) : SingleUseCase<RedeemBonusBalanceUseCase.RedeemBonusParams, RedeemBonusBalanceUseCase.RedeemBonusResult>() {

    override fun createSingle(params: RedeemBonusParams): Single<RedeemBonusResult> {
        return redeemBonus(params)
    }

    fun redeemBonus(params: RedeemBonusParams): Single<RedeemBonusResult> {
        // The balance Single is obtained before the redeem request but subscribed only inside the
        // success branch of the mapper.
        return getRedeemBonusBalanceModel.load(Unit)
            .let { redeemBonusBalanceLoader ->
                appRepository.redeemBonus(params.body)
                    .flatMap(RedeemBonusResponseMapper(redeemBonusBalanceLoader))
            }
    }

    data class RedeemBonusParams(
        val body: RedeemBonusBody
    ) {
        override fun toString(): String = "Params(body=$body)"
    }

    /**
     * Fields default to null so the error branches can set only responseType and, for a 400, the
     * error text.
     */
    data class RedeemBonusResult(
        val balance: RedeemBonusBalance? = null,
        val currency: net.solrarel.data.model.remote.Currency? = null,
        val responseType: ResponseType,
        val error: String? = null
    ) {
        override fun toString(): String =
            "Result(balance=$balance, currency=$currency, responseType=$responseType, error=$error)"
    }

    private class RedeemBonusResponseMapper(
        private val redeemBonusBalanceSingle: Single<GetRedeemBonusBalance.Result>
    ) : Function<Response<*>, SingleSource<RedeemBonusResult>> {

        override fun apply(
            t: Response<*>
        ): SingleSource<RedeemBonusResult> {
            return mapResponse(t)
        }

        fun mapResponse(response: Response<*>): SingleSource<RedeemBonusResult> {
            return if (response.isSuccessful) {
                return redeemBonusBalanceSingle.map(RedeemBonusSuccessMapper)
            } else {
                // fromCallable defers reading the error body until subscription and turns any
                // exception from parsing into an error signal.
                Single.fromCallable {
                    parseErrorResponse(response)
                }
            }
        }

        private fun parseErrorResponse(response: Response<*>): RedeemBonusResult {
            // Only a 400 reads and parses the error body; a 500, for example, gives responseType
            // OTHER with balance, currency and error all null.
            return if (response.code() == HttpStatusCode.BAD_REQUEST) {
                val errorString = response.errorBody()?.string()
                RedeemBonusResult(
                    responseType = ResponseType.BAD_REQUEST,
                    error = ApiError.parse(errorString)
                )
            } else {
                RedeemBonusResult(
                    responseType = ResponseType.OTHER
                )
            }
        }

        private object RedeemBonusSuccessMapper :
            Function<GetRedeemBonusBalance.Result, RedeemBonusResult> {

            override fun apply(t: GetRedeemBonusBalance.Result): RedeemBonusResult {
                return toSuccessResult(t)
            }

            fun toSuccessResult(
                it: GetRedeemBonusBalance.Result
            ): RedeemBonusResult {
                // Passed by position as balance, currency, then SUCCESS, leaving error null.
                return RedeemBonusResult(
                    it.balance,
                    it.currency,
                    ResponseType.SUCCESS
                )
            }
        }
    }
}
