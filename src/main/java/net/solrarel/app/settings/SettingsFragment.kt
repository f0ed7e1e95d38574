/*
 * Shows the settings screen and keeps it in step with SettingsViewModel. The fragment is built by
 * newInstance with a SettingsPayload in its arguments, and onCreate hands that payload to the view
 * model. onCreateView inflates the layout into the base toolbar container. onViewCreated
 * subscribes to the view model's state and events and to the activity-scoped navigation and
 * refresh streams, then wires the fixed click listeners. Each state emission re-renders every row
 * and re-creates the listeners that capture state values, while user actions go either to the view
 * model or to the navigation callbacks assigned by the host.
 */
package net.solrarel.app.settings

import app.analytics.AnalyticsEvent3
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.callbacks.BannerCallbacks
import app.callbacks.OnboardingCallbacks
import app.callbacks.ReferralCallbacks
import app.callbacks.SettingsCallbacks
import app.callbacks.VerificationDialogCallbacks
import app.databinding.SettingsBinding
import app.navigation.ChartViewModel
import app.navigation.NavigationEvent
import app.navigation.SettingsNavigationInstance
import app.navigation.SettingsNavigationParams
import net.solrarel.app.R
import net.solrarel.app.settings.accountsettings.AccountSettingsPayload
import net.solrarel.app.settings.support.ContactSupportPayload
import net.solrarel.app.viewmodels.RefreshCommonEventRefresh
import net.solrarel.app.viewmodels.RefreshCommonEventRefreshSettings
import net.solrarel.app.viewmodels.RefreshCommonEventRefreshVerificationChange
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.app.viewmodels.RefreshEvent
import net.solrarel.app.viewmodels.SelectedCurrencyChange
import net.solrarel.app.widgets.SettingsItem
import net.solrarel.common.PinUnlockManager
import net.solrarel.common.extensions.getColorCompat
import net.solrarel.common.extensions.observeEvents
import net.solrarel.common.extensions.observeLiveData
import net.solrarel.common.extensions.putArgument
import net.solrarel.app.referral.ReferralPayload
import app.util.BiometricHelper
import app.util.CookieHelper
import app.util.ViewVisibility

/**
 * Subclass of SettingsFragmentBase, whose analytics, toolbar bindings, onLocked hook and toolbar
 * title methods are used here.
 */
class SettingsFragment : SettingsFragmentBase() {

    companion object {

        /**
         * Argument key under which newInstance stores the payload and under which onCreate and the
         * share listener read it back.
         */
        private const val PAYLOAD_EXTRA = "payload_extra"

        /**
         * Builds the fragment with the payload that onCreate and the share action both read under
         * PAYLOAD_EXTRA; both use !! on it and throw a NullPointerException if it is absent.
         */
        fun newInstance(payload: SettingsPayload): SettingsFragment {
            val fragment = SettingsFragment()
            fragment.putArgument(PAYLOAD_EXTRA, payload)
            return fragment
        }
    }

    /**
     * Assigned in onCreateView; every observer that touches it is registered later in
     * onViewCreated, so it is set before any of them runs.
     */
    private lateinit var binding: SettingsBinding

    /**
     * Scoped to this fragment, so each instance holds its own settings state.
     */
    private val viewModel: SettingsViewModel by viewModels()

    /**
     * Activity-scoped, so the same instance is shared with every other fragment of the host
     * activity.
     */
    private val navigationViewModel: ChartViewModel by activityViewModels()

    /**
     * Shared across the activity; this fragment posts currency changes to it and also listens to
     * its event stream for reload triggers.
     */
    private val refreshCommonViewModel: RefreshCommonViewModel by activityViewModels()

