package app.analytics

import java.math.BigDecimal
import net.solrarel.common.analytics.AnalyticsPaymentMethod
import net.solrarel.common.analytics.AuthenticationMethod
import net.solrarel.common.analytics.DepositMethod

// This file shows part of the class AnalyticsEvent3. It holds the fiat deposit and withdrawal
// event classes, each with a companion factory that builds its properties.
// Members of the class used here, declared in other parts:
//   fun emptyProperties(): Map<String, String>
sealed class AnalyticsEvent3 : AnalyticsEvent() {
    /**
     * As a data class, equality depends only on eventName and properties, so two events built from
     * the same inputs compare equal.
     */
    data class FiatDepositExitEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : AnalyticsEvent3() {
        companion object {
            /**
             * The exit event carries only the common properties from emptyProperties(), with no
             * deposit details.
             */
            fun create(): FiatDepositExitEvent = FiatDepositExitEvent(
                eventName = AnalyticsEventNames.FIAT_DEPOSIT_MOBILE_EXIT,
                properties = emptyProperties(),
            )
        }
    }

    data class FiatDepositSuccessEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : AnalyticsEvent3() {
        companion object {
            /**
             * All four arguments are stored under their own keys. An empty string is stored as is
             * and is not dropped.
             */
            fun create(
                bankTransferCurrency: String,
                depositMethod: DepositMethod,
                depositBank: String,
                depositAmount: String,
            ): FiatDepositSuccessEvent = FiatDepositSuccessEvent(
                eventName = AnalyticsEventNames.FIAT_DEPOSIT_SUCCESS,
                properties = buildMap {
                    put(AnalyticsPropertyKeys.BANK_TRANSFER_CURRENCY, bankTransferCurrency)
                    put(AnalyticsPropertyKeys.DEPOSIT_METHOD, depositMethod.value)
                    put(AnalyticsPropertyKeys.DEPOSIT_BANK, depositBank)
                    // depositAmount is already a String and is sent unchanged, unlike the
                    // withdrawal events, which format a BigDecimal themselves.
                    put(AnalyticsPropertyKeys.DEPOSIT_AMOUNT, depositAmount)
                    // Added last, so any key that emptyProperties() shares with the entries above
                    // replaces the value put there; moving this line first would let the
                    // event-specific values win instead.
                    putAll(emptyProperties())
                },
            )
        }
    }

    data class FiatWithdrawalAuthenticationSuccessfulEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : AnalyticsEvent3() {
        companion object {
            /**
             * If fromCurrency and toCurrency are equal, both keys are still written, each holding
             * the same value.
             */
            fun create(
                authenticationType: AuthenticationMethod,
                fromCurrency: String,
                toCurrency: String,
                amount: BigDecimal,
                method: AnalyticsPaymentMethod,
            ): FiatWithdrawalAuthenticationSuccessfulEvent = FiatWithdrawalAuthenticationSuccessfulEvent(
                eventName = AnalyticsEventNames.FIAT_WITHDRAWAL_AUTHENTICATION_SUCCESSFUL,
                properties = buildMap {
                    // This key takes authenticationType.name, while the payment method keys take
                    // .value, so the two kinds of enum-like input are reported differently.
                    put(AnalyticsPropertyKeys.TYPE_OF_AUTHENTICATION, authenticationType.name)
                    put(AnalyticsPropertyKeys.WITHDRAWAL_FROM_CURRENCY, fromCurrency)
                    put(AnalyticsPropertyKeys.WITHDRAWAL_TO_CURRENCY, toCurrency)
                    // toPlainString() never uses exponent notation: BigDecimal("1E+3") is sent as
                    // "1000" rather than "1E+3". The scale is kept, so 10.50 is sent as "10.50",
                    // not "10.5".
                    put(AnalyticsPropertyKeys.WITHDRAWAL_AMOUNT, amount.toPlainString())
                    put(AnalyticsPropertyKeys.WITHDRAWAL_METHOD, method.value)
                    putAll(emptyProperties())
                },
            )
        }
    }

    data class FiatWithdrawalEmailConfirmedEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : AnalyticsEvent3() {
        companion object {
            fun create(
                fromCurrency: String,
                toCurrency: String,
                amount: BigDecimal,
                method: AnalyticsPaymentMethod,
            ): FiatWithdrawalEmailConfirmedEvent = FiatWithdrawalEmailConfirmedEvent(
                eventName = AnalyticsEventNames.FIAT_WITHDRAWAL_EMAIL_CONFIRMED,
                properties = buildMap {
                    put(AnalyticsPropertyKeys.WITHDRAWAL_FROM_CURRENCY, fromCurrency)
                    put(AnalyticsPropertyKeys.WITHDRAWAL_TO_CURRENCY, toCurrency)
                    put(AnalyticsPropertyKeys.WITHDRAWAL_AMOUNT, amount.toPlainString())
                    put(AnalyticsPropertyKeys.WITHDRAWAL_METHOD, method.value)
                    putAll(emptyProperties())
                },
            )
        }
    }

