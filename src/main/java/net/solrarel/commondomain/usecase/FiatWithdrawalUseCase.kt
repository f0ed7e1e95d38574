/*
 * Submits a fiat withdrawal and fetches the currency list together, returning both as one result.
 * createSingle copies the params field by field into the withdrawal request and zips that call
 * with a currency fetch made with default refresh params. The private zipper then pairs the
 * withdrawal's request with the currency list. The result is emitted only after both sources
 * succeed, and an error from either one fails the whole Single.
 */
package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import java.math.BigDecimal
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.WithdrawalRequest
import net.solrarel.data.useCase.api.FetchWithRefreshFlag
import net.solrarel.data.useCase.api.GetWithdrawalFiat

class FiatWithdrawalUseCase(
    private val withdrawalFiatRequest: GetWithdrawalFiat,
    private val currencies: FetchWithRefreshFlag
) : SingleUseCase<FiatWithdrawalUseCase.FiatWithdrawalParams, FiatWithdrawalUseCase.FiatWithdrawalResult>() {

    data class FiatWithdrawalParams(
        val fromCurrency: String,
        val toCurrency: String,
        val amount: BigDecimal,
        val bankAccountId: String
    )

    data class FiatWithdrawalResult(
        val currencies: List<Currency>,
        val request: WithdrawalRequest
    )

    override fun createSingle(params: FiatWithdrawalParams): Single<FiatWithdrawalResult> {
        /**
         * If the currency fetch fails, the whole call fails even though the withdrawal may already
         * have gone through, so an error here does not prove that no withdrawal was sent.
         */
        return Single.zip(
            withdrawalFiatRequest.withdrawFiat(
                GetWithdrawalFiat.GetWithdrawalFiatParams(
                    fromCurrency = params.fromCurrency,
                    toCurrency = params.toCurrency,
                    amount = params.amount,
                    bankAccountId = params.bankAccountId
                )
            ),
            currencies.fetch(
                FetchWithRefreshFlag.FetchWithRefreshFlagParams()
            ),
            FiatWithdrawalZipper
        )
    }

    /**
     * This object holds no state, so one instance serves every call; apply only forwards to
     * combine.
     */
    private object FiatWithdrawalZipper :
        BiFunction<GetWithdrawalFiat.GetWithdrawalFiatResult, List<Currency>, FiatWithdrawalResult> {

        override fun apply(
            t1: GetWithdrawalFiat.GetWithdrawalFiatResult,
            t2: List<Currency>
        ): FiatWithdrawalResult {
            return combine(t1, t2)
        }

        /**
         * Only the request field of the withdrawal result is kept.
         */
        private fun combine(
            withdrawalRequestResult: GetWithdrawalFiat.GetWithdrawalFiatResult,
            currencies: List<Currency>
        ): FiatWithdrawalResult {
            return FiatWithdrawalResult(
                currencies = currencies,
                request = withdrawalRequestResult.request
            )
        }
    }
}
