/*
 * Runs the app's main screen: a tab bar over a pager of tab pages, a bottom actions sheet, and the
 * many dialogs and full-screen fragments that MainViewModel, a shared RefreshCommonViewModel and a
 * navigation view model ask for through observed streams. onCreate inflates the layout into the
 * base container, attaches the three observers and the back callback, starts the session only when
 * the lock is open, and then routes any deep link in the launch intent. A MainActivityPayload
 * travels in one intent extra, is read back by readExtra, and is overwritten once its deep link or
 * prompts have been used. Tabs and the pager exist only after a SetupBottomBar event has arrived.
 * Every back press goes through one ordered chain in handleBackPressed, which ends in a
 * self-dismissing exit prompt.
 */
package net.solrarel.app.main

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import app.error.UseCaseError
import app.databinding.ActivityMainBinding
import app.databinding.CentralTabViewBinding
import app.databinding.TabViewBinding
import app.common.lce.LceRenderer
import app.common.lce.LceState
import java.io.Serializable
import javax.inject.Inject
import app.ui.errors.ErrorDialogs
import kotlin.reflect.full.isSubclassOf
import app.util.ViewVisibility
import app.contracts.PricePeriodStore as AppCurrencyPeriodStorage
import app.navigation.ChartViewModel as NavigationViewModel
import app.navigation.Navigator
import onboarding.VerificationPayload as CtaClickEvent
import app.navigation.TabSelectedEvent
import net.solrarel.app.App
import net.solrarel.app.AppRouter
import net.solrarel.app.PinLockActivityPayload
import net.solrarel.onboarding.pinunlock.PinUnlockPayload
import net.solrarel.app.Destination
import net.solrarel.app.R
import net.solrarel.app.appwidget.TickerWidgetProvider
import net.solrarel.app.base.BaseFragment
import net.solrarel.app.dialogs.AlertDialogFragment
import net.solrarel.app.dialogs.RateDialogFragment
import net.solrarel.app.legalacceptance.LegalAcceptanceDialogFragment
import net.solrarel.app.legalacceptance.LegalAcceptancePayload
import net.solrarel.app.maintenance.MaintenanceFragment
import net.solrarel.app.newassets.NewAssetsPayload
import net.solrarel.app.notificationsetup.NotificationSetupFragment
import net.solrarel.app.pin.pinset.BiometricDialogFragment
import net.solrarel.app.privacy.PrivacyDialogFragment2
import net.solrarel.app.privacy.PrivacyPayload
import net.solrarel.app.promo.PromoFragment
import net.solrarel.app.promo.PromoPayload
import net.solrarel.app.protosimplepromo.ProToSimplePromoFragment
import net.solrarel.app.protosimplepromo.ProToSimplePromoPayload
import net.solrarel.app.quickbuy.overview.QuickBuyOverviewFragment
import net.solrarel.app.quickbuy.webview.QuickBuyWebViewFragment
import net.solrarel.app.settings.closeaccount.success.CloseAccountSuccessFragment
import net.solrarel.app.updateapp.UpdateAppFragment
import net.solrarel.app.updateapp.UpdateAppPayload
import net.solrarel.app.viewmodels.RefreshEvent
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.app.viewmodels.RefreshCommonEventRefresh
import net.solrarel.app.viewmodels.RefreshCommonEventShowRateDialog
import net.solrarel.app.viewmodels.ShowPortfolio
import net.solrarel.app.viewmodels.UpdateWidgets
import net.solrarel.app.viewmodels.UserDataChanged
import net.solrarel.app.webview.MobileWebViewDialogFragment
import net.solrarel.app.whatsnew.WhatsNewFragment
import net.solrarel.app.widgets.FullScreenDialogFragment
import net.solrarel.common.extensions.observeNotNull
import net.solrarel.common.extensions.putExtraValue
import net.solrarel.common.isDarkMode
import net.solrarel.common.notificationsetup.NotificationSetupPayload
import net.solrarel.common.whatsnew.WhatsNewPayload
import timber.log.Timber

/**
 * As a NetworkErrorCallbacks it is registered with App only between onResume and onPause, so
 * network error snackbars appear only while this screen is in the foreground.
 */
class MainActivity : MainActivityBase(), NetworkErrorCallbacks {

