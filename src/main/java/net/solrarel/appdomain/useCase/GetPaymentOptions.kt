/*
 * Builds the payment options offered for a deposit, withdrawal or buy request, along with bank and
 * ACH tier limits and the currency display data for them. execute zips five sources into one
 * Single: user info, direct-flow payment types, bank tier limits, ACH tier limits and currencies.
 * ResultCombiner runs once every source has emitted and maps the five values into a Result. The
 * request type decides which payment types are listed and which transaction type the tier limits
 * are read for. createSingle only forwards to execute, so both entry points return the same
 * pipeline.
 */
package net.solrarel.appdomain.useCase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function5
import java.math.BigDecimal
import net.solrarel.commondomain.model.PaymentMethodLocalType
import net.solrarel.commondomain.model.PaymentMethodRequestType
import net.solrarel.commondomain.usecase.tier.GetTierLimits
import net.solrarel.data.model.local.CurrencyCode
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.model.remote.payment.AchPaymentType
import net.solrarel.data.model.remote.payment.CardPaymentType
import net.solrarel.data.model.remote.payment.GooglePayPaymentType
import net.solrarel.data.model.remote.payment.PayPalPaymentType
import net.solrarel.data.model.remote.payment.PaymentMethodFlow
import net.solrarel.data.model.remote.payment.PaymentMethodType
import net.solrarel.data.model.remote.payment.PaymentType
import net.solrarel.data.model.remote.tier.TierTransactionType
import net.solrarel.data.model.remote.tier.TierTransferType
import net.solrarel.data.model.remote.tier.response.getLimitByType
import net.solrarel.data.useCase.api.FetchWithRefreshFlag
import net.solrarel.data.useCase.api.GetPaymentTypes
import net.solrarel.data.useCase.api.GetUserInfoUseCase

