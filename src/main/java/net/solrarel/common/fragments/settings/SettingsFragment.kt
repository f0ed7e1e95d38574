/*
 * Renders the settings screen from the SettingsState emitted by SettingsViewModel, and sends
 * switch changes, taps and pull-to-refresh back to that model or to navigation controllers.
 * newInstance stores a SettingsPayload under "payload_extra". onCreate obtains an activity-scoped
 * RefreshCommonViewModel and a fragment-scoped SettingsViewModel, and hands the payload to the
 * latter. onViewCreated subscribes the state, event and shared-refresh observers to the view
 * lifecycle, then wires the static views once through bindViews. Each state emission re-applies
 * visibility, switch values, the currency picker and the state-dependent click handlers; events
 * switch night mode or forward redirects. The file-private getArgument extension reads the payload
 * back by its reified type.
 */
package net.solrarel.common.fragments.settings

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import java.io.Serializable
import kotlin.reflect.full.isSubclassOf
import kotlinx.android.synthetic.main.fragment_settings.*
import app.providers.AppTypeProvider
import net.solrarel.app.R
import net.solrarel.common.extensions.observeData
import net.solrarel.common.extensions.observeEvents
import net.solrarel.common.extensions.putArgument
import net.solrarel.common.fragments.settings.support.SupportRequest
import app.util.BiometricHelper
import net.solrarel.common.helpers.ExternalLinkOpener
import net.solrarel.common.helpers.ViewHelpers
import net.solrarel.common.managers.PinUnlockManager
import net.solrarel.common.banner.BannerPayload
import net.solrarel.common.models.FeatureStatusPayload
import net.solrarel.common.navigation.BannerNavigationController
import net.solrarel.common.navigation.FeatureStatusNavigationController
import net.solrarel.common.navigation.SetTwoFaNavigationController
import net.solrarel.common.navigation.SettingsNavigationController
import net.solrarel.common.navigation.VerificationNavigationController
import net.solrarel.app.AppVersionProvider
import net.solrarel.app.base.BaseFragment
import app.common.SpannableBuilder
import net.solrarel.common.utils.TextStyleSpan
import net.solrarel.common.viewmodels.AccountRefreshEvent
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.common.viewmodels.RefreshDataEvent
import net.solrarel.common.viewmodels.RefreshErrorEvent
import net.solrarel.app.viewmodels.RefreshEvent
import net.solrarel.common.viewmodels.UserRefreshEvent
import net.solrarel.common.widgets.SettingsItem
import net.solrarel.common.widgets.button.SwitchMultiButton
import net.solrarel.data.di.interceptors.AppType
import net.solrarel.data.model.remote.UserInfoVerificationStatus
import net.solrarel.data.source.remote.api.RestApiParams

/**
 * Needs the "payload_extra" argument that newInstance sets; without it, the !! in onCreate throws
 * before any view exists.
 */
class SettingsFragment : BaseFragment() {

    /**
     * Used only by the lock button, which applies the locked state.
     */
    lateinit var unlockManager: PinUnlockManager

    /**
     * Opened by the Get Verified button, which is bound in bindViews.
     */
    lateinit var verificationNavigationController: VerificationNavigationController

    /**
     * Opened by the secure-account button, which is rebound on every state emission.
     */
    lateinit var setTwoFaNavigationController: SetTwoFaNavigationController

    /**
     * Read once in bindViews; only AppType.ADVANCED changes the toolbar and delimiter.
     */
    lateinit var appTypeProvider: AppTypeProvider

    /**
     * Replaced in onCreate by the instance scoped to the hosting activity, so other screens of
     * that activity share it; it supplies refresh events and receives redirect URLs.
     */
    lateinit var refreshCommonViewModel: RefreshCommonViewModel

