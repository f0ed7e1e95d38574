/*
 * Requests the withdrawal amount for a currency and fetches the currency list at the same time,
 * then combines both into one result. The amount is sent as a Double along with the amount type's
 * type value. Single.zip waits for both sources, so the result fails if either request fails.
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.AmountType
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.withdrawal.response.WithdrawalCryptoAmount
import java.math.BigDecimal

data class GetWithdrawalCryptoAmount(
    private val appRepository: AppRepository,
    private val getCurrencies: FetchWithRefreshFlag,
) : SingleUseCase<Any?, Any>() {

    override fun createSingle(params: Any?) = fetchWithdrawalCryptoAmount(params as WithdrawalCryptoAmountParams)

    fun fetchWithdrawalCryptoAmount(params: WithdrawalCryptoAmountParams): Single<WithdrawalCryptoAmountResult> {
        // The BigDecimal becomes a Double, so BigDecimal("0.5") is sent as 0.5.
        val amount = params.amount.toDouble()
        val amountType = params.amountType.type
        val currencyCode = params.currencyCode

        // Builds the currencies Single with default FetchWithRefreshFlagParams.
        val currencies = getCurrencies.fetch(FetchWithRefreshFlag.FetchWithRefreshFlagParams())

        // An empty chain currency is sent as none.
        val chainCurrency = params.chainCurrency?.takeIf { it.isNotEmpty() }

        return Single.zip(
            appRepository.getWithdrawalAmount(currencyCode, amount, amountType, chainCurrency = chainCurrency),
            currencies,
            WithdrawalAmountCombiner
        )
    }

    /**
     * Pairs the amount and the currency list unchanged; the argument order matches the zip
     * sources, with the amount first.
     */
    object WithdrawalAmountCombiner :
        BiFunction<WithdrawalCryptoAmount, List<Currency>, WithdrawalCryptoAmountResult> {
        override fun apply(
            amount: WithdrawalCryptoAmount,
            currencies: List<Currency>,
        ) = WithdrawalCryptoAmountResult(
            amount = amount,
            currencies = currencies
        )
    }

    data class WithdrawalCryptoAmountParams(
        val amount: BigDecimal,
        val amountType: AmountType,
        val currencyCode: String,
        val chainCurrency: String?,
    )

    data class WithdrawalCryptoAmountResult(
        val amount: WithdrawalCryptoAmount,
        val currencies: List<Currency>,
    )

}
