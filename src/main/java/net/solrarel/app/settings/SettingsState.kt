package net.solrarel.app.settings

import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.model.remote.referral.Referral

/**
 * Screen state with only val fields; update it through copy(). Each item flag with a default
 * starts false, so that item stays hidden until set. Parameters without defaults, including the
 * nullable userInfo and referral, must be passed. selectedCurrencyPosition defaults to 0 even
 * while availableCurrencyCodes is empty.
 */
data class SettingsState(
    val isRefreshing: Boolean = false,

    val userInfo: UserInfo?,

    // Controls the visibility of the deactivate account item.
    val showDeactivateAccount: Boolean = false,

    // Controls the visibility of the company item.
    val showCompany: Boolean = false,

    // Controls the visibility of the redeem bonus item.
    val showRedeemBonus: Boolean = false,

    // Controls the visibility of the referral item.
    val showReferral: Boolean = false,

    // Controls the visibility of the payment methods item.
    val showPaymentMethods: Boolean = false,

    // Controls the visibility of the 'my devices' item.
    val showMyDevices: Boolean = false,

    val companyName: String = "",

    // Currency settings
    val selectedCurrencyPosition: Int = 0,
    val availableCurrencyCodes: List<String> = emptyList(),
    val isAuthWithBiometricEnabled: Boolean,

    val companyEntityName: String = "",

    val showDarkModeToggle: Boolean,
    val isDarkModeEnabled: Boolean,
    val showAlerts: Boolean = false,

    val isPushNotificationsEnabled: Boolean,

    val showBtcCurrencySwitch: Boolean,

    val termsOfUseUrl: String,
    val privacyPolicyUrl: String,

    // Redeem bonus.
    val redeemBonusValue: String,

    val isProduction: Boolean,

    // Referral item, if any.
    val referral: Referral?,

    // App version information.
    val versionLabel: String,

    val displayTierLevel: Boolean,
    val tierLevel: String,

    // Managed users manage their identity documents with Ixsafen, the others with SumSub.
    val shouldShowManageIxsafen: Boolean = false,
    val shouldShowManageSumSub: Boolean = false,
)