    /**
     * Scoped to this fragment, so its state survives view recreation and configuration changes.
     */
    private lateinit var viewModel: SettingsViewModel
    /**
     * Runs on every emission while the view exists and re-applies the whole screen, so each step
     * must be repeatable. The click lambdas below capture this particular state, and the next
     * emission replaces them with lambdas over the new values.
     */
    private val settingsStateObserver: (SettingsState) -> Unit = { state ->
        // refresh layout
        lSwipeRefresh.isRefreshing = state.refreshing

        // payment currency
        lCurrency.setOnMultiSwitchListener(currencyListener)

        // dark mode
        ViewHelpers.setVisible(lDarkMode, state.darkModeVisible)
        lDarkMode.isSwitchChecked = state.darkModeChecked

        // push notifications
        ViewHelpers.setVisible(lPushNotifications, state.pushNotificationsVisible)
        // detach the listener so that restoring the state is not reported as a change
        lPushNotifications.setOnCheckedListener(null)
        lPushNotifications.isSwitchChecked = state.pushNotificationsChecked
        lPushNotifications.setOnCheckedListener(pushNotificationsListener)

        // biometric
        ViewHelpers.setVisible(lBiometric, BiometricHelper.isAvailable(requireContext()))
        lBiometric.setOnCheckedListener(null)
        lBiometric.isSwitchChecked = state.biometricChecked
        lBiometric.setOnCheckedListener(biometricListener)

        if (state.currencyIndex > -1) {
            // payment currency values
            lCurrency.findViewById<SwitchMultiButton>(R.id.swMultiSwitch)
                    .setItems(state.currencies)
            // Skipped while currencyIndex is -1. Items are set before the index, so the index
            // refers to the new list: with three currencies and index 1, the second tab is
            // selected.
            lCurrency.findViewById<SwitchMultiButton>(R.id.swMultiSwitch)
                    .setSelectedIndex(state.currencyIndex)
        }

        // redeem bonus
        lRedeemBonus.setValue(state.redeemBonusValue)
        when (state.verificationStatus) {
            // The two views are mutually exclusive: VERIFIED hides both, PENDING shows only the
            // pending notice, UNVERIFIED shows only the Get Verified prompt. Any other status
            // leaves the visibility set by the previous emission.
            UserInfoVerificationStatus.VERIFIED -> {
                ViewHelpers.setVisible(lGetVerified, false)
                ViewHelpers.setVisible(lPendingVerification, false)
            }
            UserInfoVerificationStatus.PENDING -> {
                ViewHelpers.setVisible(lGetVerified, false)
                ViewHelpers.setVisible(lPendingVerification, true)
            }
            UserInfoVerificationStatus.UNVERIFIED -> {
                ViewHelpers.setVisible(lGetVerified, true)
                ViewHelpers.setVisible(lPendingVerification, false)
            }
            else -> Unit
        }

        ViewHelpers.setVisible(lSecureAccountView, state.secureAccountVisible)
        view!!.findViewById<Button>(R.id.btnSecureAccount).setOnClickListener {
            // The button is found by id under the fragment root, which is non-null only between
            // onCreateView and onDestroyView, the span in which this observer runs.
            setTwoFaNavigationController.openSecureAccount()
        }

        if (state.entity.isNotEmpty()) {
            // An empty entity sets nothing, so the item keeps whatever value it showed before.
            // Otherwise the value is the entity text followed by a TextStyleSpan built from
            // entityTypeRes.
            lEntity.setValue(
                    SpannableBuilder().apply {
                        append(state.entity)
                        append(" ")
                        addSpan(TextStyleSpan(requireContext(), state.entityTypeRes))
                        append(" ")
                        closeSpan()
                    }.build()
            )
        }

        lTermsAndConditions.setOnClickListener {
            // Uses the termsUrl of the state that installed this listener, not a later one.
            ExternalLinkOpener.openUrl(requireContext(), state.termsUrl)
        }

        ViewHelpers.setVisible(lBannerView, state.bannerVisible)
        lBannerView.findViewById<TextView>(R.id.tvBannerTitle).text = state.bannerTitle
        lBannerView.findViewById<TextView>(R.id.tvBannerMsg).text = state.bannerMessage
        lBannerView.findViewById<Button>(R.id.bBannerCta).apply {
            // The button's enabled or visible look is derived from the CTA text alone. The link is
            // checked only when the button is clicked.
            ViewHelpers.applyButtonState(this, state.bannerCtaText)
            text = state.bannerCtaText
            setOnClickListener {
                // BannerPayload needs both label and link, so a click with either missing does
                // nothing.
                if (state.bannerCtaText == null || state.bannerCtaLink == null) {
                    return@setOnClickListener
                }

                bannerNavigationController.openBanner(
                        BannerPayload(
                                buttonLabel = state.bannerCtaText,
                                ctaLink = state.bannerCtaLink
                        )
                )
            }
        }
        ViewHelpers.setVisible(lPlatformBlocked, state.platformBlockedVisible)
        view!!.findViewById<TextView>(R.id.tvPlatformBlockedTitle).text = state.platformBlockedTitle
        view!!.findViewById<TextView>(R.id.tvPlatformBlockedSubtitle).text = state.platformBlockedSubtitle
        view!!.findViewById<Button>(R.id.btnPlatformBlockedCta).apply {
            // Shown only when a non-empty status id exists; the click still guards against a null
            // label or id.
            ViewHelpers.setVisible(this, !state.platformBlockedStatusId.isNullOrEmpty())
            text = state.platformBlockedCtaText
            setOnClickListener {
                if (state.platformBlockedCtaText == null || state.platformBlockedStatusId == null) {
                    return@setOnClickListener
                }

                // The status id becomes the payload's messageId, and the CTA text becomes its
                // button label.
                featureStatusNavigationController.showFeatureStatus(
                        FeatureStatusPayload(
                                messageId = state.platformBlockedStatusId,
                                buttonLabel = state.platformBlockedCtaText
                        )
                )
            }
        }
    }