class GetPaymentOptions(
    private val getUserInfo: GetUserInfoUseCase,
    private val getPaymentTypes: GetPaymentTypes,
    private val getTierLimits: GetTierLimits,
    private val getCurrencies: FetchWithRefreshFlag
) : SingleUseCase<GetPaymentOptions.Params, GetPaymentOptions.Result>() {

    /**
     * Delegates to execute, so running through the SingleUseCase base and calling execute directly
     * give the same Single.
     */
    override fun createSingle(params: Params): Single<Result> {
        return execute(params)
    }

    fun execute(params: Params): Single<Result> {
        val currencyCode = params.currencyCode
        // Single.zip calls ResultCombiner only after each of the five sources emits, and any
        // source error ends the Single with that error. The sources must stay in the same order as
        // the apply parameters. Both tier-limit calls return GetTierLimits.Result, so swapping
        // them would still compile but would silently swap the bank and ACH limits.
        return Single.zip(
            getUserInfo.fetchUserInfo(GetUserInfoUseCase.Params()),
            getPaymentTypes.fetchPaymentTypes(GetPaymentTypes.Params(PaymentMethodFlow.DIRECT)),
            getTierLimits.execute(GetTierLimits.Params(null, TierTransferType.BANK)),
            getTierLimits.execute(GetTierLimits.Params(null, TierTransferType.ACH)),
            getCurrencies.fetch(FetchWithRefreshFlag.Params()),
            ResultCombiner(params, currencyCode)
        )
    }

    // Combines user info, payment types, bank/ACH tier limits and currencies into a Result
    private class ResultCombiner(
        private val params: Params,
        private val currencyCode: String
    ) : Function5<UserInfo, GetPaymentTypes.Result, GetTierLimits.Result, GetTierLimits.Result, List<Currency>, Result> {
        /**
         * Runs once per zip emission and builds a new list each time, so no state is carried
         * between subscriptions.
         */
        override fun apply(
            userInfo: UserInfo,
            paymentTypesResult: GetPaymentTypes.Result,
            getBankTierLimitsResult: GetTierLimits.Result,
            getAchTierLimitsResult: GetTierLimits.Result,
            currenciesResult: List<Currency>
        ): Result {
            val paymentTypes = paymentTypesResult.paymentTypes
            val paymentTypesList: MutableList<ResultItem> = mutableListOf()
            val isTierLevelOne = userInfo.isTierLevelOne
            // Only WITHDRAWAL and DEPOSIT map to a matching transaction type. BUY and any other
            // request type read both tier limits with UNKNOWN.
            val transactionType = when (params.requestType) {
                PaymentMethodRequestType.WITHDRAWAL -> TierTransactionType.WITHDRAWAL
                PaymentMethodRequestType.DEPOSIT -> TierTransactionType.DEPOSIT
                else -> TierTransactionType.UNKNOWN
            }

            // getLimitByType can return null. A null limit becomes a zero limit in the Result, and
            // its currency fields then fall back to the currency symbol or an empty string.
            val bankTierLimit = getLimitByType(
                getBankTierLimitsResult.data,
                isTierLevelOne,
                transactionType
            )
            val achTierLimit = getLimitByType(
                getAchTierLimitsResult.data,
                isTierLevelOne,
                transactionType
            )
            // Holds the Currency whose code matches the bank limit's currency, ignoring case. It
            // is kept only for tier-level-one users and is null otherwise, which makes
            // tierLimitDecimals 0. With a null bank limit, no code equals null, so it is also
            // null.
            val internationalTierLimit =
                currenciesResult.find { it.code.equals(bankTierLimit?.currency, ignoreCase = true) }
                    .takeIf { isTierLevelOne }

            when (params.requestType) {
                PaymentMethodRequestType.WITHDRAWAL, PaymentMethodRequestType.DEPOSIT -> {
                    // ACH is offered for deposit and withdrawal only when the requested currency
                    // is USD, ignoring case. For example, "usd" adds ACH, while "EUR" leaves bank
                    // transfer as the only option.
                    if (currencyCode.equals(CurrencyCode.USD.value, ignoreCase = true)) {
                        // Only the first entry with type ACH is used. The cast throws if that
                        // entry is not an AchPaymentType, and inside the zip combiner the throw
                        // becomes an error of the returned Single.
                        val item = paymentTypes.find { it.type == PaymentMethodType.ACH }
                            ?.let { it as AchPaymentType }

                        item?.let {
                            paymentTypesList.add(
                                ResultItem(
                                    payment = it,
                                    paymentType = PaymentMethodLocalType.ACH,
                                    phoneNumberRequired = it.phoneNumberRequired(),
                                )
                            )
                        }
                    }

                    // Bank transfer is always appended last for deposit and withdrawal. It has no
                    // backing PaymentType, so payment is null.
                    paymentTypesList.add(
                        ResultItem(
                            payment = null,
                            paymentType = PaymentMethodLocalType.BANK_TRANSFER,
                            phoneNumberRequired = false
                        )
                    )
                }

                // For BUY, the order is card, Google Pay, PayPal, ACH, then bank transfer. Each of
                // the first four is added only if the fetched types contain it. ACH is not gated
                // by currency here.
                PaymentMethodRequestType.BUY -> {
                    val cardPayment = paymentTypes.find { it.type == PaymentMethodType.CREDIT_CARD }
                        ?.let { it as CardPaymentType }
                    // Card, Google Pay and PayPal carry their supportedPairs. ACH and bank
                    // transfer keep the empty default pairs.
                    cardPayment?.let {
                        paymentTypesList.add(
                            ResultItem(
                                payment = it,
                                paymentType = PaymentMethodLocalType.CREDIT_CARD,
                                phoneNumberRequired = false,
                                pairs = it.supportedPairs
                            )
                        )
                    }

                    val googlePayPayment = paymentTypes.find { it.type == PaymentMethodType.GOOGLE_PAY }
                        ?.let { it as GooglePayPaymentType }
                    googlePayPayment?.let {
                        paymentTypesList.add(
                            ResultItem(
                                payment = it,
                                paymentType = PaymentMethodLocalType.GOOGLE_PAY,
                                phoneNumberRequired = false,
                                pairs = it.supportedPairs
                            )
                        )
                    }

                    val payPalPayment = paymentTypes.find { it.type == PaymentMethodType.PAY_PAL }
                        ?.let { it as PayPalPaymentType }
                    payPalPayment?.let {
                        paymentTypesList.add(
                            ResultItem(
                                payment = it,
                                paymentType = PaymentMethodLocalType.PAY_PAL,
                                phoneNumberRequired = false,
                                pairs = it.supportedPairs
                            )
                        )
                    }

                    val achPayment = paymentTypes.find { it.type == PaymentMethodType.ACH }
                        ?.let { it as AchPaymentType }

                    // The phone-number flag comes from the ACH payment type itself, as in the
                    // deposit and withdrawal branch.
                    achPayment?.let {
                        paymentTypesList.add(
                            ResultItem(
                                payment = it,
                                paymentType = PaymentMethodLocalType.ACH,
                                phoneNumberRequired = it.phoneNumberRequired()
                            )
                        )
                    }
                    paymentTypesList.add(
                        ResultItem(
                            payment = null,
                            paymentType = PaymentMethodLocalType.BANK_TRANSFER,
                            phoneNumberRequired = false
                        )
                    )
                }
                else -> {
                    // do nothing, do not add other payment types
                }
            }

            // Each limit's currency code is looked up in the fetched currency list, ignoring case,
            // so its display symbol can be used. A missing currency or a null limit gives no
            // match.
            val bankTierCurrency =
                currenciesResult.find { it.code.equals(bankTierLimit?.currency, ignoreCase = true) }
            val achTierCurrency =
                currenciesResult.find { it.code.equals(achTierLimit?.currency, ignoreCase = true) }
            val usdCurrency =
                currenciesResult.find { it.code.equals(CurrencyCode.USD.value, ignoreCase = true) }

            // Fallbacks: a missing limit gives BigDecimal.ZERO. A currency field prefers the
            // matched currency's symbol, then the limit's raw currency code, then an empty string.
            // For example, a limit in "eur" with a list entry coded "EUR" yields that entry's
            // currencySymbol. USD display falls back to the USD code value and to 2 decimals.
            return Result(
                paymentTypes = paymentTypesList,
                countryCode = userInfo.country,
                isTierLevelOne = isTierLevelOne,
                bankTierLimit = bankTierLimit?.limitLeftToSpend() ?: BigDecimal.ZERO,
                achTierLimit = achTierLimit?.limitLeftToSpend() ?: BigDecimal.ZERO,
                bankTierCurrencyCode = bankTierCurrency?.currencySymbol ?: bankTierLimit?.currency
                    ?: "",
                achTierCurrencyCode = achTierCurrency?.currencySymbol ?: achTierLimit?.currency
                    ?: "",
                usdCurrencyCode = usdCurrency?.currencySymbol ?: CurrencyCode.USD.value,
                usdCurrencyDecimals = usdCurrency?.decimals ?: 2,
                tierLimitDecimals = internationalTierLimit?.decimals ?: 0
            )
        }
    }

    /**
     * currencyCode only gates ACH for deposit and withdrawal. requestType selects the branch and
     * the tier transaction type.
     */
    data class Params(
        val currencyCode: String,
        val requestType: PaymentMethodRequestType
    )

    /**
     * isTierLevelOne and countryCode are copied from user info. tierLimitDecimals is non-zero only
     * for tier-level-one users whose bank limit currency is in the list.
     */
    data class Result(
        val paymentTypes: List<ResultItem>,
        val countryCode: String,
        val isTierLevelOne: Boolean,
        val bankTierLimit: BigDecimal,
        val achTierLimit: BigDecimal,
        val bankTierCurrencyCode: String,
        val achTierCurrencyCode: String,
        val usdCurrencyCode: String,
        val usdCurrencyDecimals: Int,
        val tierLimitDecimals: Int
    )

    /**
     * payment is null only for bank transfer entries. pairs stays empty except for card, Google
     * Pay and PayPal.
     */
    data class ResultItem(
        val payment: PaymentType?,
        val paymentType: PaymentMethodLocalType,
        val phoneNumberRequired: Boolean,
        val pairs: List<String> = emptyList()
    )
}
