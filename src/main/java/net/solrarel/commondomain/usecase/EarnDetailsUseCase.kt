/*
 * Gathers the data for an earn details screen in two RxJava stages. First, the app's counter
 * currency and the payment types for the requested flow are fetched together. The counter currency
 * then drives the balance and earn-option requests, and the payment types supply Google Pay
 * credentials for an availability check. The second stage zips earn options, history, balances and
 * that check into one Result, in which EarnDetailsResultCombiner picks the matching option,
 * balance and payment methods. Any failing source, or a missing option or balance, makes the
 * returned Single signal an error.
 */
package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function4
import net.solrarel.data.model.remote.Balance
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.account.response.AccountType
import net.solrarel.data.model.remote.earn.EarnHistory
import net.solrarel.data.model.remote.earn.EarnOption
import net.solrarel.data.model.remote.earn.EarnType
import net.solrarel.data.model.remote.payment.CardPaymentType
import net.solrarel.data.model.remote.payment.GooglePayPaymentType
import net.solrarel.data.model.remote.payment.PayPalPaymentType
import net.solrarel.data.model.remote.payment.PaymentMethodFlow
import net.solrarel.data.model.remote.payment.PaymentMethodType
import net.solrarel.data.useCase.api.GetBalanceAccount
import net.solrarel.data.useCase.api.GetPaymentTypes
import net.solrarel.data.useCase.api.staking.GetEarnHistory
import net.solrarel.data.useCase.api.staking.GetEarnOptionsUseCase
import net.solrarel.data.useCase.domain.CounterCurrencyUseCase