    companion object {
        /**
         * The one extra key for the payload. createIntent writes it; getPayload, getPinPayload and
         * handleDeepLinking read it; handleEvent and showPrompts overwrite it. Every one of them
         * must use this same constant.
         */
        private const val MAIN_ACTIVITY_PAYLOAD = "main_activity_payload"

        /**
         * Builds an explicit intent for this activity, with the payload stored under
         * MAIN_ACTIVITY_PAYLOAD by putExtraValue.
         */
        fun createIntent(context: Context, payload: MainActivityPayload?): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtraValue(
                MAIN_ACTIVITY_PAYLOAD,
                payload
            )
            return intent
        }
    }

    /**
     * Assigned in onCreate. Every handler, callback and renderer below reaches views through it,
     * so none of them may run before onCreate has inflated the layout.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * The viewModels delegates create these lazily on first access and scope them to this
     * activity, so they survive configuration changes.
     */
    val navigationViewModel by viewModels<NavigationViewModel>()
    /**
     * Its eventStream is observed in onCreate. It is also the target of selectTradingPair,
     * postRefreshOrders and scheduleRefresh from the handlers below.
     */
    val refreshCommonViewModel by viewModels<RefreshCommonViewModel>()

    /**
     * Supplies the LCE state for the bottom sheet, the MainAction event stream, the remembered
     * tabPosition, and the lock and unlock calls made by the session hooks.
     */
    val viewModel by viewModels<MainViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.e("[app] main lifecycle onCreate")

        // Inflated with attachToParent true into R.id.lBaseContainer. The same container id later
        // hosts the PIN unlock, trade and earn fragments, which are placed over this layout.
        binding = ActivityMainBinding.inflate(layoutInflater, findViewById<ViewGroup>(R.id.lBaseContainer), true)

        // The observers are attached before onSessionStarted can call viewModel.unlock(), so any
        // state or events that the unlock produces already have an observer.
        setupNavigationObserver()

        setupStateObserver()

        setupEventObserver()

        // Registered with this activity as lifecycle owner and created enabled, so every back
        // press is sent to handleBackPressed while the activity is active.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // When the lock is closed, nothing is started here. The session begins later through
        // onPinLockHiddenWithoutPin or onPinLockHiddenWithPin.
        if (!unlockManager.isLocked()) {
            onSessionStarted()
        }

        refreshCommonViewModel.eventStream.observeNotNull(this) { event ->
            handleRefreshEvent(event)
        }

        // Handles the deep link of the launch intent. Intents that arrive while the activity
        // already exists go through onNewIntent instead.
        handleDeepLinking(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.e("[app] main lifecycle onDestroy")
        viewModel.onActivityDestroyed()
        // Removes the pending auto-dismiss of the exit dialog posted by handleBackPressed, so that
        // runnable cannot fire after the activity is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Timber.e("[app] main lifecycle onNewIntent")
        // appRouter sees the new intent before its payload's deep link is passed to the view
        // model.
        appRouter.onNewIntent(intent)
        handleDeepLinking(intent)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so no snackbar is built while the activity is
        // paused.
        Timber.e("[app] main lifecycle onPause")
        (application as App).removeNetworkErrorListener(this)
    }

    override fun onResume() {
        super.onResume()
        Timber.e("[app] main lifecycle onResume")
        (application as App).addNetworkErrorListener(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Timber.e("[app] main lifecycle onSaveInstanceState")
    }

    override fun onStart() {
        super.onStart()
        Timber.e("[app] main lifecycle onStart")
        // appRouter.start() runs on every onStart, not only on the first one.
        appRouter.start()
    }

    override fun onStop() {
        super.onStop()
        Timber.e("[app] main lifecycle onStop")
    }

    override fun onSessionStarted() {
        super.onSessionStarted()
        // Starting and restoring a session do the same work: unlock the view model, then let it
        // decide on the biometric prompt. A ShowBiometricDialogEvent that it emits is shown by
        // showBiometric.
        viewModel.unlock()
        viewModel.checkBiometricPrompt()
    }

    override fun onSessionRestored() {
        super.onSessionRestored()
        viewModel.unlock()
        viewModel.checkBiometricPrompt()
    }

    override fun onSessionPaused() {
        super.onSessionPaused()
        // Pausing and ending a session both only lock the view model here. Any difference between
        // them lies in the superclass calls.
        viewModel.lock()
    }

    override fun onSessionEnded() {
        super.onSessionEnded()
        viewModel.lock()
    }

    // The PIN overlay's hooks are where a session starts, resumes, pauses and ends: hiding it
    // (PIN just set, or entered) unlocks, showing it locks.
    override fun onPinLockHiddenWithoutPin() = onSessionStarted()

    override fun onPinLockHiddenWithPin() = onSessionRestored()

    override fun onPinLockShownWithPin() = onSessionPaused()

    override fun onPinLockShownWithoutPin() = onSessionEnded()

    /**
     * Without a payload, pinSetWithAccountCreatedAlert is false and testUser keeps its default.
     */
    override fun getPinPayload(): PinLockActivityPayload {
        // The extra is read again on every call. After handleEvent or showPrompts has replaced the
        // payload, later calls return values taken from the replacement.
        val payload = intent.readExtra<MainActivityPayload>(MAIN_ACTIVITY_PAYLOAD)
        if (payload != null) {
            // Copies testUser and pinSetWithAccountCreatedAlert from the launch payload,
            // unchanged.
            return PinLockActivityPayload(payload.testUser, payload.pinSetWithAccountCreatedAlert)
        }
        return PinLockActivityPayload(pinSetWithAccountCreatedAlert = false)
    }

    /**
     * Only logs. Unlike onNetworkError, it builds no snackbar.
     */
    override fun onNetworkErrorForbidden(message: String, code: String) {
        Timber.e("[app] onNetworkErrorForbidden")
    }

    override fun onNetworkError(t: Throwable) {
        Timber.e("[app] onNetworkError t:$t")
        // The snackbar is anchored to lMainContainer and uses the close string with an empty click
        // listener. The newest one is kept in the snackbar property.
        val lMainContainer = findViewById<View>(R.id.lMainContainer)
        snackbar = (
            ErrorDialogs.makeNetworkErrorSnackbar(
                t,
                lMainContainer,
                View.OnClickListener { },
                getString(R.string.error_network_close)
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Google Pay results go to the first attached QuickBuyOverviewFragment. With
        // none attached, the result is dropped, as are OK and first-user results without data and
        // any other result code.
        if (requestCode == QuickBuyOverviewFragment.GOOGLE_PAYLOAD_PAYMENT_DATA_REQUEST_CODE) {
            // FragmentManager.fragments lists only the activity's top-level fragments. A
            // QuickBuyOverviewFragment nested as a child fragment is not found here.
            val quickBuyOverviewFragment = supportFragmentManager.fragments.filterIsInstance<QuickBuyOverviewFragment>().firstOrNull()
            if (quickBuyOverviewFragment != null) {
                when (resultCode) {
                    RESULT_OK -> {
                        if (data != null) {
                            quickBuyOverviewFragment.onIntentResult(data)
                        }
                    }
                    RESULT_CANCELED -> {
                        // On cancel there is no data to forward, so the fragment only resets its
                        // confirm state.
                        quickBuyOverviewFragment.resetConfirmClickable()
                    }
                    RESULT_FIRST_USER -> {
                        if (data != null) {
                            quickBuyOverviewFragment.onNewIntent(data)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when the intent has no extras or the key is missing.
     */
    private fun getPayload(): MainActivityPayload? {
        return intent.readExtra<MainActivityPayload>(MAIN_ACTIVITY_PAYLOAD)
    }

    // Reads a typed extra; a present key with a null value fails the cast to T.
    private inline fun <reified T : Any> Intent.readExtra(key: String): T? {
        // A missing Bundle or key gives null rather than an exception, so callers can chain with
        // ?.let.
        if (extras?.containsKey(key) != true) {
            return null
        }
        // Reads extras into a local, so the branches below work on a non-null Bundle.
        val bundle = extras ?: throw UnsupportedOperationException("Not yet implemented")
        // Dispatches on the exact reified class. For example, readExtra<MainActivityPayload>
        // matches none of the seven primitive and text cases and falls through to the subclass
        // checks. If the stored value has another type, the primitive getters return their
        // defaults, such as 0 or false.
        return when (T::class) {
            String::class -> bundle.getString(key) as T
            CharSequence::class -> bundle.getCharSequence(key) as T
            Int::class -> bundle.getInt(key) as T
            Boolean::class -> bundle.getBoolean(key) as T
            Float::class -> bundle.getFloat(key) as T
            Long::class -> bundle.getLong(key) as T
            Double::class -> bundle.getDouble(key) as T
            else -> when {
                // isSubclassOf comes from kotlin-reflect and is also true for Parcelable itself.
                // Parcelable is tested before Serializable, so a type that implements both is read
                // with getParcelable.
                T::class.isSubclassOf(Parcelable::class) -> {
                    // On API 33 and above the typed getter is used. Older releases only have the
                    // deprecated untyped call.
                    val value: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                        bundle.getParcelable(key, Parcelable::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        bundle.getParcelable<Parcelable>(key) as? Parcelable
                    }
                    value as T
                }
                T::class.isSubclassOf(Serializable::class) -> {
                    val value: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
                        bundle.getSerializable(key, Serializable::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        bundle.getSerializable(key) as? Serializable
                    }
                    value as T
                }
                else -> throw UnsupportedOperationException("Not yet implemented")
            }
        }
    }

    private fun setupNavigationObserver() {
        // Of the navigation events, only TabSelectedEvent is acted on, by selecting its tab
        // through mainActivityNavigation. Any other event is only logged.
        navigationViewModel.data.observe(this) { navigationEvent ->
            Timber.e("[app] navigate:$navigationEvent")
            when (navigationEvent) {
                is TabSelectedEvent -> mainActivityNavigation.onItemSelected(navigationEvent.tab)
            }
        }
    }

    private fun handleDeepLinking(intent: Intent?) {
        // A null intent, or one without a payload, does nothing. Otherwise only the payload's
        // deepLink goes to the view model. The routing itself happens when a HandleDeepLink event
        // reaches handleEvent.
        intent?.let {
            it.readExtra<MainActivityPayload>(
                MAIN_ACTIVITY_PAYLOAD
            )?.let { payload ->
                Timber.e("[app] mainActivity handleDeepLinking payload:$payload")
                viewModel.onDeepLinkReceived(payload.deepLink)
            }
        }
    }

    private fun setupStateObserver() {
        // Each non-null state builds a new BottomSheetRenderer whose init block renders at once.
        // The renderer is not kept afterwards.
        viewModel.state.observeNotNull(this) { lce ->
            BottomSheetRenderer(lce)
        }
    }

    private fun setupEventObserver() {
        viewModel.event.observeNotNull(this) { event ->
            handleEvent(event)
        }
    }

    private fun handleRefreshEvent(event: RefreshEvent) {
        // ShowPortfolio switches tabs through the navigator rather than the tab layout. The rate
        // dialog is opened only from this branch.
        when (event) {
            is UpdateWidgets -> TickerWidgetProvider.refreshWidgets(applicationContext, appTickerWidgetProvider)
            is UserDataChanged -> viewModel.invalidateAppCache()
            is RefreshCommonEventRefresh -> viewModel.refreshUserInfo()
            is ShowPortfolio -> mainActivityNavigation.onItemSelected(Destination.PORTFOLIO)
            is RefreshCommonEventShowRateDialog -> RateDialogFragment().showRateDialog(supportFragmentManager)
        }
    }

    /**
     * The one dispatch point for MainAction events. Most branches either hand off to
     * mainActivityNavigation or Navigator, or build a dialog in a helper below.
     */
    private fun handleEvent(event: MainAction) {
        when (event) {
            is RefreshTradingPair -> refreshCommonViewModel.selectTradingPair(event.tradingPair, "Widget")
            is HandleDeepLink -> {
                Timber.e("[app] mainActivity handleDeepLinking routeTo deepLink:${event.deepLink}")
                // After routing, the payload is replaced by one that keeps only testUser, with
                // every other field at its default. A later onCreate on the same intent, such as
                // after recreation, therefore no longer carries the deep link that was just
                // routed.
                appRouter.routeDeepLink(event.deepLink)
                intent.putExtra(
                    MAIN_ACTIVITY_PAYLOAD,
                    MainActivityPayload(
                        testUser = getPayload()?.testUser
                    )
                )
            }
            is PinLockActivityPayload -> {
                // The PIN unlock fragment goes into lBaseContainer, above the main layout, with
                // bg_pin as its background.
                Navigator.showPinUnlock(
                    supportFragmentManager,
                    R.id.lBaseContainer,
                    PinUnlockPayload(backgroundId = R.drawable.bg_pin)
                )
            }
            is ShowActionsEvent -> {
                // The sheet is made visible first. BottomSheetBehavior.from throws if the view's
                // layout params carry no BottomSheetBehavior.
                binding.lBottomSheetParent.root.visibility = View.VISIBLE

                val behavior = BottomSheetBehavior.from(binding.lBottomSheetParent.root)
                // Removing the callback before adding it keeps a single registration, however many
                // times the actions button is pressed.
                behavior.removeBottomSheetCallback(bottomSheetCallback)
                behavior.addBottomSheetCallback(bottomSheetCallback)

                // Toggles the sheet: collapsed opens to expanded and shows the backdrop, expanded
                // collapses. Dragging, settling and other states are left alone. The backdrop is
                // hidden again by bottomSheetCallback on collapse.
                if(behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    binding.bgSheet.visibility = View.VISIBLE
                } else if(behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
            is ShowCurrencyPicker -> showCurrencyPicker(event)
            is ShowStartVerificationScreenEvent -> showSecureAccount()
            is ShowCryptoWithdrawal -> showCryptoWithdrawal(event)
            is ShowTrade -> Navigator.showTrade(supportFragmentManager, R.id.lBaseContainer, event.payload)
            is ShowQuickBuy -> mainActivityNavigation.onQuickBuyStarted(event.payload)
            is ShowEarnScreen -> Navigator.showEarn(supportFragmentManager, R.id.lBaseContainer, event.payload)
            is ShowDepositCrypto -> mainActivityNavigation.showCryptoDeposit(event.payload)
            is ShowDepositMethod -> mainActivityNavigation.onDepositMethodSelected(event.payload)
            is ShowWithdrawalMethod -> mainActivityNavigation.onWithdrawalMethodSelected(event.payload)
            is ShowSecureAccountEvent -> showStartVerification()
            is ShowPendingVerificationScreenEvent -> showPendingVerification()
            is ShowFeatureBlocked -> {
                mainActivityNavigation.showFeatureBlocked(event.payload)
            }
            is ShowCtaClickEvent -> {
                mainActivityNavigation.onVerificationResult(event.payload)
            }
            is ShowBiometricDialogEvent -> showBiometric()
            is BiometricSettingSetEvent -> refreshCommonViewModel.postRefreshOrders()
            is SetupBottomBar -> setupBottomBar(event)
            is ShowAlert -> showAlert(event)
            is ShowPrompts -> showPrompts(event)
            is ShowTierVerifyIdDialog -> showTierVerifyId(event)
        }
    }

    private fun handleBackPressed() {
        // A locked screen finishes the activity at once. None of the later steps run.
        if (unlockManager.isLocked()) {
            finish()
            return
        }

        // An open actions sheet takes the press first and is only collapsed.
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.lBottomSheetParent.root)
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            return
        }

        // The legal acceptance dialog is handled only when its child web view is open. In that
        // case the child back stack is popped and the dialog itself stays.
        val legalAcceptanceDialogFragment = supportFragmentManager.fragments.firstOrNull { it is LegalAcceptanceDialogFragment }
        val legalAcceptanceMobileWebViewDialogFragment = legalAcceptanceDialogFragment?.childFragmentManager?.fragments?.firstOrNull { it is MobileWebViewDialogFragment }
        if (legalAcceptanceMobileWebViewDialogFragment != null) {
            legalAcceptanceDialogFragment?.childFragmentManager?.popBackStack()
            return
        }

        // Starts as true, so a press handled in the back-stack branch never reaches the exit
        // prompt.
        var eventConsumed = true
        if (supportFragmentManager.backStackEntryCount > 0) {
            // The last entry of fragments is taken as the fragment on top.
            val fragment = supportFragmentManager.fragments.last()
            when {
                // The two quick-buy screens handle back themselves. Their result is not checked.
                fragment is QuickBuyOverviewFragment -> fragment.onBackPressed()
                fragment is QuickBuyWebViewFragment -> fragment.onBackPressed()
                // The maintenance and close-account success screens absorb back completely, with
                // no pop and no exit prompt.
                fragment is MaintenanceFragment -> {
                    return
                }
                fragment is CloseAccountSuccessFragment -> {
                    return
                }
                // A fragment with its own child back stack pops that first, before the activity
                // pops.
                fragment.childFragmentManager.backStackEntryCount > 0 -> {
                    fragment.childFragmentManager.popBackStack()
                }
                else -> supportFragmentManager.popBackStack()
            }
        } else {
            // With an empty back stack, the root fragment of the selected tab decides. This reads
            // adapter, so SetupBottomBar must already have been handled. A tab whose tag is not a
            // Destination yields null, which counts as not consumed.
            val currentTab = binding.tlTabs.getTabAt(binding.tlTabs.selectedTabPosition)
            val fragment = when (val tag = currentTab?.tag) {
                is Destination -> when (tag) {
                    Destination.DASHBOARD -> adapter.getDashboardFragment()
                    Destination.MARKETS -> adapter.getMarketsFragment()
                    Destination.PORTFOLIO -> adapter.getPortfolioFragment()
                    Destination.SETTINGS -> adapter.getSettingsFragment()
                    else -> throw IllegalStateException()
                }
                else -> null
            }

            // Only a BaseFragment can consume the press, through onBackPressed(it). Returning
            // false, or not being a BaseFragment, leads to the exit prompt.
            eventConsumed = fragment?.let {
                Timber.e("[app] onBackPressed fragment:$it")
                if (it is BaseFragment) {
                    it.onBackPressed(it)
                } else {
                   false
                }
            } ?: false

            if (eventConsumed) {
                return
            }
        }

        // Reached only when eventConsumed is true from the back-stack branch or false from the tab
        // branch.
        Timber.e("[app] onBackPressed eventConsumed:$eventConsumed")

        if (!eventConsumed) {
            // The exit prompt has only a neutral Cancel button. The null positive and negative
            // buttons leave those slots empty.
            val dialog = AlertDialog.Builder(this, R.style.AlertDialogTheme)
                .setTitle(getString(R.string.exit_app_title))
                .setMessage(getString(R.string.exit_app_description))
                .setNeutralButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .setOnKeyListener { dialog, keyCode, _ ->
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Returning true consumes the back key before the dialog's own cancel
                        // handling. A second back press while the prompt is showing therefore
                        // closes the app instead of just the prompt.
                        dialog.dismiss()
                        finish()
                        true
                    } else {
                        false
                    }
                }
                .setNegativeButton(null, null)
                .setPositiveButton(null, null)
                .show()

            // Runs on the main-looper handler. If there is no second press within 2000 ms, the
            // prompt closes, and the next back press shows it again.
            handler.postDelayed({
                dialog.dismiss()
            }, 2000)
        }
    }

    /**
     * A simple alert with the event's title and message and a single Close button.
     */
    private fun showAlert(event: ShowAlert) {
        val dialog: AlertDialogFragment = AlertDialogFragment.create(
            title = event.title,
            message = event.message,
            positiveButton = getString(R.string.close)
        )
        dialog.showDialog(supportFragmentManager)
    }

    /**
     * Reached from ShowSecureAccountEvent. createTwoFaDisabledDialog builds the dialog and its
     * behaviour from mainActivityNavigation, so no listener is set here.
     */
    private fun showStartVerification() {
        val dialog: FullScreenDialogFragment = FullScreenDialogFragment.createTwoFaDisabledDialog(
            applicationContext,
            mainActivityNavigation
        )
        dialog.showDialog(supportFragmentManager)
    }

    /**
     * Reached from ShowStartVerificationScreenEvent. Confirm dismisses first and then starts
     * verification with a default CtaClickEvent. Cancel only dismisses.
     */
    private fun showSecureAccount() {
        val dialog: FullScreenDialogFragment = FullScreenDialogFragment.create(
            context = this,
            title = getString(R.string.get_verified_activateaccount_title),
            message = getString(R.string.get_verified_activateaccount_subtitle),
            iconRes = R.drawable.ic_verify,
            positiveButtonText = getString(R.string.get_verified_activateaccount_button),
            negativeButtonShow = true,
            negativeButtonText = getString(R.string.disabled_feature_cancel),
        )
        dialog.setListener(object : FullScreenDialogFragment.ActionListener {
            override fun onConfirm() {
                dialog.dismiss()
                mainActivityNavigation.onVerificationResult(CtaClickEvent.createDefault())
            }

            override fun onCancel() {
                dialog.dismiss()
            }
        })
        dialog.showDialog(supportFragmentManager)
    }

    /**
     * The positive button is hidden, so onConfirm has nothing to do. Only the close button
     * dismisses this dialog.
     */
    private fun showPendingVerification() {
        val dialog: FullScreenDialogFragment = FullScreenDialogFragment.create(
            context = this,
            title = getString(R.string.get_verified_pendingaccount_title),
            message = getString(R.string.pending_verification_maintextlabel),
            iconRes = R.drawable.ic_pending_verification,
            positiveButtonShow = false,
            negativeButtonShow = true,
            negativeButtonText = getString(R.string.close),
        )
        dialog.setListener(object : FullScreenDialogFragment.ActionListener {
            override fun onConfirm() {
            }

            override fun onCancel() {
                dialog.dismiss()
            }
        })
        dialog.showDialog(supportFragmentManager)
    }

    private fun showCryptoWithdrawal(event: ShowCryptoWithdrawal) {
        mainActivityNavigation.showCryptoWithdrawal(event.payload)
    }

    private fun showCurrencyPicker(event: ShowCurrencyPicker) {
        mainActivityNavigation.showCurrencyPicker(event.payload, event.listener)
    }

    /**
     * Unlike showSecureAccount, confirm here starts verification without dismissing. The dialog
     * stays under whatever screen that opens.
     */
    private fun showTierVerifyId(event: ShowTierVerifyIdDialog) {
        val dialog: FullScreenDialogFragment = FullScreenDialogFragment.create(
            context = this,
            title = event.title,
            message = event.message,
            iconRes = R.drawable.ic_tier_verification,
            positiveButtonText = getString(R.string.account_status_verify_id_action),
            positiveButtonShow = true,
            negativeButtonShow = true,
            negativeButtonText = getString(R.string.back),
        )
        dialog.setListener(object : FullScreenDialogFragment.ActionListener {
            override fun onConfirm() {
                mainActivityNavigation.onVerificationResult(CtaClickEvent.createDefault())
            }

            override fun onCancel() {
                dialog.dismiss()
            }
        })
        dialog.showDialog(supportFragmentManager)
    }

    /**
     * Each flag is checked on its own, so one event can open several prompts in this order. The
     * tag lookups keep a repeated event from adding a second copy of a dialog that is already
     * showing.
     */
    private fun showPrompts(event: ShowPrompts) {

        // New assets need both the flag and a non-null list.
        if (event.showNewAssets && event.newAssets != null) {
            mainActivityNavigation.onNewAssetsPayload(NewAssetsPayload(event.newAssets))
        }

        if (event.showWhatsNew) {
            if (supportFragmentManager.findFragmentByTag("whats_new_dialog") == null) {
                val whatsNewNavigator = WhatsNewFragment.newInstance(
                    payload = WhatsNewPayload(testUser = getPayload()?.testUser)
                )
                // What's-new, pro-to-simple and notification setup can be cancelled. Promo,
                // privacy and legal acceptance cannot.
                whatsNewNavigator.isCancelable = true
                whatsNewNavigator.show(supportFragmentManager, "whats_new_dialog")
            }
        }

        if (event.showProToSimplePromo) {
            if (supportFragmentManager.findFragmentByTag("pro_to_simple_promo_dialog") == null) {
                val proToSimplePromo = ProToSimplePromoFragment.newInstance(
                    payload = ProToSimplePromoPayload(
                        testUser = getPayload()?.testUser,
                        endDate = event.proToSimplePromoEndDate
                    )
                )
                proToSimplePromo.isCancelable = true
                proToSimplePromo.show(supportFragmentManager, "pro_to_simple_promo_dialog")
            }
        }

        if (event.showSimpleAppPromo) {
            if (supportFragmentManager.findFragmentByTag("promo_dialog") == null) {
                val promo = PromoFragment.newInstance(
                    payload = PromoPayload(testUser = getPayload()?.testUser)
                )
                promo.isCancelable = false
                promo.show(supportFragmentManager, "promo_dialog")
            }
        }

        if (event.showPrivacy) {
            if (supportFragmentManager.findFragmentByTag("privacy_dialog") == null) {
                val privacyDialog = PrivacyDialogFragment2.newInstance(
                    payload = PrivacyPayload(testUser = getPayload()?.testUser),
                    listener = object : PrivacyDialogFragment2.PrivacyDialogListener {
                        override fun onAccept() {
                            viewModel.acceptAllConsents()
                        }

                        override fun onPrivacySettingsSaved(accept: Boolean, selected: Boolean) {
                            viewModel.updateConsents(accept, selected)
                        }
                    }
                )
                privacyDialog.isCancelable = false
                privacyDialog.show(supportFragmentManager, "privacy_dialog")
                // The payload is reset to an empty one only when notification setup is not also
                // due. If it is due, it still reads the original testUser below and then resets
                // the payload itself.
                if (!event.showNotificationSetup) intent.putExtra(
                    MAIN_ACTIVITY_PAYLOAD,
                    MainActivityPayload()
                )
            }
        }

        if (event.showNotificationSetup) {
            if (supportFragmentManager.findFragmentByTag("notification_setup_dialog") == null) {
                val notificationSetup = NotificationSetupFragment.newInstance(
                    notificationSetupPayload = NotificationSetupPayload(testUser = getPayload()?.testUser)
                )
                notificationSetup.isCancelable = true
                notificationSetup.show(supportFragmentManager, "notification_setup_dialog")
                // Resets the payload after the dialog has been built with the current testUser.
                // Later getPayload calls then return the empty payload's testUser.
                intent.putExtra(
                    MAIN_ACTIVITY_PAYLOAD,
                    MainActivityPayload()
                )
            }
        }

        // The update screen is placed in lMainContainer as a fragment, not as a dialog. It needs
        // version info and is not added when an UpdateAppFragment already exists.
        if (event.showMandatoryUpdate) {
            val appVersionInfo = event.appVersionInfo
            if (appVersionInfo != null) {
                val updateApp = supportFragmentManager.fragments.firstOrNull { it is UpdateAppFragment }
                if (updateApp == null) {
                    Navigator.showUpdateApp(
                        supportFragmentManager,
                        R.id.lMainContainer,
                        UpdateAppPayload(appVersionInfo)
                    )
                }
            }
        }

        if (event.dismissMandatoryUpdate) {
            val updateApp = supportFragmentManager.fragments.firstOrNull { it is UpdateAppFragment }
            if (updateApp is UpdateAppFragment) {
                // Removes only the first UpdateAppFragment found among the top-level fragments.
                supportFragmentManager.beginTransaction().remove(updateApp).commit()
            }
        }

        // Legal acceptance needs both the flag and a payload, and is never added twice thanks to
        // its tag.
        if (event.showLegalAcceptance) {
            if (supportFragmentManager.findFragmentByTag("legal_acceptance_dialog") == null) {
                val payload = event.legalAcceptance
                if (payload != null) {
                    val legalAcceptanceDialogFragment = LegalAcceptanceDialogFragment.newInstance(
                        payload = LegalAcceptancePayload(payload)
                    )
                    legalAcceptanceDialogFragment.isCancelable = false
                    legalAcceptanceDialogFragment.show(supportFragmentManager, "legal_acceptance_dialog")
                }
            }
        }

        if (event.showRateAppDialog) {
            // The rate dialog is not shown here. The shared view model is asked to schedule with
            // 1L, and RateDialogFragment opens only when its stream delivers
            // RefreshCommonEventShowRateDialog to handleRefreshEvent.
            refreshCommonViewModel.scheduleRefresh(1L)
        }
    }

    private fun setupBottomBar(event: SetupBottomBar) {
        // Tabs are built before adapter is assigned. Any tab selection after that reads adapter in
        // onTabSelectedListener.
        setupTabs(event.tabs)
        adapter = MainPagerAdapter(this, event.adapterItems)
        binding.vpMainViews.adapter = adapter
        binding.vpMainViews.isUserInputEnabled = false // disable swipe
        // The offscreen limit equals the page count, so every tab page is created and kept alive.
        // Swipes are disabled, so only tab selection moves the pager.
        binding.vpMainViews.offscreenPageLimit = event.adapterItems.size // keep all fragments in memory
        setupBottomSheet()
    }

    private fun showBiometric() {
        // Confirming enables biometrics and refreshes orders. Cancelling disables biometrics and
        // nothing more.
        val pinSetupDialogFragment = BiometricDialogFragment.create(testUser = getPayload()?.testUser)
        pinSetupDialogFragment.setConfirmListener {
            viewModel.setBiometricEnabled(useBiometric = true)
            refreshCommonViewModel.postRefreshOrders()
        }
        pinSetupDialogFragment.setCancelListener {
            viewModel.setBiometricEnabled(useBiometric = false)
        }
        pinSetupDialogFragment.showBiometricDialog(supportFragmentManager)
    }

    private fun setupBottomSheet() {
        val behavior = BottomSheetBehavior.from(binding.lBottomSheetParent.root)
        // With peekHeight 0, the collapsed sheet is fully off screen, so collapsed behaves as
        // closed for the ShowActionsEvent toggle.
        behavior.peekHeight = 0

        val bottomSheetView = binding.lBottomSheetParent

        binding.bgSheet.setOnClickListener {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        // These content descriptions are fixed literal strings, not string resources. They are
        // what accessibility services report for these views.
        bottomSheetView.tvTradeTitle.contentDescription = "central_trade_title_label"
        bottomSheetView.tvTradeSubtitle.contentDescription = "central_trade_description_label"
        bottomSheetView.btnTrade.contentDescription = "central_trade_action_button"
        // Each row collapses the sheet before calling the view model, so the sheet is closed when
        // the chosen flow starts. Most rows also pass a source label string.
        bottomSheetView.bgTrade.setOnClickListener {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            viewModel.openTrade()
        }

        bottomSheetView.tvQuickBuyTitle.contentDescription = "central_quick_buy_title_label"
        bottomSheetView.tvQuickBuySubtitle.contentDescription = "central_quick_buy_description_label"
        bottomSheetView.btnQuickBuy.contentDescription = "central_quick_buy_action_button"
        bottomSheetView.bgQuickBuy.setOnClickListener {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            viewModel.startCreditCardBuy(false, "Central button menu")
        }

        bottomSheetView.tvEarnTitle.contentDescription = "central_earn_title_label"
        bottomSheetView.tvEarnSubtitle.contentDescription = "central_earn_description_label"
        bottomSheetView.btnEarn.contentDescription = "central_earn_action_button"
        bottomSheetView.bgEarn.setOnClickListener {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            viewModel.startEarn("Actions Sheet")
        }

        bottomSheetView.tvDepositTitle.contentDescription = "central_deposit_title_label"
        bottomSheetView.tvDepositSubtitle.contentDescription = "central_deposit_description_label"
        bottomSheetView.btnDeposit.contentDescription = "central_deposit_action_button"
        bottomSheetView.bgDeposit.setOnClickListener {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            viewModel.startDeposit("Actions Sheet")
        }

        bottomSheetView.tvWithdrawTitle.contentDescription = "central_withdraw_title_label"
        bottomSheetView.tvWithdrawSubtitle.contentDescription = "central_withdraw_description_label"
        bottomSheetView.btnWithdraw.contentDescription = "central_withdraw_action_button"
        bottomSheetView.bgWithdraw.setOnClickListener {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            viewModel.startWithdrawal()
        }
    }

    private fun setupTabs(tabs: List<Destination>) {
        val tlTabs = binding.tlTabs
        // An indicator height of 0 hides the stock indicator. Selection is shown only by the
        // colours and icons from applyTabStyle.
        tlTabs.setSelectedTabIndicatorHeight(0)

        // The tab at viewModel.tabPosition is created in its selected style and added as selected.
        // For example, tabPosition 2 styles and selects the third tab.
        tabs.forEachIndexed { index, item ->
            val isSelected = index == viewModel.tabPosition
            tlTabs.addTab(
                createTab(tabLayout = tlTabs, item = item, isSelected = isSelected),
                index == viewModel.tabPosition
            )
        }

        // The listener is added after the loop, so the initial selection made by addTab is not
        // dispatched to it.
        tlTabs.addOnTabSelectedListener(onTabSelectedListener)
    }

    /**
     * The ACTION tab gets the central layout and a click handler, and its view is disabled so it
     * never becomes the selected tab. Every other destination gets the standard layout, styled by
     * applyTabStyle.
     */
    private fun createTab(tabLayout: TabLayout, item: Destination, isSelected: Boolean): TabLayout.Tab {
        val tab = tabLayout.newTab()
        when (item) {
            Destination.ACTION -> {
                val binding = CentralTabViewBinding.inflate(layoutInflater, tabLayout, false)
                tab.tag = item
                tab.view.isEnabled = false // disable tlTabs selection
                tab.customView = binding.root
                binding.btnAction.setImageResource(R.drawable.ic_tab_action)
                binding.root.contentDescription = "central_action_button"
                binding.root.setOnClickListener {
                    // The central button only calls emitEmptyEvent on the view model. Opening the
                    // sheet happens when a ShowActionsEvent later reaches handleEvent.
                    viewModel.emitEmptyEvent()
                }
            }
            else -> {
                val binding = TabViewBinding.inflate(layoutInflater, tabLayout, false)
                applyTabStyle(item = item, image = binding.ivImage, title = binding.tvTitle, isSelected = isSelected)
                tab.tag = item
                tab.customView = binding.root
            }
        }
        return tab
    }

    private fun applyTabStyle(item: Destination, image: ImageView, title: TextView, isSelected: Boolean) {
        // The colours are resolved on every call. isDarkMode picks between the light and dark icon
        // sets each time a tab is styled.
        val activeColor = ContextCompat.getColor(this, R.color.main_tab_selected_text)
        val tabColor = ContextCompat.getColor(this, R.color.main_tab_default_text)

        title.setTextColor(if (isSelected) activeColor else tabColor)

        when (item) {
            // ACTION gets only the text colour set above.
            Destination.ACTION -> { } // action has no style
            Destination.DASHBOARD -> {
                title.text = getString(R.string.dashboard)
                title.contentDescription = "dashboard_tab_label"
                val activeIcon = if (isDarkMode(this)) R.drawable.ic_dashboard_active_dark else R.drawable.ic_dashboard_active
                val tabIcon = if (isDarkMode(this)) R.drawable.ic_dashboard_dark else R.drawable.ic_dashboard
                image.setImageResource(if (isSelected) activeIcon else tabIcon)
            }
            Destination.MARKETS -> {
                title.text = getString(R.string.navigation_tab_bar_markets)
                title.contentDescription = "markets_tab_label"
                val activeIcon = if (isDarkMode(this)) R.drawable.ic_markets_active_dark else R.drawable.ic_markets_active
                val tabIcon = if (isDarkMode(this)) R.drawable.ic_markets_dark else R.drawable.ic_markets
                image.setImageResource(if (isSelected) activeIcon else tabIcon)
            }
            Destination.PORTFOLIO -> {
                title.text = getString(R.string.navigation_tab_bar_wallet)
                title.contentDescription = "portfolio_tab_label"
                val activeIcon = if (isDarkMode(this)) R.drawable.ic_portfolio_active_dark else R.drawable.ic_portfolio_active
                val tabIcon = if (isDarkMode(this)) R.drawable.ic_portfolio_dark else R.drawable.ic_portfolio
                image.setImageResource(if (isSelected) activeIcon else tabIcon)
            }
            Destination.SETTINGS -> {
                title.text = getString(R.string.settings)
                title.contentDescription = "settings_tab_label"
                val activeIcon = if (isDarkMode(this)) R.drawable.ic_settings_active_dark else R.drawable.ic_settings_active
                val tabIcon = if (isDarkMode(this)) R.drawable.ic_settings_dark else R.drawable.ic_settings
                image.setImageResource(if (isSelected) activeIcon else tabIcon)
            }
        }
    }

    fun applySelectedTabStyle(tab: TabLayout.Tab) {
        // The !! assertions require a tab built from TabViewBinding. The callers pass only
        // non-ACTION tabs.
        val image = tab.customView?.findViewById<ImageView>(R.id.ivImage)
        val title = tab.customView?.findViewById<TextView>(R.id.tvTitle)
        applyTabStyle(
            item = tab.tag as Destination,
            image = image!!,
            title = title!!,
            isSelected = true
        )
    }

    private fun resetTabStyle(tab: TabLayout.Tab) {
        // Same requirement as applySelectedTabStyle. This is called only for non-ACTION tabs from
        // onTabUnselected.
        val image = tab.customView?.findViewById<ImageView>(R.id.ivImage)
        val title = tab.customView?.findViewById<TextView>(R.id.tvTitle)
        applyTabStyle(
            item = tab.tag as Destination,
            image = image!!,
            title = title!!,
            isSelected = false
        )
    }

    /**
     * Bound to the main looper and used only for the exit dialog's auto-dismiss. onDestroy clears
     * it.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // The backdrop fades with the sheet. With peekHeight 0, the offset runs from 0 when
            // collapsed to 1 when expanded, so a half-open sheet gives alpha 0.5.
            binding.bgSheet.alpha = slideOffset
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                // INVISIBLE keeps the backdrop in the layout but stops it from showing. It becomes
                // visible again only in the ShowActionsEvent branch.
                binding.bgSheet.visibility = View.INVISIBLE
            }
        }
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackPressed()
        }
    }

    private var onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {

            when (tab.tag as Destination) {

                Destination.ACTION -> Unit

                else -> {
                    // Storing the position in the view model lets setupTabs select the same tab
                    // again after recreation.
                    viewModel.tabPosition = tab.position
                    // style
                    applySelectedTabStyle(tab = tab)
                    // Applies any fragment transactions already queued before the pager switches
                    // page.
                    supportFragmentManager.executePendingTransactions()
                    // Maps the destination to its pager index. For example, if items were
                    // DASHBOARD, MARKETS, PORTFOLIO, SETTINGS, selecting PORTFOLIO gives index 2.
                    // Switching page also collapses the sheet.
                    val index = adapter.items.indexOf(tab.tag as Destination)
                    binding.vpMainViews.setCurrentItem(index, false)
                    val behavior = BottomSheetBehavior.from(binding.lBottomSheetParent.root)
                    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            // ACTION tabs are skipped, since their central layout is not built from
            // TabViewBinding.
            when (tab.tag as Destination) {
                Destination.ACTION -> { }
                else -> resetTabStyle(tab)
            }
        }

        // Reselecting the current tab does nothing.
        override fun onTabReselected(tab: TabLayout.Tab) { }
    }

    /**
     * These injected fields must be filled before their first use, in onStart and in the event
     * handlers.
     */
    @Inject
    lateinit var mainActivityNavigation: MainNavigator
    /**
     * Not injected. It is set only in setupBottomBar.
     */
    lateinit var adapter: MainPagerAdapter
    @Inject
    lateinit var appRouter: AppRouter
    @Inject
    lateinit var appTickerWidgetProvider: AppCurrencyPeriodStorage

    /**
     * An inner class, so it reads the activity's binding. It renders in init, and only showContent
     * changes views. Loading, error and refreshing states leave the sheet rows as they were.
     */
    inner class BottomSheetRenderer(lce: LceState<MainState>) : LceRenderer<MainState>() {

        init {
            render(lce)
        }

        override fun showContent(data: MainState) {
            val lBottomSheetParent = binding.lBottomSheetParent
            // Each flag shows or hides the background, button, title and subtitle of its row
            // together. The trade, deposit and withdraw rows are never hidden here.
            ViewVisibility.setVisible(lBottomSheetParent.bgQuickBuy, data.showQuickBuyAction)
            ViewVisibility.setVisible(lBottomSheetParent.btnQuickBuy, data.showQuickBuyAction)
            ViewVisibility.setVisible(lBottomSheetParent.tvQuickBuyTitle, data.showQuickBuyAction)
            ViewVisibility.setVisible(lBottomSheetParent.tvQuickBuySubtitle, data.showQuickBuyAction)
            ViewVisibility.setVisible(lBottomSheetParent.bgEarn, data.showEarnAction)
            ViewVisibility.setVisible(lBottomSheetParent.btnEarn, data.showEarnAction)
            ViewVisibility.setVisible(lBottomSheetParent.tvEarnTitle, data.showEarnAction)
            ViewVisibility.setVisible(lBottomSheetParent.tvEarnSubtitle, data.showEarnAction)
        }

        override fun showLoading(isLoading: Boolean) {}

        override fun showError(error: UseCaseError) {}

        override fun onRefreshing(isRefreshing: Boolean) {}
    }
}
