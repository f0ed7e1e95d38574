/*
 * Holds a user's account profile as Gson reads it from the JSON keys named in each SerializedName,
 * and lets Android components pass it around as a Parcelable built by Parcelize. Raw fields, many
 * of them nullable or private, are read through computed properties. These properties turn missing
 * flags into false, join address and phone parts into display strings, and reduce two booleans to
 * one verification status. Every getter computes its value again on each access, and nothing is
 * cached.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcelable
import java.util.Locale
import kotlinx.parcelize.Parcelize
import net.solrarel.data.extensions.prefixIfPresent
import net.solrarel.data.model.remote.tier.UserTierType
import com.google.gson.annotations.SerializedName

/**
 * The field isDeviceRooted has no SerializedName and a default of false, so it keeps that value
 * unless a caller sets it.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class UserInfo(
    @SerializedName("username")
    val username: String,
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("companyName")
    private val _companyName: String?,
    @SerializedName("email")
    val email: String,
    @SerializedName("dateOfBirth")
    var dateOfBirth: String?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("postalCode")
    val postalCode: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("state")
    val state: String?,
    @SerializedName("country")
    val country: String,
    @SerializedName("phoneNumber")
    val phoneNumber: String?,
    @SerializedName("countryCallingCode")
    val countryCallingCode: String?,
    @SerializedName("pendingVerification")
    private val pendingVerification: Boolean,
    @SerializedName("companyEntity")
    val companyEntity: String?,
    @SerializedName("companyEntityInfo")
    val companyEntityInfo: CompanyEntityInfo?,
    @SerializedName("tfauthActive")
    val has2Fa: Boolean,
    @SerializedName("verificationComplete")
    private val verificationComplete: Boolean,
    @SerializedName("tradingFees")
    val fees: Map<String, Fee>,
    @SerializedName("isSepaDepositEnabled")
    val isSepaDepositEnabled: Boolean,
    @SerializedName("isEarnEnabled")
    private val _isEarnEnabled: Boolean?,
    @SerializedName("isLendingEnabled")
    private val _isLendingEnabled: Boolean?,
    @SerializedName("userTier")
    val userTier: UserTierType?,
    @SerializedName("userTierVerified")
    val userTierVerified: UserTierType?,
    @SerializedName("isPushNotificationsEnabled")
    private val isPushNotificationsEnabled: Boolean?,
    @SerializedName("isRootCheckRequired")
    private val _isRootCheckRequired: Boolean?,
    @SerializedName("hasReferral")
    private val _hasReferral: Boolean?,
    @SerializedName("isManagedUser")
    private val _isManagedUser: Boolean?,
    @SerializedName("isUserTierUpgraded")
    val isUserTierUpgraded: Boolean?,
    @SerializedName("isTravelRuleEnabled")
    private val _isTravelRuleEnabled: Boolean?,
    @SerializedName("showVaspInvestmentRiskWarning")
    val showVaspInvestmentRiskWarning: Boolean,
    @SerializedName("vaspInvestmentRiskWarningUrl")
    val vaspInvestmentRiskWarningUrl: String?,
    @SerializedName("showSimpleAppPromo")
    val showSimpleAppPromo: Boolean?,
    @SerializedName("userInteractions")
    private val _analyticsEnabled: Boolean?,
    @SerializedName("proToSimpleAppRewardPromo")
    val proToSimpleAppRewardPromo: String?,
    @SerializedName("normeTec")
    private val _normeTec: Boolean?,
    @SerializedName("userInteractionId")
    val userInteractionId: String?,
    val isDeviceRooted: Boolean = false,
) : Parcelable {
    // A null value, meaning the key was missing, counts as disabled. The same rule applies to each
    // nullable flag getter below.
    val isEarnEnabled: Boolean
        get() = _isEarnEnabled ?: false

    val isLendingEnabled: Boolean
        get() = _isLendingEnabled ?: false

    val companyName: String
        get() = (_companyName ?: "")

    // A null isUserTierUpgraded counts as false, so this is true only when the verified tier is
    // TIER_ONE or the upgrade flag is explicitly true.
    val hasUsersTierEnabled: Boolean
        get() = (userTierVerified == UserTierType.TIER_ONE || isUserTierUpgraded == true)

    val isRootCheckRequired: Boolean
        get() = _isRootCheckRequired ?: false

    val isManagedUser: Boolean
        get() = _isManagedUser ?: false

    val hasReferral: Boolean
        get() = _hasReferral ?: false

    val isTravelRuleEnabled: Boolean
        get() = _isTravelRuleEnabled ?: false

    val isPushNotificationsSettingEnabled: Boolean
        get() = isPushNotificationsEnabled ?: false

    // Blank parts are dropped before joining. For example, "10115" and "Berlin" give "10115,
    // Berlin", and a null city gives just "10115".
    val postalCodeAndCity: String
        get() = listOfNotNull(postalCode, city).filter { it.isNullOrBlank().not() }
            .joinToString(separator = ", ")

    // The lines come from fullName, then the address, then city before postal code, then the
    // country name. The fullName of two empty names is a single space, which counts as blank and
    // is dropped.
    val personalInfo: String
        get() = listOfNotNull(
            fullName,
            address,
            cityAndPostalCode,
            countryName
        )
            .filter { it.isNullOrBlank().not() }
            .joinToString(separator = "\n")

    // The calling code goes through prefixIfPresent with "+" before being joined to the number by
    // a space. Null or blank parts are omitted, so with no calling code the result is just the
    // number.
    val phoneNumberWithCallingCode: String
        get() = listOfNotNull(
            prefixIfPresent(countryCallingCode, "+"),
            phoneNumber
        )
            .filter { it.isNullOrBlank().not() }
            .joinToString(separator = " ")

    // A complete verification takes priority over the pending flag. A user is PENDING only if
    // verificationComplete is false and pendingVerification is true, and UNVERIFIED otherwise.
    val userInfoVerificationStatus: UserInfoVerificationStatus
        get() = when {
            verificationComplete -> UserInfoVerificationStatus.VERIFIED
            else -> when (pendingVerification) {
                true -> UserInfoVerificationStatus.PENDING
                else -> UserInfoVerificationStatus.UNVERIFIED
            }
        }

    val is2FaMissing: Boolean
        get() = !has2Fa

    val isTierLevelOne: Boolean
        get() = userTierVerified == UserTierType.TIER_ONE

    val isPending: Boolean
        get() = userInfoVerificationStatus == UserInfoVerificationStatus.PENDING

    val isUnVerified: Boolean
        get() = userInfoVerificationStatus == UserInfoVerificationStatus.UNVERIFIED

    val isVerified: Boolean
        get() = userInfoVerificationStatus == UserInfoVerificationStatus.VERIFIED

    val fullName: String
        get() = "${firstName} $lastName"

    // This is the reverse of postalCodeAndCity and uses a space instead of a comma. For example,
    // "Berlin" and "10115" give "Berlin 10115".
    val cityAndPostalCode: String
        get() = listOfNotNull(city, postalCode)
            .filter { it.isNullOrBlank().not() }
            .joinToString(separator = " ")

    // This checks whether the non-empty state is contained in the string "US-NY", rather than
    // testing for equality. "US-NY" gives true and "CA" gives false.
    val isUsNyState: Boolean
        get() = state?.isNotEmpty() == true && "US-NY".contains(state.orEmpty())

    // The country field is treated as a region code, and its name is rendered in the device's
    // default locale.
    val countryName: String
        get() = Locale("", country).displayCountry

    // Unlike personalInfo, this puts the postal code before the city, includes the state, and
    // leaves out the name.
    val fullAddress: String
        get() = listOfNotNull(
            address,
            postalCodeAndCity,
            state,
            countryName
        )
            .filter { it.isNullOrBlank().not() }
            .joinToString(separator = "\n")

    // Gives an empty string when there is no companyEntityInfo or it has no name.
    val companyEntityName: String
        get() = companyEntityInfo?.name ?: ""

    val isNormeTecEnabled: Boolean
        get() = _normeTec ?: false

    // The value is read from the JSON key "userInteractions", and null counts as disabled.
    val analyticsEnabled: Boolean
        get() = _analyticsEnabled ?: false
}
