/*
 * Builds analytics events for onboarding, login, earn, lending promotion and web event bus flows
 * as subclasses of the sealed AnalyticsEvent2, which supplies the providers, properties and
 * logIfDisabled values that AnalyticsEvent exposes. Each subclass has a companion create factory
 * that reads the current AppType from an AppTypeProvider, picks an event name and builds a
 * String-to-String property map. Most factories append appTypeProperties with the map plus
 * operator, so those events also carry a product source of Simple-App or Pro-App. A subclass that
 * does not redeclare analyticsProviders, properties or logIfDisabled falls back to the base
 * defaults: Mixpanel and Bitstamp, a null map, and false.
 */
package app.analytics

import app.providers.AppTypeProvider
import app.earn.EarnFieldLabels.INSTANCE as EarnFieldLabels
import app.earn.EarnPageLabels.INSTANCE as EarnPageLabels
import net.solrarel.common.analytics.AnalyticsAmountFormatter
import net.solrarel.common.analytics.AnalyticsProvider
import java.math.BigDecimal
import net.solrarel.data.di.interceptors.AppType
import unnamed.AnalyticsEventNames.INSTANCE as AnalyticsEventNames
import unnamed.AnalyticsEventNames2.INSTANCE as AnalyticsEventNames2
import unnamed.AnalyticsPropertyKeys.INSTANCE as AnalyticsPropertyKeys
import unnamed.AnalyticsPropertyNames.INSTANCE as AnalyticsPropertyNames

/**
 *  This is an extension of [AnalyticsEvent].
 */
