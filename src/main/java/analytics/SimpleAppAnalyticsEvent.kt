/*
 * Defines the analytics events for the Simple App flows as a sealed family of nested data classes,
 * each created through a companion factory rather than its constructor. Each factory picks an
 * event name from the imported name holders and builds the event-specific properties. It then
 * merges in the shared product-source entry from the outer companion with Map plus, which returns
 * a new read-only map. Callers use the finished events through the AnalyticsEvent contract: a
 * name, properties, a logIfDisabled flag and a provider list. Every factory reads the same shared
 * map when it is called, so that map must stay unchanged for events to be tagged consistently.
 */
package analytics

import app.analytics.AnalyticsEvent
import net.solrarel.common.analytics.AnalyticsProvider
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.model.remote.UserInfoVerificationStatus
import unnamed.AnalyticsEventNames.INSTANCE as AnalyticsEventNames
import unnamed.AnalyticsEventNames2.INSTANCE as AnalyticsEventNames2
import unnamed.AnalyticsPropertyNames.INSTANCE as AnalyticsPropertyNames

/**
 * Every subclass calls this constructor with no arguments. Any member a subclass does not
 * redeclare therefore takes these defaults: logIfDisabled false, and delivery to MIXPANEL and
 * BITSTAMP only. Subclasses that redeclare analyticsProviders as AnalyticsProvider.values() go to
 * every provider instead.
 */
