/*
 * Requests a fiat withdrawal from the repository for a currency pair, an amount and a bank
 * account, and wraps the returned WithdrawalRequest in GetWithdrawalFiatResult. createSingle casts
 * its argument to GetWithdrawalFiatParams, so callers must pass that type.
 */
package net.solrarel.data.useCase.api

import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.WithdrawalRequest
import app.error.SingleUseCase

/**
 * Wraps AppRepository.getFiatWithdrawalRequest; equals and hashCode generated for this data class compare
 * only appRepository.
 */
data class GetWithdrawalFiat(private val appRepository: AppRepository) : SingleUseCase<Any, Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun createSingle(params: Any): Single<*> {
        return withdrawFiat(params as GetWithdrawalFiatParams)
    }

    fun withdrawFiat(params: GetWithdrawalFiatParams): Single<GetWithdrawalFiatResult> {
        // bankAccountId is passed by name, and the other three arguments go in position order as
        // from currency, to currency and amount.
        return appRepository
            .getFiatWithdrawalRequest(params.fromCurrency, params.toCurrency, params.amount, bankAccountId = params.bankAccountId)
            .map(WithdrawalToResult::toResult)
    }

    /**
     * Overrides the data-class toString, so the label reads GetWithdrawalFiatRequest rather than
     * the class name.
     */
    override fun toString(): String {
        return "GetWithdrawalFiatRequest(appRepository=$appRepository)"
    }

    /**
     * amount is a BigDecimal, so its printed form keeps the scale: 10.50 prints as 10.50, not
     * 10.5.
     */
    data class GetWithdrawalFiatParams(
        val fromCurrency: String,
        val toCurrency: String,
        val amount: BigDecimal,
        val bankAccountId: String
    ) {
        override fun toString(): String {
            return "Params(fromCurrency=$fromCurrency, toCurrency=$toCurrency, amount=$amount, bankAccountId=$bankAccountId)"
        }
    }

    data class GetWithdrawalFiatResult(val request: WithdrawalRequest) {
        override fun toString(): String {
            return "Result(request=$request)"
        }
    }

    private object WithdrawalToResult {
        fun toResult(request: WithdrawalRequest): GetWithdrawalFiatResult {
            return GetWithdrawalFiatResult(request)
        }
    }
}