    /**
     * Public and assigned from outside, like the other lateinit controllers and unlockManager;
     * reading any of them before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var settingsNavigationController: SettingsCallbacks

    lateinit var commonNavigationController: OnboardingCallbacks

    lateinit var verificationNavigationController: VerificationDialogCallbacks

    lateinit var bannerNavigationController: BannerCallbacks

    lateinit var referralNavigationController: ReferralCallbacks

    lateinit var unlockManager: PinUnlockManager

    /**
     * Renders one SettingsState onto the views, running again on every emission, so listeners that
     * capture state values (account settings, terms, privacy policy) are replaced each time and
     * use the latest values. The biometric listener is detached while the switch is set from state
     * and reattached afterwards, so applying the stored value does not go back through
     * onBiometricSwitchChanged.
     */
    private val settingsStateObserver: (SettingsState) -> Unit = { state ->
        binding.lSwipeRefresh.isRefreshing = state.isRefreshing
        binding.lCurrency.onMultiSwitchListener = onCurrencyChangeListener
        binding.lAccountSettings.setOnClickListener(makeDeactivateListener(state.showDeactivateAccount))
        ViewVisibility.setVisible(binding.lCompany, state.showCompany)
        binding.lCompany.setValue(state.companyName)
        ViewVisibility.setVisible(binding.lPaymentMethods, state.showPaymentMethods)
        ViewVisibility.setVisible(binding.lReferFriends.root, state.showReferral)
        binding.lReferFriends.tvMarketingTitle.setText(R.string.banner_referral_title)
        binding.lReferFriends.tvMarketingSubtitle.text = state.referral?.mobileSubtitle
        binding.lReferFriends.ivMarketingIcon.setImageResource(R.drawable.ic_referral_bwg)
        binding.lReferFriends.root.setCardBackgroundColor(requireContext().getColorCompat(R.color.success_800))
        ViewVisibility.setVisible(binding.lDarkMode, state.showDarkModeToggle)
        binding.lDarkMode.setChecked(state.isDarkModeEnabled)
        ViewVisibility.setVisible(binding.lAlerts, state.showAlerts)
        ViewVisibility.setVisible(binding.tvAlerts, state.showAlerts)
        ViewVisibility.setVisible(binding.lAlertsDivider, state.showAlerts)
        binding.lAlerts.setOnClickListener(onPushNotificationsListener)
        ViewVisibility.setVisible(binding.lMyDevices, state.showMyDevices)
        ViewVisibility.setVisible(binding.lBiometric, BiometricHelper.isAuthenticationSupported(requireContext()))
        binding.lBiometric.onCheckedListener = null
        binding.lBiometric.setChecked(state.isAuthWithBiometricEnabled)
        binding.lBiometric.onCheckedListener = onAuthWithBiometricListener

        if (state.selectedCurrencyPosition > -1) {
            // Reached only when selectedCurrencyPosition is 0 or more; -1 leaves the switch's
            // items and selection untouched. The items are replaced before the position is
            // applied, so, for example, position 1 over a two-code list selects the second code of
            // the new list.
            binding.lCurrency.binding.swMultiSwitch.setItems(state.availableCurrencyCodes)
            binding.lCurrency.binding
                .swMultiSwitch.setSelectedPosition(state.selectedCurrencyPosition)
        }
        ViewVisibility.setVisible(binding.lRedeemBonus, state.showRedeemBonus)
        binding.lRedeemBonus.setValue(state.redeemBonusValue)
        binding.lEntity.setValue(state.companyEntityName)
        binding.lTermsAndConditions.setOnClickListener {
            // Opens the terms URL from this emission's state in a custom tab through CookieHelper.
            CookieHelper.openCustomTab(requireContext(), state.termsOfUseUrl)
        }
        binding.lPrivacyPolicy.setOnClickListener {
            CookieHelper.openCustomTab(requireContext(), state.privacyPolicyUrl)
        }
        binding.tvAppVersion.text = state.versionLabel

        if (state.isProduction) {
            // Production hides the debug row and clears any listener that an earlier emission
            // attached.
            binding.lDebugSettings.visibility = View.GONE
            binding.lDebugSettings.setOnClickListener(null)
        } else {
            binding.lDebugSettings.visibility = View.VISIBLE
            // Outside production the debug row is shown and its click goes to onLanguageClicked.
            binding.lDebugSettings.setOnClickListener {
                settingsNavigationController.onLanguageClicked()
            }
        }

        ViewVisibility.setVisible(binding.lAccountStatus, state.displayTierLevel)
        binding.lAccountStatus.setValue(state.tierLevel)
    }

