/*
 * Drives the settings screen. applyPayload seeds a SettingsState from the launch payload and local
 * providers, then reloadSettings or refreshSettings run the account overview use case. Its
 * observer marks the state refreshing, fills in server data on success, or only clears the refresh
 * flag on error. State goes through _state, and one-off outcomes such as currency or theme changes
 * go through _event. Every update after applyPayload copies state.value, so nothing changes until
 * applyPayload has run. Toggle handlers act only when the new value differs from the stored one,
 * and they write it to its provider first.
 */
package net.solrarel.app.settings

import app.providers.AppTypeProvider
import app.providers.DarkThemeProvider
import app.providers.EnvironmentProvider
import app.providers.PinBiometricProvider
import app.providers.PushNotificationsProvider
import app.providers.SelectedCounterCurrencyProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.solrarel.app.base.BaseViewModel
import app.links.AppLinks
import logging.Timber2 as Logger
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.util.CurrencyFormatter
import net.solrarel.app.R
import net.solrarel.commondomain.usecase.AccountOverviewUseCase
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.getTermsOfUseEntity
import net.solrarel.data.model.remote.tier.UserTierType
import net.solrarel.app.AppVersionProvider
import app.files.ScreenContext
import app.common.SingleLiveEvent
import java.math.BigDecimal
import app.user.ServerEnvironment

