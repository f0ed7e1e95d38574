/*
 * Registration screen strings for one language, each read by Gson from the JSON key given in its
 * SerializedName, which here always matches the property name.
 */
package net.solrarel.onboardingdomain.model

import com.google.gson.annotations.SerializedName

/**
 * Pinning keys with SerializedName keeps the JSON format unchanged if a property is renamed; Gson
 * sets fields reflectively, so every key should be present, or the non-null String properties end
 * up holding null.
 */
data class RegisterLocalization(
    @SerializedName(value = "language")
    val language: String,
    @SerializedName(value = "title")
    val title: String,
    @SerializedName(value = "subtitle")
    val subtitle: String,
    @SerializedName(value = "firstName")
    val firstName: String,
    @SerializedName(value = "lastName")
    val lastName: String,
    @SerializedName(value = "email")
    val email: String,
    @SerializedName(value = "dateOfBirth")
    val dateOfBirth: String,
    @SerializedName(value = "action")
    val action: String,
    @SerializedName(value = "termsAndPrivacy")
    val termsAndPrivacy: String,
    @SerializedName(value = "termsOfUseLink")
    val termsOfUseLink: String,
    @SerializedName(value = "privacyPolicyLink")
    val privacyPolicyLink: String,
    @SerializedName(value = "additionalTerms")
    val additionalTerms: String,
    @SerializedName(value = "marketing")
    val marketing: String,
    @SerializedName(value = "marketingLink")
    val marketingLink: String,
    @SerializedName(value = "captchaDisclaimer")
    val captchaDisclaimer: String,
    @SerializedName(value = "captchaTermsLink")
    val captchaTermsLink: String,
    @SerializedName(value = "captchaPrivacyLink")
    val captchaPrivacyLink: String,
)