sealed class AnalyticsEvent2(
    private val baseEventName: String = "",
    private val baseProperties: Map<String, String>? = null,
    private val baseLogIfDisabled: Boolean = false,
    private val baseAnalyticsProviders: List<AnalyticsProvider> = listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.BITSTAMP),
) : AnalyticsEvent() {
    /**
     * Every subclass calls the no-argument constructor, so this resolves to Mixpanel plus Bitstamp
     * unless the subclass redeclares analyticsProviders in its own constructor.
     */
    override val analyticsProviders = baseAnalyticsProviders

    /**
     * Can be null: AppOpenEvent never redeclares properties, and GenericWebEventBusEvent may pass
     * null, so whatever reads this value has to allow for a missing map.
     */
    override val properties = baseProperties

    /**
     * False unless a subclass redeclares it; LoginEvent, ConfirmEmailEvent,
     * ResendEmailConfirmationEvent and SetPasswordEvent set it to true, while SetPinEvent and the
     * earn events keep false.
     */
    override val logIfDisabled = baseLogIfDisabled

    /**
     * appTypeProperties returns a one-entry map keyed by the earn productSource label. With the
     * map plus operator the right-hand map wins on a duplicate key, so appending it last replaces
     * any productSource entry already on the left. The when has no else branch, so adding an
     * AppType constant stops this and the factory whens below from compiling until each handles
     * it.
     */
    companion object {
        /** Adds [appType] to event properties that can then
         *  be appended to your analytics params using the `+` operator.
         */
        fun appTypeProperties(appType: AppType) = mapOf(
            EarnFieldLabels.productSource to when (appType) {
                AppType.SIMPLE -> "Simple-App"
                AppType.ADVANCED -> "Pro-App"
            },
        )
    }

    /**
     * Sent only to Firebase instead of the base Mixpanel and Bitstamp pair, and it carries no
     * properties, so properties stays null from the base.
     */
    data class AppOpenEvent(
        override val eventName: String,
        override val analyticsProviders: List<AnalyticsProvider>,
    ) : AnalyticsEvent2() {
        companion object {
            /**
             * Takes no inputs and reads no app type, so both apps produce the same event.
             */
            fun create(): AppOpenEvent {
                return AppOpenEvent(
                    eventName = AnalyticsEventNames.appOpen,
                    analyticsProviders = listOf(AnalyticsProvider.FIREBASE),
                )
            }
        }
    }

    /**
     * Client-side error event sent to the base Mixpanel and Bitstamp providers; every factory
     * fills errorType, errorCode, processType and errorDescription.
     */
    data class ClientErrorEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : AnalyticsEvent2() {
        companion object {
            /**
             * A null Ixsafen code becomes an empty description. The error code is always "400"
             * whatever Ixsafen returned.
             */
            fun createIxsafenError(ixsafenErrorCode: String?) = ClientErrorEvent(
                eventName = AnalyticsEventNames.clientError,
                properties = mapOf(
                    AnalyticsPropertyKeys.errorType to "Ixsafen",
                    AnalyticsPropertyKeys.errorDescription to (ixsafenErrorCode ?: ""),
                    AnalyticsPropertyKeys.errorCode to "400",
                    AnalyticsPropertyKeys.processType to "onboarding",
                ),
            )
            /**
             * The country is put into the description exactly as given, so a selectedCountry of XX
             * gives "Country XX is not allowed in residency screen.".
             */
            fun createInvalidCountry(selectedCountry: String) = ClientErrorEvent(
                eventName = AnalyticsEventNames.clientError,
                properties = mapOf(
                    AnalyticsPropertyKeys.errorType to "form_validation",
                    AnalyticsPropertyKeys.errorCode to "invalid_country",
                    AnalyticsPropertyKeys.processType to "onboarding_registration",
                    AnalyticsPropertyKeys.errorDescription to "Country $selectedCountry is not allowed in residency screen.",
                ),
            )
            /**
             * Uses the same error type, code and process as createInvalidCountry and differs only
             * in the description; because selectedState is nullable, a null state is written as
             * the text null, giving "State null is not allowed in residency screen.".
             */
            fun createInvalidState(selectedState: String?) = ClientErrorEvent(
                eventName = AnalyticsEventNames.clientError,
                properties = mapOf(
                    AnalyticsPropertyKeys.errorType to "form_validation",
                    AnalyticsPropertyKeys.errorCode to "invalid_country",
                    AnalyticsPropertyKeys.processType to "onboarding_registration",
                    AnalyticsPropertyKeys.errorDescription to "State $selectedState is not allowed in residency screen.",
                ),
            )
        }
    }

    /**
     * Confirmation of an earn deposit amount. The properties pair the formatted crypto and fiat
     * amounts with the asset code and the product terms, then add the product source.
     */
    data class ConfirmEarnDepositAmountEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : AnalyticsEvent2() {
        companion object {
            /**
             * fiatCurrencyCode comes before cryptoCurrencyCode even though cryptoAmount comes
             * before fiatAmount. Both codes are Strings, so a positional caller that swaps them
             * still compiles and formats each amount with the wrong code. rewardApy,
             * durationPeriod, distributionType and yieldType are logged as passed.
             */
            fun create(
                appTypeProvider: AppTypeProvider,
                cryptoAmount: BigDecimal,
                fiatAmount: BigDecimal,
                fiatCurrencyCode: String,
                cryptoCurrencyCode: String,
                rewardApy: String,
                durationPeriod: String,
                distributionType: String,
                yieldType: String,
            ): ConfirmEarnDepositAmountEvent {
                // The app type only decides the product source entry here; the event name is the
                // same for both apps.
                val appType = appTypeProvider.appType

                // Each label is wrapped in a string template, which turns it into its String form,
                // so the key is a String whatever type the label has.
                return ConfirmEarnDepositAmountEvent(
                    eventName = EarnPageLabels.confirmEarnDepositAmount,
                    properties = mapOf(
                        "${EarnFieldLabels.earnAssetAmount}" to AnalyticsAmountFormatter.format(cryptoAmount, cryptoCurrencyCode),
                        "${EarnFieldLabels.earnAssetValue}" to AnalyticsAmountFormatter.format(fiatAmount, fiatCurrencyCode),
                        "${EarnFieldLabels.earnAsset}" to cryptoCurrencyCode,
                        "${EarnFieldLabels.earnRewardApy}" to rewardApy,
                        "${EarnFieldLabels.earnDurationPeriod}" to durationPeriod,
                        "${EarnFieldLabels.earnRewardDistribution}" to distributionType,
                        "${EarnFieldLabels.yieldType}" to yieldType,
                    ) + appTypeProperties(appType),
                )
            }
        }
    }

    /**
     * Email confirmation step, sent by default to every AnalyticsProvider constant and built with
     * logIfDisabled set to true.
     */
    data class ConfirmEmailEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
        override val logIfDisabled: Boolean,
        override val analyticsProviders: List<AnalyticsProvider> = AnalyticsProvider.values().toList(),
    ) : AnalyticsEvent2() {
        companion object {
            fun create(appTypeProvider: AppTypeProvider): ConfirmEmailEvent {
                val appType = appTypeProvider.appType

                // The properties map is passed by position as the second argument; mutableMapOf
                // plus appTypeProperties gives a new map whose only entry is the product source.
                return ConfirmEmailEvent(
                    eventName = when (appType) {
                        // The two app types take the name from different tables:
                        // AnalyticsEventNames2 for simple and AnalyticsEventNames for advanced.
                        AppType.SIMPLE -> AnalyticsEventNames2.confirmEmail
                        AppType.ADVANCED -> AnalyticsEventNames.confirmEmail
                    },
                    mutableMapOf<String, String>() + appTypeProperties(appType),
                    logIfDisabled = true,
                )
            }
        }
    }

    /**
     * Crypto deposit info screen, sent to every provider by default; unlike the earn events, its
     * currency and source keys come from AnalyticsPropertyNames.
     */
    data class CryptoDepositInfoEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
        override val analyticsProviders: List<AnalyticsProvider> = AnalyticsProvider.values().toList(),
    ) : AnalyticsEvent2() {
        companion object {
            fun create(
                appTypeProvider: AppTypeProvider,
                currency: String,
                source: String,
            ): CryptoDepositInfoEvent {
                val appType = appTypeProvider.appType

                // currency and source are logged as passed, and the product source entry is added
                // after them.
                return CryptoDepositInfoEvent(
                    eventName = EarnPageLabels.cryptoDepositInfo,
                    properties = mapOf(
                        AnalyticsPropertyNames.cryptoCurrency to currency,
                        AnalyticsPropertyNames.source to source,
                    ) + appTypeProperties(appType),
                )
            }
        }
    }

    /**
     * Earn asset information page, logged under the earn labels with the base Mixpanel and
     * Bitstamp providers.
     */
    data class EarnAssetInformationPageEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : AnalyticsEvent2() {
        companion object {
            fun create(
                appTypeProvider: AppTypeProvider,
                source: String,
                currencyCode: String,
                rewardApy: String,
                durationPeriod: String,
                distributionType: String,
                yieldType: String,
                isOwned: Boolean,
            ): EarnAssetInformationPageEvent {
                val appType = appTypeProvider.appType

                // isOwned is stored through toString, so the ownership value is the text true or
                // false.
                return EarnAssetInformationPageEvent(
                    eventName = EarnPageLabels.earnAssetInformationPage,
                    properties = mapOf(
                        "${EarnFieldLabels.source}" to source,
                        "${EarnFieldLabels.earnAsset}" to currencyCode,
                        "${EarnFieldLabels.earnRewardApy}" to rewardApy,
                        "${EarnFieldLabels.earnDurationPeriod}" to durationPeriod,
                        "${EarnFieldLabels.earnRewardDistribution}" to distributionType,
                        "${EarnFieldLabels.yieldType}" to yieldType,
                        "${EarnFieldLabels.userOwnership}" to isOwned.toString(),
                    ) + appTypeProperties(appType),
                )
            }
        }
    }

    /**
     * Uses the same inputs and property keys as ConfirmEarnDepositAmountEvent and differs only in
     * the insufficient-balance event name. Each earn builder makes its own map, so adding a field
     * to one does not change the others.
     */
    data class EarnDepositInsufficientBalanceEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : AnalyticsEvent2() {
        companion object {
            fun create(
                appTypeProvider: AppTypeProvider,
                cryptoAmount: BigDecimal,
                fiatAmount: BigDecimal,
                fiatCurrencyCode: String,
                cryptoCurrencyCode: String,
                rewardApy: String,
                durationPeriod: String,
                distributionType: String,
                yieldType: String,
            ): EarnDepositInsufficientBalanceEvent {
                val appType = appTypeProvider.appType

                // The amounts are formatted the same way as in the confirmation event, so a
                // dashboard can compare values across the deposit steps.
                return EarnDepositInsufficientBalanceEvent(
                    eventName = EarnPageLabels.earnDepositInsufficientBalance,
                    properties = mapOf(
                        "${EarnFieldLabels.earnAssetAmount}" to AnalyticsAmountFormatter.format(cryptoAmount, cryptoCurrencyCode),
                        "${EarnFieldLabels.earnAssetValue}" to AnalyticsAmountFormatter.format(fiatAmount, fiatCurrencyCode),
                        "${EarnFieldLabels.earnAsset}" to cryptoCurrencyCode,
                        "${EarnFieldLabels.earnRewardApy}" to rewardApy,
                        "${EarnFieldLabels.earnDurationPeriod}" to durationPeriod,
                        "${EarnFieldLabels.earnRewardDistribution}" to distributionType,
                        "${EarnFieldLabels.yieldType}" to yieldType,
                    ) + appTypeProperties(appType),
                )
            }
        }
    }

    /**
     * Successful earn deposit. It has the same properties as the other deposit events, and only
     * the event name sets it apart.
     */
    data class EarnDepositSuccessfulEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : AnalyticsEvent2() {
        companion object {
            fun create(
                appTypeProvider: AppTypeProvider,
                cryptoAmount: BigDecimal,
                fiatAmount: BigDecimal,
                fiatCurrencyCode: String,
                cryptoCurrencyCode: String,
                rewardApy: String,
                durationPeriod: String,
                distributionType: String,
                yieldType: String,
            ): EarnDepositSuccessfulEvent {
                val appType = appTypeProvider.appType

                // If the same amounts are passed in as at the confirmation step, the formatted
                // amount strings match those of ConfirmEarnDepositAmountEvent.
                return EarnDepositSuccessfulEvent(
                    eventName = EarnPageLabels.earnDepositSuccessful,
                    properties = mapOf(
                        "${EarnFieldLabels.earnAssetAmount}" to AnalyticsAmountFormatter.format(cryptoAmount, cryptoCurrencyCode),
                        "${EarnFieldLabels.earnAssetValue}" to AnalyticsAmountFormatter.format(fiatAmount, fiatCurrencyCode),
                        "${EarnFieldLabels.earnAsset}" to cryptoCurrencyCode,
                        "${EarnFieldLabels.earnRewardApy}" to rewardApy,
                        "${EarnFieldLabels.earnDurationPeriod}" to durationPeriod,
                        "${EarnFieldLabels.earnRewardDistribution}" to distributionType,
                        "${EarnFieldLabels.yieldType}" to yieldType,
                    ) + appTypeProperties(appType),
                )
            }
        }
    }

    /**
     * Earn home page visit, carrying only the entry source and the product source.
     */
    data class EarnHomePageEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : AnalyticsEvent2() {
        companion object {
            fun create(appTypeProvider: AppTypeProvider, source: String): EarnHomePageEvent {
                val appType = appTypeProvider.appType

                // source is logged as passed under the earn source label, and the product source
                // entry follows.
                return EarnHomePageEvent(
                    eventName = EarnPageLabels.earnHomePage,
                    properties = mapOf(
                        "${EarnFieldLabels.source}" to source,
                    ) + appTypeProperties(appType),
                )
            }
        }
    }

    /**
     * Successful earn withdrawal. It reuses the deposit property keys, so the event name is the
     * only thing that tells a withdrawal from a deposit.
     */
    data class EarnWithdrawalSuccessfulEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : AnalyticsEvent2() {
        companion object {
            fun create(
                appTypeProvider: AppTypeProvider,
                cryptoAmount: BigDecimal,
                fiatAmount: BigDecimal,
                fiatCurrencyCode: String,
                cryptoCurrencyCode: String,
                rewardApy: String,
                durationPeriod: String,
                distributionType: String,
                yieldType: String,
            ): EarnWithdrawalSuccessfulEvent {
                val appType = appTypeProvider.appType

                // The amount arguments keep the deposit builders' order, crypto before fiat, while
                // the currency codes still come fiat first.
                return EarnWithdrawalSuccessfulEvent(
                    eventName = EarnPageLabels.earnWithdrawalSuccessful,
                    properties = mapOf(
                        "${EarnFieldLabels.earnAssetAmount}" to AnalyticsAmountFormatter.format(cryptoAmount, cryptoCurrencyCode),
                        "${EarnFieldLabels.earnAssetValue}" to AnalyticsAmountFormatter.format(fiatAmount, fiatCurrencyCode),
                        "${EarnFieldLabels.earnAsset}" to cryptoCurrencyCode,
                        "${EarnFieldLabels.earnRewardApy}" to rewardApy,
                        "${EarnFieldLabels.earnDurationPeriod}" to durationPeriod,
                        "${EarnFieldLabels.earnRewardDistribution}" to distributionType,
                        "${EarnFieldLabels.yieldType}" to yieldType,
                    ) + appTypeProperties(appType),
                )
            }
        }
    }

    /**
     * Event relayed from the web event bus; the caller supplies the name and properties, not the
     * fixed name tables.
     */
    data class GenericWebEventBusEvent(
        override val eventName: String,
        override val properties: Map<String, String>? = null,
        override val analyticsProviders: List<AnalyticsProvider> = AnalyticsProvider.values().toList(),
    ) : AnalyticsEvent2() {
        companion object {
            /**
             * Only the account activation event goes to every provider, and without properties.
             */
            fun create(eventName: String, properties: Map<String, String>?): GenericWebEventBusEvent {
                // The name is compared by value with startAccountActivation. Any other name keeps
                // the caller's properties, which may be null, and goes only to Mixpanel and
                // Bitstamp. For example, create(startAccountActivation, a map) drops the map,
                // while create(anotherName, null) keeps null.
                return when (eventName) {
                    AnalyticsEventNames.startAccountActivation -> GenericWebEventBusEvent(
                        eventName = eventName,
                    )

                    else -> GenericWebEventBusEvent(
                        eventName = eventName,
                        properties = properties,
                        analyticsProviders = listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.BITSTAMP),
                    )
                }
            }
        }
    }

    /**
     * Lending promotion click. It goes to every provider by default, and its name depends on the
     * app type.
     */
    data class LendingCampaignFebClickEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
        override val analyticsProviders: List<AnalyticsProvider> = AnalyticsProvider.values().toList(),
    ) : AnalyticsEvent2() {
        companion object {
            fun create(
                appTypeProvider: AppTypeProvider,
            ): LendingCampaignFebClickEvent {
                val appType = appTypeProvider.appType
                // Only the properties list the product source; the name tables also differ by app,
                // so the app type shows up in both the name and the properties.
                return LendingCampaignFebClickEvent(
                    eventName = when (appType) {
                        AppType.SIMPLE -> AnalyticsEventNames2.lendingPromoFeb2024SimpleCtaClick
                        AppType.ADVANCED -> AnalyticsEventNames.lendingPromoFeb2024ProCtaClick
                    },
                    properties = mutableMapOf<String, String>() + appTypeProperties(appType),
                )
            }
        }
    }

    /**
     * Lending promotion modal display, built the same way as the click event: every provider, a
     * name chosen per app type, and only the product source as properties.
     */
    data class LendingCampaignFebDisplayEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
        override val analyticsProviders: List<AnalyticsProvider> = AnalyticsProvider.values().toList(),
    ) : AnalyticsEvent2() {
        companion object {
            fun create(
                appTypeProvider: AppTypeProvider,
            ): LendingCampaignFebDisplayEvent {
                val appType = appTypeProvider.appType
                return LendingCampaignFebDisplayEvent(
                    eventName = when (appType) {
                        AppType.SIMPLE -> AnalyticsEventNames2.lendingPromoFeb2024SimpleModalDisplay
                        AppType.ADVANCED -> AnalyticsEventNames.lendingPromoFeb2024ProModalDisplay
                    },
                    properties = mutableMapOf<String, String>() + appTypeProperties(appType),
                )
            }
        }
    }

    /**
     * Login step, using the base Mixpanel and Bitstamp providers with logIfDisabled set to true.
     */
    data class LoginEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
        override val logIfDisabled: Boolean,
    ) : AnalyticsEvent2() {
        companion object {
            /**
             * The suppression keeps appType as its own variable. Moving it into the when subject
             * would limit its scope to the when, but the properties line below also needs it.
             */
            @Suppress("MoveVariableDeclarationIntoWhen")
            fun create(appTypeProvider: AppTypeProvider): LoginEvent {
                val appType = appTypeProvider.appType

                // The properties map holds only the product source entry, as in the other
                // onboarding step events.
                return LoginEvent(
                    eventName = when (appType) {
                        AppType.SIMPLE -> AnalyticsEventNames2.login
                        AppType.ADVANCED -> AnalyticsEventNames.login
                    },
                    properties = mutableMapOf<String, String>() + appTypeProperties(appType),
                    logIfDisabled = true,
                )
            }
        }
    }

    /**
     * Email confirmation resend, built like ConfirmEmailEvent but with the base Mixpanel and
     * Bitstamp providers.
     */
    data class ResendEmailConfirmationEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
        override val logIfDisabled: Boolean,
    ) : AnalyticsEvent2() {
        companion object {
            fun create(appTypeProvider: AppTypeProvider): ResendEmailConfirmationEvent {
                val appType = appTypeProvider.appType

                // logIfDisabled is set to true, the same as for the other email and password
                // steps.
                return ResendEmailConfirmationEvent(
                    eventName = when (appType) {
                        AppType.SIMPLE -> AnalyticsEventNames2.resendEmailConfirmation
                        AppType.ADVANCED -> AnalyticsEventNames.resendEmailConfirmation
                    },
                    properties = mutableMapOf<String, String>() + appTypeProperties(appType),
                    logIfDisabled = true,
                )
            }
        }
    }

    /**
     * Password setup step, using the base providers with logIfDisabled set to true.
     */
    data class SetPasswordEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
        override val logIfDisabled: Boolean,
    ) : AnalyticsEvent2() {
        companion object {
            fun create(appTypeProvider: AppTypeProvider): SetPasswordEvent {
                val appType = appTypeProvider.appType

                return SetPasswordEvent(
                    eventName = when (appType) {
                        AppType.SIMPLE -> AnalyticsEventNames2.setPassword
                        AppType.ADVANCED -> AnalyticsEventNames.setPassword
                    },
                    properties = mutableMapOf<String, String>() + appTypeProperties(appType),
                    logIfDisabled = true,
                )
            }
        }
    }

    /**
     * PIN setup step. Unlike SetPasswordEvent it does not redeclare logIfDisabled, so it keeps the
     * base value of false.
     */
    data class SetPinEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : AnalyticsEvent2() {
        companion object {
            fun create(appTypeProvider: AppTypeProvider): SetPinEvent {
                val appType = appTypeProvider.appType

                // The name comes from AnalyticsEventNames2 for simple and AnalyticsEventNames for
                // advanced, as in the other onboarding steps.
                return SetPinEvent(
                    eventName = when (appType) {
                        AppType.SIMPLE -> AnalyticsEventNames2.setPin
                        AppType.ADVANCED -> AnalyticsEventNames.setPin
                    },
                    properties = mutableMapOf<String, String>() + appTypeProperties(appType),
                )
            }
        }
    }

    /**
     * Start of an earn deposit, sent to the base Mixpanel and Bitstamp providers.
     */
    data class StartEarnDepositEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : AnalyticsEvent2() {
        companion object {
            /**
             * source and currencyCode are logged as passed under the earn source and asset labels,
             * followed by the product source entry.
             */
            fun create(appTypeProvider: AppTypeProvider, source: String, currencyCode: String): StartEarnDepositEvent {
                val appType = appTypeProvider.appType

                return StartEarnDepositEvent(
                    eventName = EarnPageLabels.startEarnDeposit,
                    properties = mapOf(
                        "${EarnFieldLabels.source}" to source,
                        "${EarnFieldLabels.earnAsset}" to currencyCode,
                    ) + appTypeProperties(appType),
                )
            }
        }
    }
}
