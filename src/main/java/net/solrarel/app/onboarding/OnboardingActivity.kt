/*
 * Hosts the onboarding screens in one fragment container and routes deep links carried by an
 * OnboardingActivityPayload extra. Screens are swapped through Navigator, either from the
 * OnboardingNavigation methods or from a navigation event stream that shows or pops a maintenance
 * screen. Deep links are read on a fresh start and on every new intent, then handed to the
 * injected router. Back presses are offered to BindingFragments before the default handling.
 */
package net.solrarel.app.onboarding

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.databinding.OnboardingBinding
import javax.inject.Inject
import app.navigation.ConsumableEvent
import app.navigation.EmptyState
import app.navigation.Navigator
import net.solrarel.app.R
import net.solrarel.app.maintenance.MaintenanceFragment
import net.solrarel.app.managers.NavigatorManager
import net.solrarel.common.extensions.observeEvent
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putExtraValue
import net.solrarel.common.webview.MobileWebViewPayload
import net.solrarel.onboarding.login.LoginPayload
import net.solrarel.onboarding.selectcountry.SelectCountryPayload
import timber.log.Timber
import app.util.KeyboardHelper

class OnboardingActivity : BaseOnboardingActivity(), OnboardingNavigation {

    companion object {
        const val ONBOARDING_ACTIVITY_PAYLOAD = "onboarding_activity_payload"
        /**
         * Builds the launch intent. handleIntent reads the payload back under the same key, and
         * only a non-null deepLink in it leads to routing.
         */
        fun createIntent(context: Context, payload: OnboardingActivityPayload): Intent {
            val intent = Intent(context, OnboardingActivity::class.java)
            intent.putExtraValue(ONBOARDING_ACTIVITY_PAYLOAD, payload)
            return intent
        }
    }

    @Inject
    lateinit var navigatorManager: NavigatorManager

    @Inject
    lateinit var onboardingRouter: OnboardingRouter

    private lateinit var binding: OnboardingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Timber.e("[app] onboardingActivity onCreate intent:${intent.action} extras:${intent.extras} data:${intent.data} dataString:${intent.dataString}")

        // Skipped after recreation because the fragment manager restores the previous screens
        // itself; adding the default screen again would stack a duplicate.
        if (savedInstanceState == null) {
            Navigator.showDefaultScreen(supportFragmentManager, R.id.lContainer)
        }

        // Registered on every onCreate, recreation included. A ConsumableEvent shows the
        // maintenance screen with its content. An EmptyState pops the fragment tagged
        // maintenance_screen, and does nothing if none is attached.
        observeEvent(navigatorManager.navigationEvents, this) { event ->
            if (event is ConsumableEvent) {
                KeyboardHelper.hideKeyboard(this)
                Navigator.showMaintenance(supportFragmentManager, R.id.lContainer, event.content)
            } else if (event is EmptyState) {
                val fragment = supportFragmentManager.findFragmentByTag("maintenance_screen")
                Timber.e("[app] maintenance close fragment:$fragment")
                if (fragment != null) {
                    fragment.popBackStack()
                }
            }
        }

        // This runs only on a fresh start. After recreation the restored stack already reflects
        // the launching intent.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The router hears of the new intent before handleIntent runs. There is no saved-state
        // guard here, so every new intent carrying a deep link is routed.
        onboardingRouter.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        onboardingRouter.onStart()
    }

    private fun handleIntent(intent: Intent?) {
        if (intent == null) return
        // The payload is read only when its key is present. API 33 and later use the typed
        // getParcelable, older versions the deprecated one, and the result is cast to
        // OnboardingActivityPayload.
        val payload =
            if (intent.extras?.containsKey(ONBOARDING_ACTIVITY_PAYLOAD) == true) {
                val extras = intent.extras
                    ?: throw UnsupportedOperationException("Not yet implemented")
                val parcelable =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        extras.getParcelable(
                            ONBOARDING_ACTIVITY_PAYLOAD,
                            Parcelable::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        extras.getParcelable<Parcelable>(ONBOARDING_ACTIVITY_PAYLOAD)
                    }
                parcelable as OnboardingActivityPayload
            } else {
                null
            }
        // The back stack is popped before routing so the routed screen does not land on top of the
        // screens already open. A null payload or deepLink leaves the stack untouched.
        payload?.deepLink?.let { deepLink ->
            supportFragmentManager.popBackStack(0, 1)
            onboardingRouter.route(this, deepLink)
        }
    }

    override fun openWebView(payload: MobileWebViewPayload) {
        Navigator.showWebview(supportFragmentManager, payload)
    }

    override fun openCountrySelection(payload: SelectCountryPayload) {
        Navigator.showSelectCountry(supportFragmentManager, R.id.lContainer, payload)
    }

    /**
     * Closing does not finish the activity; it shows the unblock-device screen in the container.
     */
    override fun close() {
        Navigator.showUnblockDevice(supportFragmentManager, R.id.lContainer)
    }

    override fun openLogin(payload: LoginPayload) {
        Navigator.showLogin(supportFragmentManager, R.id.lContainer, payload)
    }

    override fun onBackPressed() {
        val fragments = supportFragmentManager.fragments
        val hasBackStack = supportFragmentManager.backStackEntryCount > 0
        if (hasBackStack && fragments.last() is MaintenanceFragment) return // ignore back while the maintenance screen is on top
        var eventUsed = false
        // The first BindingFragment returning true ends the method at once, so later fragments are
        // not asked and super.onBackPressed is skipped. Fragments of other types are passed over.
        fragments.forEach {
            (it as? BindingFragment)?.let { fragment ->
                eventUsed = fragment.onChildBackPressed(it)
                if (eventUsed) {
                    return
                }
            }
        }
        if (!eventUsed) {
            super.onBackPressed()
        }
    }
}