    /**
     * Handles one-shot events delivered through observeEvents. Event types not matched below are
     * ignored.
     */
    private val settingsEventObserver: (SettingsEvent) -> Unit = { event ->
        when (event) {
            is DarkModeEvent -> {
                // setDefaultNightMode applies app-wide and recreates started activities when the
                // mode changes, so this fragment may be rebuilt right after.
                if (event.enabled) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
            }
            is RedirectEvent -> {
                // Redirect handling is left to the shared model rather than done here.
                refreshCommonViewModel.handleRedirect(event.url)
            }
        }
    }

    lateinit var settingsNavigationController: SettingsNavigationController

    lateinit var bannerNavigationController: BannerNavigationController

    lateinit var featureStatusNavigationController: FeatureStatusNavigationController

    lateinit var appVersionProvider: AppVersionProvider

    /**
     * Attached once in bindViews, and passes the switch value straight to the view model.
     */
    private val darkModeListener = object : SettingsItem.CheckedListener {
        override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
            viewModel.setDarkModeEnabled(isChecked)
        }
    }

    /**
     * The state observer detaches this listener while it restores the checked value, so only user
     * changes reach setPushNotificationsEnabled.
     */
    private val pushNotificationsListener = object : SettingsItem.CheckedListener {
        override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
            viewModel.setPushNotificationsEnabled(isChecked)
        }
    }

    /**
     * Detached and reattached by the state observer in the same way as the push listener.
     */
    private val biometricListener = object : SettingsItem.CheckedListener {
        override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
            viewModel.setBiometricEnabled(isChecked)
        }
    }

    /**
     * Sends the tab's text, not its index, so the view model identifies the currency by its label.
     */
    private val currencyListener = object : SettingsItem.MultiSwitchListener {
        override fun onMultiSwitchChanged(index: Int, tabText: String) {
            viewModel.setCurrency(tabText)
        }
    }

    /**
     * Bound to btnGetVerified, which is visible only while the status is UNVERIFIED.
     */
    private val getVerifiedClickListener = View.OnClickListener {
        verificationNavigationController.openVerification()
    }

    private val personalInformationClickListener = View.OnClickListener {
        settingsNavigationController.openPersonalInformation()
    }

    private val changePinClickListener = View.OnClickListener {
        settingsNavigationController.openChangePin()
    }

    private val changePasswordClickListener = View.OnClickListener {
        settingsNavigationController.openChangePassword()
    }

    private val myDevicesClickListener = View.OnClickListener {
        settingsNavigationController.openMyDevices()
    }

    /**
     * Opens support with a default SupportRequest carrying no preset values.
     */
    private val contactSupportClickListener = View.OnClickListener {
        settingsNavigationController.openSupport(SupportRequest())
    }

    private val accountSettingsClickListener = View.OnClickListener {
        settingsNavigationController.openAccountSettings()
    }

    private val redeemBonusClickListener = View.OnClickListener {
        settingsNavigationController.openRedeemBonus()
    }

    private val linkedAccountsClickListener = View.OnClickListener {
        settingsNavigationController.openLinkedAccounts()
    }

    private val shareAppClickListener = View.OnClickListener {
        // Reads the payload again, because only its packageName is needed. The shared text is the
        // localized body followed by a Google Play store link for that package.
        val configurationFromApp = arguments?.getArgument<SettingsPayload>("payload_extra")
        val title = getString(R.string.settings_share_dialog_title)
        val body = getString(R.string.settings_share_body_android)
        val message = "$body https://play.google.com/store/apps/details?id=${configurationFromApp!!.packageName}"
        val subject = getString(R.string.settings_share_title)

        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, message)
        }
        // The chooser lets the user pick the target app, titled by the dialog-title string.
        startActivity(Intent.createChooser(sendIntent, title))
    }

    private val lockAppClickListener = View.OnClickListener {
        // Passing true locks the app through the unlock manager.
        unlockManager.applyLockState(true)
    }

    /**
     * A refresh requested by the base class reloads everything, while swipe-to-refresh and shared
     * refresh events call the lighter refresh().
     */
    override fun onRefreshRequested() {
        viewModel.refreshAll()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Uses requireActivity() as owner, so every fragment in the activity gets the same
        // instance.
        refreshCommonViewModel = ViewModelProvider(requireActivity(), viewModelFactory())
                .get(RefreshCommonViewModel::class.java)

        viewModel = ViewModelProvider(this, viewModelFactory())
                .get(SettingsViewModel::class.java)

        val configuration = arguments?.getArgument<SettingsPayload>("payload_extra")
        // The view model receives the payload before any observer subscribes, so the first state
        // it emits can already depend on it.
        viewModel.setPayload(configuration!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout is inflated into the base class content view, and that view's root is
        // returned as the fragment view.
        inflateView(inflater, R.layout.fragment_settings)
        return contentView().rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying observers to viewLifecycleOwner stops updates once the view is destroyed, when the
        // synthetic view references are no longer valid.
        viewModel.settingsState.observeData(viewLifecycleOwner, settingsStateObserver)
        viewModel.settingsEvents().observeEvents(viewLifecycleOwner, settingsEventObserver)
        refreshCommonViewModel.refreshEvents.observeData(viewLifecycleOwner) {
            handleRefreshEvent(it)
        }
        val configuration = arguments?.getArgument<SettingsPayload>("payload_extra")
        // Static wiring comes after subscription; it only sets listeners and fixed texts, so the
        // order of these steps does not affect what the first state shows.
        bindViews(configuration!!.fundsTitleRes, configuration.showLinkedAccounts)
    }

    private fun bindViews(fundsTitleRes: Int, showLinkedAccounts: Boolean) {
        // refresh view
        lSwipeRefresh.apply {
            isEnabled = true
            setOnRefreshListener {
                // Sets isRefreshing back only through the next state whose refreshing flag is
                // false.
                viewModel.refresh()
            }
        }

        // verified
        view!!.findViewById<Button>(R.id.btnGetVerified).setOnClickListener(getVerifiedClickListener)

        lAccountSettings.setOnClickListener(accountSettingsClickListener)
        lRedeemBonus.setOnClickListener(redeemBonusClickListener)
        lPersonalInformation.setOnClickListener(personalInformationClickListener)
        // Set here as well, so the switch reports user changes even before the first state
        // arrives.
        lBiometric.setOnCheckedListener(biometricListener)
        lContactSupport.setOnClickListener(contactSupportClickListener)
        lChangePin.setOnClickListener(changePinClickListener)
        lChangePassword.setOnClickListener(changePasswordClickListener)
        lMyDevices.setOnClickListener(myDevicesClickListener)
        lPrivacyPolicy.setOnClickListener {
            // The privacy policy address is built from the API base URL, not taken from the state.
            ExternalLinkOpener.openUrl(requireContext(), "${RestApiParams.baseUrl}/privacy-policy/")
        }

        bShareApp.setOnClickListener(shareAppClickListener)
        bLockApp.setOnClickListener(lockAppClickListener)

        // The version text is set once, because the provider's value does not change while the
        // view lives.
        tvAppVersion.text = appVersionProvider.getVersion()

        lPrivacyPolicy.setIcon(R.drawable.ic_external_link)
        lTermsAndConditions.setIcon(R.drawable.ic_external_link)

        // The funds header comes from a string resource in the payload.
        tvFunds.text = getString(fundsTitleRes)

        // GONE rather than INVISIBLE, so a hidden item takes no space in the list.
        lLinkedAccounts.visibility = if (showLinkedAccounts) View.VISIBLE else View.GONE
        lLinkedAccounts.setOnClickListener(linkedAccountsClickListener)

        lDarkMode.setOnCheckedListener(darkModeListener)

        // Only the ADVANCED app type flattens the toolbar, removing its shadow and elevation and
        // showing the delimiter in their place.
        if (appTypeProvider.appType == AppType.ADVANCED) {
            lToolbarLayout.apply {
                outlineProvider = null
                elevation = 0f
            }
            delimiter.apply {
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Each of the four listed refresh event types reloads this screen's data; any other
     * RefreshEvent subtype is ignored.
     */
    private fun handleRefreshEvent(event: RefreshEvent) {
        when (event) {
            is RefreshErrorEvent,
            is RefreshDataEvent,
            is UserRefreshEvent,
            is AccountRefreshEvent -> {

                viewModel.refresh()
            }
        }
    }

    companion object {
        /**
         * The only construction path that supplies the payload that onCreate and onViewCreated
         * require.
         */
        fun newInstance(payload: SettingsPayload): SettingsFragment {
            val fragment = SettingsFragment()
            fragment.putArgument("payload_extra", payload)
            return fragment
        }
    }
}

// Reads a fragment argument stored under the given key as the requested type
private inline fun <reified T : Any> Bundle.getArgument(key: String): T =
        if (T::class.isSubclassOf(Parcelable::class)) {
            // Parcelable is tested before Serializable, so a type implementing both is read with
            // getParcelable. A missing key gives null, which the cast to the non-null T rejects
            // with an exception.
            getParcelable<Parcelable>(key) as T
        } else if (T::class.isSubclassOf(Serializable::class)) {
            getSerializable(key) as T
        } else {
            when (T::class) {
                // Primitive getters return Bundle defaults such as 0 or false for a missing key,
                // while String and CharSequence give null and fail the cast; any unlisted type
                // throws UnsupportedOperationException.
                String::class -> getString(key) as T
                CharSequence::class -> getCharSequence(key) as T
                Int::class -> getInt(key) as T
                Boolean::class -> getBoolean(key) as T
                Float::class -> getFloat(key) as T
                Long::class -> getLong(key) as T
                Double::class -> getDouble(key) as T
                else -> throw UnsupportedOperationException("Not yet implemented")
            }
        }