sealed class SimpleAppAnalyticsEvent(
    override val eventName: String = "",
    override val properties: Map<String, String>? = null,
    override val logIfDisabled: Boolean = false,
    override val analyticsProviders: List<AnalyticsProvider> = listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.BITSTAMP),
) : AnalyticsEvent() {

    /**
     * Complete Onboarding Verification event.
     *
     * @property eventName Event name
     * @property properties Attributes of the event
     *
     */

    internal data class CompleteOnboardingVerificationEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
        override val analyticsProviders: List<AnalyticsProvider> = AnalyticsProvider.values().toList(),
    ) : SimpleAppAnalyticsEvent() {
        internal companion object {

            fun fromUserInfo(user: UserInfo): CompleteOnboardingVerificationEvent {
                // The when is an expression over the enum with no else branch, so adding a
                // UserInfoVerificationStatus constant breaks compilation until it is mapped here.
                // PENDING and UNVERIFIED both report "Blocked", so only VERIFIED yields
                // "Verified".
                val verificationStatus = when (user.userInfoVerificationStatus) {
                    UserInfoVerificationStatus.VERIFIED -> "Verified"
                    UserInfoVerificationStatus.PENDING -> "Blocked"
                    UserInfoVerificationStatus.UNVERIFIED -> "Blocked"
                }
                // The shared map sits on the right of plus, so its productSource value wins if a
                // key ever collides. A verified user gives {verificationStatus: "Verified",
                // productSource: "Simple-App"}.
                return CompleteOnboardingVerificationEvent(
                    eventName = AnalyticsEventNames.completeOnboardingVerification,
                    properties = mutableMapOf(
                        AnalyticsPropertyNames.verificationStatus to verificationStatus,
                    ) + propertiesWithAppSource,
                )
            }

        }
    }

    /**
     * Complete Sign Up event.
     *
     * @property eventName Event name
     * @property properties Attributes of the event
     *
     */

    internal data class CompleteSignUpEvent(
        override val eventName: String,
        override val properties: Map<String, String>? = null,
        override val logIfDisabled: Boolean = true,
        override val analyticsProviders: List<AnalyticsProvider> = AnalyticsProvider.values().toList(),
    ) : SimpleAppAnalyticsEvent() {
        internal companion object {

            /**
             * The properties hold only the product-source entry. Unlike the base default, this
             * event sets logIfDisabled to true and targets all providers.
             */
            fun create(): CompleteSignUpEvent {
                return CompleteSignUpEvent(
                    eventName = AnalyticsEventNames.completeSignUp,
                    properties = mutableMapOf<String, String>() + propertiesWithAppSource,
                )
            }

        }
    }

    /**
     * Enter Country Of Residency event.
     *
     * @property eventName Event name
     * @property properties Attributes of the event
     *
     */

    internal data class EnterCountryOfResidencyEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : SimpleAppAnalyticsEvent() {
        internal companion object {

            fun forCountryOfResidency(country: String, province: String?): EnterCountryOfResidencyEvent {
                val properties = mutableMapOf(
                    AnalyticsPropertyNames.residenceCountry to country,
                )
                // A null province leaves the state key out entirely rather than storing an empty
                // value. The event then has two entries: country and product source.
                if (province != null) {
                    properties[AnalyticsPropertyNames.residenceState] = province
                }
                return EnterCountryOfResidencyEvent(
                    eventName = AnalyticsEventNames.enterCountryOfResidency,
                    properties = properties + propertiesWithAppSource,
                )
            }

        }
    }

    /**
     * Fiat Deposit Bank Info Copy-Paste Field event.
     *
     * @property eventName Event name
     * @property properties Attributes of the event
     *
     */

    internal data class FiatDepositBankInfoCopyPasteEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : SimpleAppAnalyticsEvent() {
        internal companion object {

            /**
             * Neither bank-info event redeclares the provider list, so both reach only the base
             * default of MIXPANEL and BITSTAMP. The field name is stored exactly as given.
             */
            fun forFieldCopy(fieldName: String): FiatDepositBankInfoCopyPasteEvent {
                return FiatDepositBankInfoCopyPasteEvent(
                    eventName = AnalyticsEventNames2.fiatDepositBankInfoCopyPaste,
                    properties = mapOf(
                        AnalyticsPropertyNames.copyPasteFieldName to fieldName,
                    ) + propertiesWithAppSource,
                )
            }

        }
    }

    /**
     * Fiat Deposit Bank Info event.
     *
     * @property eventName Event name
     * @property properties Attributes of the event
     *
     */

    internal data class FiatDepositBankInfoEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : SimpleAppAnalyticsEvent() {
        internal companion object {

            fun forBankInfo(
                userBankCountry: String,
                bankCurrency: String,
            ): FiatDepositBankInfoEvent {
                // Two event-specific entries plus the shared one give three properties, for
                // example country, currency and "Simple-App".
                return FiatDepositBankInfoEvent(
                    eventName = AnalyticsEventNames2.fiatDepositBankInfo,
                    properties = mapOf(
                        AnalyticsPropertyNames.countryOfUserBank to userBankCountry,
                        AnalyticsPropertyNames.bankTransferCurrency to bankCurrency,
                    ) + propertiesWithAppSource,
                )
            }

        }
    }

    /**
     * Fiat Deposit Mobile Exit event.
     *
     * @property eventName Event name
     * @property properties Attributes of the event
     *
     */

    internal data class FiatDepositMobileExitEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : SimpleAppAnalyticsEvent() {
        internal companion object {

            /**
             * Adding the shared map to an empty map yields exactly one entry, the product source.
             */
            fun forMobileExit(): FiatDepositMobileExitEvent {
                return FiatDepositMobileExitEvent(
                    eventName = AnalyticsEventNames.fiatDepositMobileExit,
                    properties = emptyMap<String, String>() + propertiesWithAppSource,
                )
            }

        }
    }

    /**
     * Register Personal Account event.
     *
     * @property eventName Event name
     * @property properties Attributes of the event
     *
     */

    internal data class RegisterPersonalAccountEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
    ) : SimpleAppAnalyticsEvent() {
        internal companion object {

            /**
             * The date string is stored exactly as given; no parsing or format check happens here.
             */
            fun forDateOfBirth(dateOfBirth: String): RegisterPersonalAccountEvent {
                return RegisterPersonalAccountEvent(
                    eventName = AnalyticsEventNames.registerPersonalAccount,
                    properties = mutableMapOf(
                        AnalyticsPropertyNames.dateOfBirth to dateOfBirth,
                    ) + propertiesWithAppSource,
                )
            }

        }
    }

    /**
     * Start Fiat Deposit event.
     *
     * @property eventName Event name
     * @property properties Attributes of the event
     *
     */

    internal data class StartFiatDepositEvent(
        override val eventName: String,
        override val properties: Map<String, String>,
        override val analyticsProviders: List<AnalyticsProvider> = AnalyticsProvider.values().toList(),
    ) : SimpleAppAnalyticsEvent() {
        internal companion object {

            /**
             * The source value is recorded unchanged, and the redeclared default sends this event
             * to every provider.
             */
            fun forSource(source: String): StartFiatDepositEvent {
                return StartFiatDepositEvent(
                    eventName = AnalyticsEventNames.startFiatDeposit,
                    properties = mapOf(
                        AnalyticsPropertyNames.source to source,
                    ) + propertiesWithAppSource,
                )
            }

        }
    }

    internal companion object {
        /**
         * This mutable map is private to the outer class, yet the nested companions can read it.
         * Each plus copies its entries into a new map, so events already built keep their values.
         * Any change to this map would alter every event created afterwards.
         */
        private val propertiesWithAppSource = mutableMapOf(
            AnalyticsPropertyNames.productSource to "Simple-App",
        )
    }
}