class GetEarnDetailsModel(
    private val getEarnHistory: GetEarnHistory,
    private val getEarnOptions: GetEarnOptionsUseCase,
    private val getAppCurrency: CounterCurrencyUseCase,
    private val getBalancesForAccountId: GetBalanceAccount,
    private val getPaymentTypes: GetPaymentTypes,
    private val getGooglePayStatus: GooglePayAvailabilityUseCase,
) : SingleUseCase<GetEarnDetailsModel.Params, GetEarnDetailsModel.Result>() {

    /**
     * createSingle only delegates to run, so both entry points build the same chain.
     */
    override fun createSingle(params: Params): Single<Result> = run(params)

    fun run(params: Params): Single<Result> {
        // This zip must finish before flatMap runs. The balance and options requests need the
        // counter currency, and the Google Pay check needs credentials taken from the payment
        // types.
        return Single.zip(
            getAppCurrency.fetchCounterCurrency(Unit),
            getPaymentTypes.fetchPaymentTypes(
                GetPaymentTypes.Params(params.paymentMethodFlow),
            ),
            PartialResultCombiner,
        ).flatMap { partialResult ->
            val getBalancesSingle = getBalancesForAccountId.fetchBalanceAccount(
                GetBalanceAccount.Params(partialResult.getAppCurrencyResult.currency, AccountType.MAIN.value, groupCurrencies = true),
            )
            // History needs nothing from the first stage and is keyed by the screen's currency
            // code and page size. It is still created only after the first stage succeeds.
            val getHistorySingle = getEarnHistory.fetchHistory(GetEarnHistory.Params(perPage = params.historyPageSize, currencyCode = params.currencyCode))
            val getOptionsSingle = getEarnOptions.fetchEarnOptions(GetEarnOptionsUseCase.EarnOptionsParams(partialResult.getAppCurrencyResult.currency))

            // Only the first entry typed GOOGLE_PAY is used. If that entry is not a
            // GooglePayPaymentType, the as? cast gives null.
            val googlePay = partialResult.getPaymentTypesResult.paymentTypes.firstOrNull { it.type == PaymentMethodType.GOOGLE_PAY } as? GooglePayPaymentType
            // Without a Google Pay entry or credentials, empty lists are passed and the
            // availability check below still runs.
            val allowedCardAuthMethods = googlePay?.credentials?.allowedCardAuthMethods ?: emptyList()
            val supportedCardNetworks = googlePay?.credentials?.supportedCardNetworks ?: emptyList()

            // Zip emits once all four sources succeed. The first error from any of them ends the
            // whole Single with that error.
            Single.zip(
                getOptionsSingle,
                getHistorySingle,
                getBalancesSingle,
                getGooglePayStatus.checkAvailability(GooglePayAvailabilityUseCase.IsReadyToPayParams(allowedCardAuthMethods, supportedCardNetworks)),
                EarnDetailsResultCombiner(partialResult, googlePay, params),
            )
        }
    }

    /**
     * A new instance is built inside each flatMap, so it holds that run's partial result, Google
     * Pay entry and params.
     */
    class EarnDetailsResultCombiner(
        private val partialResult: EarnDetailsPartialResult,
        private val googlePayPaymentType: GooglePayPaymentType?,
        private val params: Params,
    ) :
        Function4<GetEarnOptionsUseCase.EarnOptionsResult, GetEarnHistory.Result, GetBalanceAccount.Result, GooglePayAvailabilityUseCase.IsReadyToPayResult, Result> {
        override fun apply(
            t1: GetEarnOptionsUseCase.EarnOptionsResult,
            t2: GetEarnHistory.Result,
            t3: GetBalanceAccount.Result,
            t4: GooglePayAvailabilityUseCase.IsReadyToPayResult,
        ): Result {
            // apply only forwards to toResult, which also lets the mapping be called directly
            // without a zip.
            return toResult(t1, t2, t3, t4)
        }

        fun toResult(
            earnOptions: GetEarnOptionsUseCase.EarnOptionsResult,
            earnHistoryResult: GetEarnHistory.Result,
            balances: GetBalanceAccount.Result,
            googlePayStatusResult: GooglePayAvailabilityUseCase.IsReadyToPayResult,
        ): Result {
            // A match needs both the currency code, compared ignoring case (so "btc" matches
            // "BTC"), and the earn type. With no match, !! throws, and zip turns this into an
            // error.
            val option =
                earnOptions.earnOptions.options.firstOrNull { option -> option.currency.equals(params.currencyCode, ignoreCase = true) && option.type == params.earnType }!!
            // The balance is matched by currency code alone, ignoring case, and a missing balance
            // fails the same way.
            val balance =
                balances.balanceAccount.balances.firstOrNull { balance -> balance.code.equals(params.currencyCode, ignoreCase = true) }!!
            // Card and PayPal only need to be present, so no availability call is made for them.
            val creditCard =
                partialResult.getPaymentTypesResult.paymentTypes.firstOrNull { it.type == PaymentMethodType.CREDIT_CARD } as? CardPaymentType
            val payPal =
                partialResult.getPaymentTypesResult.paymentTypes.firstOrNull { it.type == PaymentMethodType.PAY_PAL } as? PayPalPaymentType
            // Both currency and counterCurrency are taken from the history result, not from the
            // first-stage counter currency.
            return Result(
                earnHistoryResult.currency,
                earnHistoryResult.counterCurrency,
                option,
                earnHistoryResult.items,
                balance,
                // Quick buy needs at least one usable payment method
                creditCard != null ||
                        payPal != null ||
                        (googlePayPaymentType != null && googlePayStatusResult.isGooglePayAvailable),
            )
        }
    }

    /**
     * Holds no state, so one shared instance serves every run.
     */
    object PartialResultCombiner :
        BiFunction<CounterCurrencyUseCase.CounterCurrencyResult, GetPaymentTypes.Result, EarnDetailsPartialResult> {
        override fun apply(
            t1: CounterCurrencyUseCase.CounterCurrencyResult,
            t2: GetPaymentTypes.Result,
        ): EarnDetailsPartialResult {
            return toPartialResult(t1, t2)
        }

        fun toPartialResult(
            appCurrencyResult: CounterCurrencyUseCase.CounterCurrencyResult,
            paymentTypeResult: GetPaymentTypes.Result,
        ): EarnDetailsPartialResult {
            return EarnDetailsPartialResult(appCurrencyResult, paymentTypeResult)
        }
    }

    data class Result(
        val currency: Currency,
        val counterCurrency: Currency,
        val earnOption: EarnOption,
        val history: List<EarnHistory>,
        val balance: Balance,
        val isQuickBuySupported: Boolean,
    ) {
        /**
         * Prints the same format Kotlin would generate for this data class.
         */
        override fun toString(): String =
            "Result(currency=$currency, counterCurrency=$counterCurrency, earnOption=$earnOption, history=$history, balance=$balance, isQuickBuySupported=$isQuickBuySupported)"
    }

    /**
     * currencyCode chooses the history, option and balance. The balance and options requests
     * themselves use the counter currency. historyPageSize becomes the history request's perPage.
     */
    data class Params(
        val paymentMethodFlow: PaymentMethodFlow,
        val currencyCode: String,
        val earnType: EarnType,
        val historyPageSize: Int,
    ) {
        override fun toString(): String =
            "Params(paymentMethodFlow=$paymentMethodFlow, currencyCode=$currencyCode, earnType=$earnType, historyPageSize=$historyPageSize)"
    }

    data class EarnDetailsPartialResult(
        val getAppCurrencyResult: CounterCurrencyUseCase.CounterCurrencyResult,
        val getPaymentTypesResult: GetPaymentTypes.Result,
    ) {
        /**
         * Labels the output "PartialResult" instead of the class name, so logs show that shorter
         * name.
         */
        override fun toString(): String =
            "PartialResult(getAppCurrencyResult=$getAppCurrencyResult, getPaymentTypesResult=$getPaymentTypesResult)"
    }
}