    /**
     * Handles one-off view model events. ThemeChangeEvent sets AppCompat's default night mode,
     * which applies to the whole app. CurrencyChangeEvent is forwarded to the activity-scoped
     * refresh model. EventReferFriends asks the referral controller to share a link, with Settings
     * as the source.
     */
    private val settingsEventObserver: (SettingsEvent) -> Unit = { event ->
        when (event) {
            is ThemeChangeEvent -> {
                if (event.isDarkTheme)
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                else
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            is CurrencyChangeEvent -> refreshCommonViewModel.postCurrencyChange(event.currencyCode)
            is EventReferFriends -> {
                referralNavigationController.onReferralLinkShared(ReferralPayload("Settings"))
            }
        }
    }

    /**
     * Acts only on SettingsNavigationParams whose destination is SettingsNavigationInstance,
     * calling onPasswordClicked; every other navigation event is ignored.
     */
    private val navigationEventObserver: (NavigationEvent) -> Unit = { event ->
        if (event is SettingsNavigationParams && event.destination == SettingsNavigationInstance) {
            settingsNavigationController.onPasswordClicked()
        }
    }

    /**
     * Attached once in bindViews and not touched by the state observer; each check change is sent
     * to the view model.
     */
    private val onDarkThemeListener = object : SettingsItem.OnCheckedListener {
        override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
            viewModel.onDarkThemeChanged(isChecked)
        }
    }