    /**
     * errorType is stored unchanged under ERROR_TYPE, next to the same four withdrawal keys that
     * the other withdrawal events use.
     */
    data class FiatWithdrawalErrorEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : AnalyticsEvent3() {
        companion object {
            fun create(
                errorType: String,
                fromCurrency: String,
                toCurrency: String,
                amount: BigDecimal,
                method: AnalyticsPaymentMethod,
            ): FiatWithdrawalErrorEvent = FiatWithdrawalErrorEvent(
                eventName = AnalyticsEventNames.FIAT_WITHDRAWAL_ERROR,
                properties = buildMap {
                    put(AnalyticsPropertyKeys.ERROR_TYPE, errorType)
                    put(AnalyticsPropertyKeys.WITHDRAWAL_FROM_CURRENCY, fromCurrency)
                    put(AnalyticsPropertyKeys.WITHDRAWAL_TO_CURRENCY, toCurrency)
                    put(AnalyticsPropertyKeys.WITHDRAWAL_AMOUNT, amount.toPlainString())
                    put(AnalyticsPropertyKeys.WITHDRAWAL_METHOD, method.value)
                    putAll(emptyProperties())
                },
            )
        }
    }

    data class FiatWithdrawalSuccessEmailSentEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : AnalyticsEvent3() {
        companion object {
            fun create(
                fromCurrency: String,
                toCurrency: String,
                amount: BigDecimal,
                method: AnalyticsPaymentMethod,
            ): FiatWithdrawalSuccessEmailSentEvent = FiatWithdrawalSuccessEmailSentEvent(
                eventName = AnalyticsEventNames.FIAT_WITHDRAWAL_SUCCESS_EMAIL_SENT,
                properties = buildMap {
                    put(AnalyticsPropertyKeys.WITHDRAWAL_FROM_CURRENCY, fromCurrency)
                    put(AnalyticsPropertyKeys.WITHDRAWAL_TO_CURRENCY, toCurrency)
                    put(AnalyticsPropertyKeys.WITHDRAWAL_AMOUNT, amount.toPlainString())
                    put(AnalyticsPropertyKeys.WITHDRAWAL_METHOD, method.value)
                    putAll(emptyProperties())
                },
            )
        }
    }

    /**
     * This event shares its property set with ExitFiatWithdrawalAmountEvent and differs from it
     * only in eventName.
     */
    data class ExitFiatWithdrawalPreviewEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : AnalyticsEvent3() {
        companion object {
            fun create(
                fromCurrency: String,
                toCurrency: String,
                amount: BigDecimal,
                method: AnalyticsPaymentMethod,
            ): ExitFiatWithdrawalPreviewEvent = ExitFiatWithdrawalPreviewEvent(
                eventName = AnalyticsEventNames.EXIT_FIAT_WITHDRAWAL_PREVIEW,
                properties = buildMap {
                    put(AnalyticsPropertyKeys.WITHDRAWAL_FROM_CURRENCY, fromCurrency)
                    put(AnalyticsPropertyKeys.WITHDRAWAL_TO_CURRENCY, toCurrency)
                    put(AnalyticsPropertyKeys.WITHDRAWAL_AMOUNT, amount.toPlainString())
                    put(AnalyticsPropertyKeys.WITHDRAWAL_METHOD, method.value)
                    putAll(emptyProperties())
                },
            )
        }
    }

    data class ExitFiatWithdrawalAmountEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : AnalyticsEvent3() {
        companion object {
            fun create(
                fromCurrency: String,
                toCurrency: String,
                amount: BigDecimal,
                method: AnalyticsPaymentMethod,
            ): ExitFiatWithdrawalAmountEvent = ExitFiatWithdrawalAmountEvent(
                eventName = AnalyticsEventNames.EXIT_FIAT_WITHDRAWAL_AMOUNT,
                properties = buildMap {
                    put(AnalyticsPropertyKeys.WITHDRAWAL_FROM_CURRENCY, fromCurrency)
                    put(AnalyticsPropertyKeys.WITHDRAWAL_TO_CURRENCY, toCurrency)
                    put(AnalyticsPropertyKeys.WITHDRAWAL_AMOUNT, amount.toPlainString())
                    put(AnalyticsPropertyKeys.WITHDRAWAL_METHOD, method.value)
                    putAll(emptyProperties())
                },
            )
        }
    }
}
