/*
 * The JSON body of a registration request, serialized by Gson. Several wire keys differ from the
 * Kotlin names: campaignCode is sent as "referralCode", campaignType as "sit", affiliateId as
 * "impactClickId" and countryStateCode as "subdivision".
 */
package net.solrarel.data.model.remote.onboarding.request

import com.google.gson.annotations.SerializedName

/**
 * If callers omit them, agreeCheckbox and organic are sent as true and accountType as "personal";
 * the state code, campaign fields and deviceId may be null.
 */
data class RegisterBody(
    @SerializedName("h-recaptcha-response")
    val recaptchaResponse: String,
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("agreeCheckbox")
    val agreeCheckbox: Boolean = true,
    @SerializedName("accountType")
    val accountType: String = "personal",
    @SerializedName("email")
    val email: String,
    @SerializedName("referralCode")
    val campaignCode: String?,
    @SerializedName("sit")
    val campaignType: String?,
    @SerializedName("impactClickId")
    val affiliateId: String?,
    @SerializedName("dateOfBirth")
    val dateOfBirth: String,
    @SerializedName("marketingConsent")
    val marketingConsent: Boolean,
    @SerializedName("country")
    val countryCode: String,
    @SerializedName("subdivision")
    val countryStateCode: String?,
    @SerializedName("organic")
    val organic: Boolean = true,
    @SerializedName("deviceId")
    val deviceId: String?
)
