package app.analytics

import java.math.BigDecimal
import net.solrarel.common.analytics.AnalyticsAmountFormatter
import net.solrarel.common.analytics.AnalyticsPaymentMethod
import net.solrarel.common.analytics.AnalyticsProvider
import net.solrarel.common.analytics.AuthenticationMethod
import net.solrarel.data.model.local.enums.SelectedPaymentType

/**
 * The class is sealed, so every event type lives in this file and a when over AnalyticsEvent can
 * be exhaustive.
 */
sealed class AnalyticsEvent : BaseAnalyticsEvent() {

    abstract val eventName: String
    
    /**
     * CompleteSignUpEvent overrides this default with a nullable property that can be null.
     */
    open val properties: Map<String, String>? = emptyProperties()
    
    open val logIfDisabled = true
    
    /**
     * Defaults to every provider, so a newly added provider receives all events that don't
     * override this list.
     */
    open val analyticsProviders = AnalyticsProvider.values().toList()
    
    data class CompleteSignUpEvent(
        override val eventName: String,
        override val properties: Map<String, String>? = null,
        override val logIfDisabled: Boolean = true,
        override val analyticsProviders: List<AnalyticsProvider> = AnalyticsProvider.values().toList()
    ) : AnalyticsEvent() {
        companion object {
            // Without a token the properties stay null; with one they are an empty map.
            fun create(token: String?) = when {
                // An empty token is treated the same as a missing one. The token value itself is
                // never copied into the properties.
                token.isNullOrEmpty() -> CompleteSignUpEvent(
                    eventName = AnalyticsEventNames.completeSignUp
                )
                else -> CompleteSignUpEvent(
                    eventName = AnalyticsEventNames.completeSignUp,
                    properties = mapOf(
                    )
                )
            }
        }
    }
    
    data class ConfirmCryptoWithdrawalAmountEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent() {
        companion object {
            /**
             * Amounts go through toPlainString, so a value such as 1E-8 is sent as "0.00000001"
             * rather than in exponent form. The maps are joined with +, where a later map wins on
             * a duplicate key, so an entry from emptyProperties() would replace one with the same
             * key above it.
             */
            fun create(
                currencyCode: String,
                cryptoAmount: BigDecimal,
                quoteType: String = "crypto",
                recommendedAmount: Boolean
            ) = ConfirmCryptoWithdrawalAmountEvent(
                eventName = AnalyticsEventNames.confirmCryptoWithdrawalAmount,
                properties = mapOf(
                    AnalyticsPropertyKeys.cryptoCurrency to currencyCode,
                    AnalyticsPropertyKeys.cryptoAmount to cryptoAmount.toPlainString()
                ) + mapOf(
                    AnalyticsPropertyKeys.quoteType to quoteType,
                    AnalyticsPropertyKeys.recommendedAmount to recommendedAmount.toString()
                ) + emptyProperties()
            )
        }
    }
    
    data class ConfirmDirectCryptoPurchasePreviewEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent() {
        companion object {
            /**
             * The counter side is reported as fiat and the base side as crypto, so swapping these
             * arguments at a call site swaps what the two properties mean.
             */
            fun create(
                selectedPaymentType: SelectedPaymentType,
                baseAmount: BigDecimal,
                baseCurrency: String,
                counterAmount: BigDecimal,
                counterCurrency: String
            ) = ConfirmDirectCryptoPurchasePreviewEvent(
                eventName = AnalyticsEventNames.confirmDirectCryptoPurchasePreview,
                properties = mapOf(
                    AnalyticsPropertyKeys.paymentMethod to when (selectedPaymentType) {
                        SelectedPaymentType.PAYPAL -> "PayPal"
                        SelectedPaymentType.CREDIT_CARD -> "Credit Card"
                        SelectedPaymentType.GOOGLE_PAY -> "GooglePay"
                        // NONE still sends the payment method key, with an empty string as its
                        // value.
                        SelectedPaymentType.NONE -> ""
                    },
                    AnalyticsPropertyKeys.fiatAmount to AnalyticsAmountFormatter.format(
                        counterAmount,
                        counterCurrency
                    ),
                    AnalyticsPropertyKeys.fiatCurrency to counterCurrency,
                    AnalyticsPropertyKeys.cryptoAmount to AnalyticsAmountFormatter.format(
                        baseAmount,
                        baseCurrency
                    ),
                    AnalyticsPropertyKeys.cryptoCurrency to baseCurrency
                )
            )
        }
    }
    
    data class ConfirmFiatWithdrawalAmountEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent() {
        companion object {
            fun create(
                fromCurrency: String,
                toCurrency: String,
                amount: BigDecimal,
                method: AnalyticsPaymentMethod
            ) = ConfirmFiatWithdrawalAmountEvent(
                eventName = AnalyticsEventNames.confirmFiatWithdrawalAmount,
                properties = mapOf(
                    AnalyticsPropertyKeys.withdrawalFromCurrency to fromCurrency,
                    AnalyticsPropertyKeys.withdrawalToCurrency to toCurrency,
                    AnalyticsPropertyKeys.withdrawalAmount to amount.toPlainString(),
                    AnalyticsPropertyKeys.withdrawalMethod to method.value
                ) + emptyProperties()
            )
        }
    }
    
    /**
     * This builds the same four properties as ConfirmFiatWithdrawalAmountEvent, and only the event
     * name differs.
     */
    data class ConfirmFiatWithdrawalPreviewEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent() {
        companion object {
            fun create(
                fromCurrency: String,
                toCurrency: String,
                amount: BigDecimal,
                method: AnalyticsPaymentMethod
            ) = ConfirmFiatWithdrawalPreviewEvent(
                eventName = AnalyticsEventNames.confirmFiatWithdrawalPreview,
                properties = mapOf(
                    AnalyticsPropertyKeys.withdrawalFromCurrency to fromCurrency,
                    AnalyticsPropertyKeys.withdrawalToCurrency to toCurrency,
                    AnalyticsPropertyKeys.withdrawalAmount to amount.toPlainString(),
                    AnalyticsPropertyKeys.withdrawalMethod to method.value
                ) + emptyProperties()
            )
        }
    }
    
    /**
     * This event overrides no properties, so it carries the base default from emptyProperties().
     */
    data class CryptoCurrencySelectionScreenEvent(
        override val eventName: String
    ) : AnalyticsEvent() {
        companion object {
            fun create() = CryptoCurrencySelectionScreenEvent(
                eventName = AnalyticsEventNames.cryptoCurrencySelectionScreen
            )
        }
    }
    
    data class CryptoWithdrawalAuthenticatedEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent() {
        companion object {
            /**
             * The enum constant's name is sent, so renaming a constant of AuthenticationMethod
             * changes the reported value.
             */
            fun create(
                authenticationType: AuthenticationMethod
            ) = CryptoWithdrawalAuthenticatedEvent(
                eventName = AnalyticsEventNames.cryptoWithdrawalAuthenticated,
                properties = mapOf(
                    AnalyticsPropertyKeys.typeOfAuthentication to authenticationType.name
                ) + emptyProperties()
            )
        }
    }
    
    data class CryptoWithdrawalSuccessfulEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent() {
        companion object {
            fun create(
                currencyCode: String,
                cryptoAmount: BigDecimal,
                withdrawalFee: BigDecimal
            ) = CryptoWithdrawalSuccessfulEvent(
                eventName = AnalyticsEventNames.cryptoWithdrawalSuccessful,
                properties = mapOf(
                    AnalyticsPropertyKeys.cryptoCurrency to currencyCode,
                    AnalyticsPropertyKeys.cryptoAmount to cryptoAmount.toPlainString()
                ) + mapOf(
                    AnalyticsPropertyKeys.withdrawalFee to withdrawalFee.toPlainString()
                ) + emptyProperties()
            )
        }
    }
}