class SettingsViewModel(
    private val selectedCounterCurrencyProvider: SelectedCounterCurrencyProvider,
    private val darkThemeProvider: DarkThemeProvider,
    private val pinBiometricProvider: PinBiometricProvider,
    private val pushNotificationsProvider: PushNotificationsProvider,
    private val environmentProvider: EnvironmentProvider,
    private val appVersionProvider: AppVersionProvider,
    private val getSettingsModel: AccountOverviewUseCase,
    private val resourceProvider: ScreenContext,
    private val appTypeProvider: AppTypeProvider,
) : BaseViewModel() {

    /**
     * Copied from the payload and sent with each request; stays false if a request runs before
     * applyPayload.
     */
    private var showBtcCurrencySwitch = false

    // Returns the position of the selected counter currency, or -1 when it is not in the list.
    private fun findSelectedCurrencyIndex(availableCurrencyCodes: List<String>): Int {
        val selectedCurrencyCode = selectedCounterCurrencyProvider.currencyCode
        var selectedCurrencyIndex = -1
        for (index in availableCurrencyCodes.indices) {
            // Matching ignores case, so with codes [EUR, usd] and USD selected the result is 1;
            // only the first match counts.
            if (availableCurrencyCodes[index].equals(selectedCurrencyCode, ignoreCase = true)) {
                selectedCurrencyIndex = index
                break
            }
        }
        return selectedCurrencyIndex
    }

    /**
     * Null until applyPayload runs, and every copy below is skipped while it is null.
     */
    private val _state = MutableLiveData<SettingsState>()
    private val _event = SingleLiveEvent<SettingsEvent>()
    val event: SingleLiveEvent<SettingsEvent> get() = _event
    val state: LiveData<SettingsState> get() = _state

    fun applyPayload(payload: SettingsPayload) {
        showBtcCurrencySwitch = payload.showBtcCurrencySwitch
        // A null theme value from the provider counts as off.
        val darkTheme = darkThemeProvider.isDarkThemeEnabled() ?: false
        val biometricPinEnabled = pinBiometricProvider.isFingerprintEnabled
        val pushNotificationsEnabled = pushNotificationsProvider.isPushNotificationsEnabled
        val btcCurrencySwitchEnabled = payload.showBtcCurrencySwitch
        // Server-backed fields start as placeholders: no user, position -1, empty URLs and labels.
        // The success callback fills them in.
        _state.value = SettingsState(
            userInfo = null,
            selectedCurrencyPosition = -1,
            isAuthWithBiometricEnabled = biometricPinEnabled,
            showDarkModeToggle = payload.showDarkModeToggle,
            isDarkModeEnabled = darkTheme,
            isPushNotificationsEnabled = pushNotificationsEnabled,
            showBtcCurrencySwitch = btcCurrencySwitchEnabled,
            termsOfUseUrl = "",
            privacyPolicyUrl = "",
            redeemBonusValue = "",
            showRedeemBonus = true,
            referral = null,
            versionLabel = "",
            displayTierLevel = false,
            tierLevel = "",
            // The debug settings row is offered outside production only.
            isProduction = environmentProvider.getEnvironment() == ServerEnvironment.PRODUCTION,
        )
    }

    /**
     * A new observer is built for each request, and all of its callbacks write into _state.
     */
    private fun getSettingsObserver() = object : DisposableSingleObserver<AccountOverviewUseCase.Result>() {

        override fun onStart() {
            super.onStart()
            // Shows the refresh indicator as soon as the request subscribes.
            _state.value = state.value?.copy(
                isRefreshing = true,
            )
        }


        override fun onSuccess(result: AccountOverviewUseCase.Result) {
            Logger.e("[app] settings onSuccess:$result")
            // Redeem balance
            val redeemBonusString = when {
                (result.redeemBonusBalances.balance?.balance ?: BigDecimal.ZERO) > BigDecimal.ZERO -> {
                    CurrencyFormatter.formatCurrency(
                        amount = result.redeemBonusBalances.balance?.balance,
                        currencyCode = result.redeemBonusBalances.currency?.code,
                        explicitDecimalCount =
                        result.redeemBonusBalances.currency?.decimals,
                        showSymbol = true,
                    )
                }

                else -> {
                    resourceProvider.getString(R.string.settings_redeem_bonus_add)
                }
            }
            // Terms
            val termsOfUseUrl = result.userInfo.companyEntity
                ?.let { AppLinks.termsOfUseUrl(it.getTermsOfUseEntity(), result.userInfo.country) }
                ?: ""
            // Privacy
            val privacyUrl = AppLinks.privacyPolicyUrl(result.userInfo.country)

            // Managed users get Ixsafen management and lose referral, exchange settings, trusted
            // devices and the push toggle. All other users get the reverse.
            val shouldShowVerifyButton = result.userInfo.isManagedUser.not()
            // Needs both conditions, so a managed user with a referral still gets no referral row.
            val shouldSettingsShowReferral =
                result.userInfo.hasReferral && result.userInfo.isManagedUser.not()
            val isShouldShowManageIxsafen = result.userInfo.isManagedUser
            val isShouldShowManageSumSub = result.userInfo.isManagedUser.not()
            val appVersion = appVersionProvider.getVersionName()

            // Tiers other than one and two give an empty label.
            val userAccountStatus = when (result.userInfo.userTierVerified) {
                UserTierType.TIER_ONE -> {
                    resourceProvider.getString(R.string.account_status_level_one)
                }
                UserTierType.TIER_TWO -> {
                    resourceProvider.getString(R.string.account_status_level_two)
                }
                else -> {
                    ""
                }
            }
            // Controls whether the tier label is shown at all.
            val hasUserTierEnabled = result.userInfo.hasUsersTierEnabled

            // Fields not named here, such as showDarkModeToggle and isDarkModeEnabled, keep their
            // applyPayload values, while the biometric and push flags are read again from their
            // providers. termsOfUseUrl is empty for users without a company entity.
            // selectedCurrencyPosition is -1 when the stored currency is not among the returned
            // codes.
            _state.value = state.value?.copy(
                isRefreshing = false,
                userInfo = result.userInfo,
                showDeactivateAccount = shouldShowVerifyButton,
                shouldShowManageIxsafen = isShouldShowManageIxsafen,
                shouldShowManageSumSub = isShouldShowManageSumSub,
                showReferral = shouldSettingsShowReferral,
                showPaymentMethods = result.userInfo.isManagedUser.not(),
                showMyDevices = result.userInfo.isManagedUser.not(),
                // The company row shows only for users that belong to a company.
                showCompany = result.userInfo.companyName.isNotEmpty(),
                companyName = result.userInfo.companyName,
                selectedCurrencyPosition = findSelectedCurrencyIndex(result.availableCurrencyCodes),
                availableCurrencyCodes = result.availableCurrencyCodes,
                isAuthWithBiometricEnabled = pinBiometricProvider.isFingerprintEnabled,
                companyEntityName = result.userInfo.companyEntityName,
                showAlerts = result.userInfo.isManagedUser.not(),
                isPushNotificationsEnabled = pushNotificationsProvider.isPushNotificationsEnabled,
                termsOfUseUrl = termsOfUseUrl,
                privacyPolicyUrl = privacyUrl,
                redeemBonusValue = redeemBonusString,
                referral = result.referral,
                versionLabel = appVersion,
                displayTierLevel = hasUserTierEnabled,
                tierLevel = userAccountStatus,
            )
        }

        // Keeps whatever data was shown before and only stops the refresh indicator.
        override fun onError(e: Throwable) {
            Logger.error(e)
            _state.value = state.value?.copy(
                isRefreshing = false,
            )
        }
    }

    /**
     * Reads showBtcCurrencySwitch at call time; onCleared disposes the use case that runs the
     * request.
     */
    private fun requestSettings() {
        getSettingsModel
            .subscribeSingle(
                getSettingsObserver(),
                AccountOverviewUseCase.Params(showBtcCurrencySwitch = showBtcCurrencySwitch),
                SchedulerTransformers.applySchedulers(),
            )
    }

    /**
     * Releases the use case together with the ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        getSettingsModel.dispose()
    }

    fun onCounterCurrencySelected(currencyCode: String) {
        // Ignored until state exists. A code equal to the stored one apart from case, such as usd
        // over USD, changes nothing.
        state.value?.also { currentState ->
            with(selectedCounterCurrencyProvider) {
                if (!this.currencyCode.equals(currencyCode, ignoreCase = true)) {
                    // Must be stored before the index is recomputed, since
                    // findSelectedCurrencyIndex reads the provider's code.
                    this.currencyCode = currencyCode
                    _event.postValue(CurrencyChangeEvent(currencyCode))
                    _state.value = state.value?.copy(
                        selectedCurrencyPosition = findSelectedCurrencyIndex(
                            currentState.availableCurrencyCodes,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Same request as refreshSettings, and both end in the shared observer.
     */
    fun reloadSettings() {
        requestSettings()
    }

    fun refreshSettings() {
        requestSettings()
    }

    fun onDarkThemeChanged(isEnabled: Boolean) {
        val currentDarkThemeState = darkThemeProvider.isDarkThemeEnabled()
        // The provider value may be null, and null never equals a Boolean, so in that case either
        // choice is saved and announced.
        if (isEnabled != currentDarkThemeState) {
            darkThemeProvider.setDarkThemeEnabled(isEnabled)
            _event.postValue(ThemeChangeEvent(isEnabled))
        }
    }

    fun onBiometricSwitchChanged(isEnabled: Boolean) {
        val currentBiometricPinState = pinBiometricProvider.isFingerprintEnabled
        // Unlike the theme switch, this updates the state directly and posts no event.
        if (isEnabled != currentBiometricPinState) {
            pinBiometricProvider.isFingerprintEnabled = isEnabled
            _state.value = _state.value?.copy(isAuthWithBiometricEnabled = isEnabled)
        }
    }

    fun onReferFriendsClicked() {
        // Posts nothing until the state holds a referral from a successful request.
        state.value?.referral?.also { referral ->
            _event.postValue(EventReferFriends(referral = referral))
        }
    }
}
