/*
 * Hosts the onboarding flow in a single container, starting from the initial screen and routing
 * any deep link carried by its launch intent or later intents. Dagger injects the activity and,
 * through androidInjector, its fragments. Screens are shown via Navigator, and deep links go to
 * the injected OnboardingRouter once the existing back stack has been popped. Back presses are
 * offered first to fragments implementing BackPressHandler, and only then to the default handling.
 */
package net.solrarel.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import net.solrarel.common.di.viewmodel.ViewModelFactory
import net.solrarel.common.extensions.putPayload
import net.solrarel.onboarding.base.BackPressHandler
import net.solrarel.onboarding.main.twofa.ResetTwoFaPayload
import net.solrarel.app.R

class OnboardingActivity : AppCompatActivity(), HasAndroidInjector, OnboardingCallbacks {
    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var appBridge: ViewModelFactory

    @Inject
    lateinit var router: OnboardingRouter

    companion object Launcher {
        private const val ONBOARDING_ACTIVITY_PAYLOAD_KEY = "onboarding_activity_payload"

        /**
         * Stores the payload under the private key that handleIntent later reads, so an intent
         * must be built here for its deep link to be picked up.
         */
        fun createIntent(context: Context, payload: OnboardingActivityPayload) = Intent(context, OnboardingActivity::class.java).apply { putPayload(ONBOARDING_ACTIVITY_PAYLOAD_KEY, payload) }
    }

    override fun androidInjector(): AndroidInjector<Any> = fragmentInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so that injected fields are ready before restored
        // fragments, which may request injection through androidInjector, are recreated.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        // Both steps run only on first creation. After recreation the FragmentManager restores the
        // existing fragments, and adding the initial screen or routing the intent again would
        // stack duplicates.
        if (savedInstanceState == null) Navigator.showInitialScreen(supportFragmentManager, R.id.lContainer)
        if (savedInstanceState == null) handleIntent(intent)
    }

    override fun showResetTwoFa() {
        Navigator.showResetTwoFa(supportFragmentManager, R.id.lContainer, ResetTwoFaPayload(fromSettings = true))
    }

    override fun showUnblockDevice() {
        Navigator.showUnblockDevice(supportFragmentManager, R.id.lContainer)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // An intent delivered to an already running instance is routed the same way as the launch
        // intent.
        handleIntent(intent)
    }

    override fun onBackPressed() {
        var isHandled = false
        // The first BackPressHandler that returns true consumes the event and returns at once. If
        // none does, the default back behavior pops the fragment back stack or finishes the
        // activity.
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is BackPressHandler) {
                isHandled = fragment.onBackPressed(fragment)
                if (isHandled) return
            }
        }
        if (!isHandled) super.onBackPressed()
    }

    private fun handleIntent(intent: Intent?) {
        // Missing extras, a missing key, or a payload with a null deepLink all leave the screens
        // untouched.
        intent?.extras
            ?.let { extras -> if (extras.containsKey(ONBOARDING_ACTIVITY_PAYLOAD_KEY)) extras.getParcelable<Parcelable>(ONBOARDING_ACTIVITY_PAYLOAD_KEY) as OnboardingActivityPayload else null }
            ?.let { payload ->
                payload.deepLink?.also { link ->
                    // Clear the back stack before routing the deep link
                    supportFragmentManager.popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    router.route(this, link)
                }
            }
    }
}