    /**
     * Attached in bindViews and reattached after each render, around the programmatic setChecked.
     */
    private val onAuthWithBiometricListener = object : SettingsItem.OnCheckedListener {
        override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
            viewModel.onBiometricSwitchChanged(isChecked)
        }
    }

    /**
     * Reassigned on every render. It passes the selected tab's text, not its position, so the view
     * model receives the code exactly as it is shown on the switch.
     */
    private val onCurrencyChangeListener = object : SettingsItem.OnMultiSwitchListener {
        override fun onTabSelected(position: Int, tabText: String) {
            viewModel.onCounterCurrencySelected(tabText)
        }
    }

    /**
     * Alerts row: records its analytics event, then navigates through onCurrencyClicked.
     */
    private val onPushNotificationsListener = View.OnClickListener {
        analytics.track(AnalyticsEvent3.AlertsAndNotificationsEvent.createAlertsAndNotificationsEvent())
        settingsNavigationController.onCurrencyClicked()
    }

    private val onPersonalInformationListener = View.OnClickListener {
        settingsNavigationController.onEditProfileClicked()
    }

    /**
     * Like the other tracked listeners, this records the analytics event before calling the
     * navigation callback.
     */
    private val onChangePinListener = View.OnClickListener {
        analytics.track(AnalyticsEvent3.ChangePinEvent.create())
        settingsNavigationController.onTermsClicked()
    }

    private val onChangePasswordListener = View.OnClickListener {
        analytics.track(AnalyticsEvent3.ChangePasswordEvent.create())
        settingsNavigationController.onPasswordClicked()
    }

    private val onMyDevicesListener = View.OnClickListener {
        analytics.track(AnalyticsEvent3.MyDevicesEvent.createMyDevicesEvent())
        settingsNavigationController.onNotificationsClicked()
    }

    private val onContactSupportListener = View.OnClickListener {
        settingsNavigationController.onSupportRequested(ContactSupportPayload("Settings"))
    }

    /**
     * Does not navigate directly; the sharing itself happens when EventReferFriends arrives in
     * settingsEventObserver.
     */
    private val onReferFriendsListener = View.OnClickListener {
        viewModel.onReferFriendsClicked()
    }

    private val onRedeemBonusListener = View.OnClickListener {
        settingsNavigationController.onRefreshRequested()
    }

    private val onPaymentMethodsListener = View.OnClickListener {
        analytics.track(AnalyticsEvent3.LinkedAccountsEvent.createLinkedAccountsEvent())
        settingsNavigationController.onPrivacyPolicyClicked()
    }

    /**
     * Reads the payload from arguments the same way onCreate does. It builds the share text from
     * the body string plus a store link ending in the payload's applicationId, then shows a
     * chooser for a plain-text ACTION_SEND intent.
     */
    private val onShareAppListener = View.OnClickListener {
        analytics.track(AnalyticsEvent3.ShareAppEvent.create())
        val args = arguments
        val option = if (args != null && args.containsKey(PAYLOAD_EXTRA)) {
            // API 33 and above use the typed getParcelable; older releases use the untyped
            // overload, which is deprecated from API 33.
            val parcelable = if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable(PAYLOAD_EXTRA, Parcelable::class.java)
            } else {
                args.getParcelable<Parcelable>(PAYLOAD_EXTRA)
            }
            // The cast throws ClassCastException if something other than a SettingsPayload is
            // stored under the key.
            parcelable as SettingsPayload
        } else {
            null
        }
        val dialogTitle = getString(R.string.settings_share_dialog_title)
        val bodyText = getString(R.string.settings_share_body_android)
        // Requires the payload to be present; the !! throws NullPointerException otherwise.
        val shareText = bodyText + " https://play.google.com/store/apps/details?id=" + option!!.applicationId
        val subject = getString(R.string.settings_share_title)

        val sendIntent = Intent(Intent.ACTION_SEND)
        with(sendIntent) {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, shareText)
        }

        // createChooser makes the system show the picker with dialogTitle on every share instead
        // of using a remembered default app.
        startActivity(Intent.createChooser(sendIntent, dialogTitle))
    }

    private val onAccountStatusListener = View.OnClickListener {
        settingsNavigationController.onBack()
    }

    /**
     * Posts a locked state of true to the unlock manager.
     */
    private val onLockAppListener = View.OnClickListener {
        unlockManager.postLockState(true)
    }

    /**
     * Builds the account settings listener around the flag from one state emission, so the opened
     * screen learns whether to offer deactivation as of the latest render.
     */
    private fun makeDeactivateListener(showDeactivateAccount: Boolean): View.OnClickListener {
        return View.OnClickListener {
            analytics.track(AnalyticsEvent3.AccountSettingsEvent.createAccountSettingsEvent())
            settingsNavigationController.onAccountSettingsSelected(
                AccountSettingsPayload(
                    showDeactivateAccount = showDeactivateAccount
                )
            )
        }
    }

    /**
     * The four listed refresh kinds all lead to the same full reload. Any other RefreshEvent
     * subtype does nothing, because the when has no else branch.
     */
    private fun handleViewModelEvent(event: RefreshEvent) {
        when (event) {
            is RefreshCommonEventRefresh,
            is RefreshCommonEventRefreshVerificationChange,
            is RefreshCommonEventRefreshSettings,
            is SelectedCurrencyChange -> viewModel.reloadSettings()
        }
    }

    /**
     * One-time wiring called from onViewCreated. It sets the listeners that do not depend on
     * state, enables pull-to-refresh reloading through the view model, adds the external-link
     * icons and assigns fixed contentDescription identifiers.
     */
    private fun bindViews() {
        binding.lSwipeRefresh.isEnabled = true
        binding.lSwipeRefresh.setOnRefreshListener {
            viewModel.reloadSettings()
        }
        binding.lReferFriends.root.setOnClickListener(onReferFriendsListener)
        binding.lRedeemBonus.setOnClickListener(onRedeemBonusListener)
        binding.lPersonalInformation.setOnClickListener(onPersonalInformationListener)
        binding.lBiometric.onCheckedListener = onAuthWithBiometricListener
        binding.lContactSupport.setOnClickListener(onContactSupportListener)
        binding.lChangePin.setOnClickListener(onChangePinListener)
        binding.lChangePassword.setOnClickListener(onChangePasswordListener)
        binding.lMyDevices.setOnClickListener(onMyDevicesListener)
        binding.bShareApp.setOnClickListener(onShareAppListener)
        binding.bLockApp.setOnClickListener(onLockAppListener)
        binding.lPrivacyPolicy.setIcon(R.drawable.ic_external_link)
        binding.lTermsAndConditions.setIcon(R.drawable.ic_external_link)

        binding.lPaymentMethods.setOnClickListener(onPaymentMethodsListener)
        binding.lDarkMode.onCheckedListener = onDarkThemeListener
        binding.lAccountStatus.setOnClickListener(onAccountStatusListener)

        // Fixed identifier strings, not localised text, set on the titles, values, switches and
        // buttons.
        binding.lAccountSettings.binding.tvTitle.contentDescription = "account_settings_label"
        binding.lChangePassword.binding.tvTitle.contentDescription = "change_password_label"
        binding.lChangePin.binding.tvTitle.contentDescription = "change_pin_label"
        binding.lPaymentMethods.binding.tvTitle.contentDescription = "payment_methods_label"
        binding.lEntity.binding.tvTitle.contentDescription = "entity_label"
        binding.lEntity.binding.tvValue.contentDescription = "entity_value_label"
        binding.lPersonalInformation.binding.tvTitle.contentDescription = "personal_info_label"
        binding.lCurrency.binding.tvTitle.contentDescription = "currency_label"
        binding.lCurrency.binding.swMultiSwitch.contentDescription = "currency_multi_switch"
        binding.lRedeemBonus.binding.tvTitle.contentDescription = "redeem_bonus_label"
        binding.lRedeemBonus.binding.tvValue.contentDescription = "bonus_value_label"
        binding.lDarkMode.binding.tvTitle.contentDescription = "dark_mode_label"
        binding.lDarkMode.binding.swSwitch.contentDescription = "dark_mode_switch"
        binding.lAlerts.binding.tvTitle.contentDescription = "alerts_label"
        binding.lMyDevices.binding.tvTitle.contentDescription = "my_devices_label"
        binding.lBiometric.binding.tvTitle.contentDescription = "biometric_label"
        binding.lBiometric.binding.swSwitch.contentDescription = "biometric_switch"
        binding.lContactSupport.binding.tvTitle.contentDescription = "contact_support_label"
        binding.lPrivacyPolicy.binding.tvTitle.contentDescription = "privacy_label"
        binding.lTermsAndConditions.binding.tvTitle.contentDescription = "terms_label"
        binding.bShareApp.contentDescription = "share_button"
        binding.bLockApp.contentDescription = "lock_app_button"
        binding.tvAppVersion.contentDescription = "app_version_label"
    }

    /**
     * Reads the payload before any view exists and passes it to the view model, so the state is
     * configured before onViewCreated starts observing it. This runs again when the fragment is
     * recreated, with the arguments restored by the framework.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        val payload = if (args != null && args.containsKey(PAYLOAD_EXTRA)) {
            val parcelable = if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable(PAYLOAD_EXTRA, Parcelable::class.java)
            } else {
                args.getParcelable<Parcelable>(PAYLOAD_EXTRA)
            }
            parcelable as SettingsPayload
        } else {
            null
        }
        // Throws NullPointerException when the arguments lack the payload.
        viewModel.applyPayload(payload!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base view is created first. This layout is then inflated into the base toolbar
        // container with attach set to true, and the base root, not this binding's root, is
        // returned.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = SettingsBinding.inflate(
            layoutInflater,
            bindingBaseToolbar.lBaseToolbarFragmentContainer,
            true
        )

        return bindingBase.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All four subscriptions use viewLifecycleOwner, so they end with the view, and binding is
        // only touched while a view exists.
        viewModel.state.observeLiveData(viewLifecycleOwner, settingsStateObserver)
        viewModel.event.observeEvents(viewLifecycleOwner, settingsEventObserver)
        navigationViewModel.data.observeEvents(viewLifecycleOwner, navigationEventObserver)
        refreshCommonViewModel.eventStream.observeLiveData<RefreshEvent>(viewLifecycleOwner) {
            handleViewModelEvent(it)
        }
        // Runs before the first state render. Later renders reattach the biometric listener and
        // set the currency listener again, so those rows end up with the state observer's
        // assignments.
        bindViews()
        setToolbarTitleDescription("settings_title_label")
        setToolbarTitle(getString(R.string.settings))
    }

    /**
     * Override of the base lock hook; it asks the view model to refresh settings.
     */
    override fun onLocked() {
        viewModel.refreshSettings()
    }
}
