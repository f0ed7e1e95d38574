/*
 * Holds one immutable snapshot of the registration screen: the entered name, surname, email and
 * birth date with their error messages, the consent flags, the captcha response, link, campaign,
 * referral and affiliate data, and the texts and links shown. As a data class, it changes by
 * copy() with new values, and equality compares every property.
 */
package net.solrarel.onboarding.register

import java.util.Calendar
import net.solrarel.data.model.remote.BranchLinkData
import net.solrarel.data.model.remote.GiveawayCampaign
import net.solrarel.data.model.remote.ReferralStatus

/**
 * Only the four error fields, marketingConsent and additionalTerms have defaults (null or false),
 * so every other property must be passed when the state is built.
 */
data class RegisterState(
    val screenState: RegisterScreenState,
    val countryCode: String,
    val countryStateCode: String?,
    val title: String,
    val subtitle: String,
    val nameLabel: String,
    val name: String,
    val nameError: String? = null,
    val surnameLabel: String,
    val surname: String,
    val surnameError: String? = null,
    val emailLabel: String,
    val email: String,
    val emailError: String? = null,
    val agreeWithTerms: Boolean,
    val agreeWithAdditionalTerms: Boolean,
    val recaptchaResponse: String,
    val enableRegistration: Boolean,
    val branchLinkData: BranchLinkData?,
    val campaignCode: String?,
    val campaignType: String?,
    val referralStatus: ReferralStatus?,
    val giveawayCampaign: GiveawayCampaign?,
    val affiliateId: String?,
    val dateOfBirthLabel: String,
    val dateOfBirthSelected: Calendar,
    val dateOfBirthText: String,
    val dateOfBirthValue: String,
    val dateOfBirthError: String? = null,
    val marketingConsent: Boolean = false,
    val marketingText: String,
    val marketingLink: String,
    val showMarketingConsent: Boolean,
    val additionalTerms: String? = null,
    val termsText: String,
    val privacyText: String,
    val agreeText: String,
    val termsOfUseLink: String,
    val privacyPolicyLink: String,
    val ctaTitle: String,
    val captchaDisclaimer: String,
    val captchaPrivacyText: String,
    val captchaTermsText: String,
)
