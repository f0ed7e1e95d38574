/*
 * Entry activity that logs and reports analytics for the intent that launched it, then watches
 * AppViewModel's state through AppDataObserver. When content arrives it picks one deep link from
 * several intent sources, applies the stored dark-theme choice and starts the main screen. When
 * loading fails with an ApiException it switches to light mode and opens onboarding after a short
 * delay on the main-thread handler. Other errors show a snackbar whose retry reloads the state. As
 * an ErrorListener it shows a forbidden dialog whose confirm opens the account login URL.
 */
package net.solrarel.app

import app.analytics.AnalyticsEvent3
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import app.error.ApiException
import app.databinding.ActivityAppBinding
import app.ui.errors.ErrorDialogs
import java.io.Serializable
import javax.inject.Inject
import kotlin.reflect.full.isSubclassOf
import app.common.lce.LceRenderer
import app.common.lce.LceState
import logging.Timber2
import app.navigation.Navigator
import net.solrarel.app.dialogs.DialogActionListener
import net.solrarel.app.main.MainActivityPayload
import net.solrarel.app.onboarding.OnboardingActivityPayload
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.putExtraValue
import net.solrarel.common.notifications.NotificationMarketingModel
import net.solrarel.data.source.remote.api.RestApiParams
import network.ErrorListener
import app.prefs.PreferenceStore
import app.error.UseCaseError
import app.user.TestUser
import app.util.CookieHelper
import app.util.ViewVisibility

class AppActivity : InjectedActivity(), ErrorListener {

    companion object {
        private const val APP_ACTIVITY_PAYLOAD = "app_activity_payload"

        /**
         * The payload is stored under APP_ACTIVITY_PAYLOAD, and handleContent reads it back with
         * getExtraValue; when present, its deepLink replaces every other deep-link source.
         */
        fun createIntent(context: Context, payload: AppActivityPayload): Intent {
            return Intent(context, AppActivity::class.java).apply {
                putExtraValue(APP_ACTIVITY_PAYLOAD, payload)
            }
        }
    }

    @Inject lateinit var analytics: AnalyticsTracker
    @Inject lateinit var settingsHelper: PreferenceStore

    private val viewModel: AppViewModel by viewModels()
    private val refreshCommonViewModel: RefreshCommonViewModel by viewModels()

    private lateinit var binding: ActivityAppBinding

    /**
     * The handler and the single runnable instance go together so that onDestroy can remove a
     * pending onboarding launch if the activity is destroyed before the delay passes.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val runnable = Runnable {
        openOnboarding()
    }

    /**
     * Retry reloads the view model, whose new state reaches AppDataObserver again, and separately
     * asks for an account refresh.
     */
    private var onRetryListener = View.OnClickListener { v ->
        Timber2.info("[app] appActivity onNetworkError retry:$v parent:${v?.parent}")
        viewModel.loadData()
        refreshCommonViewModel.postRefreshAccount()
    }

    private var onErrorConfirmListener = object : DialogActionListener {
        override fun onAction() {
            CookieHelper.openCustomTab(this@AppActivity, RestApiParams.accountLoginUrl)
        }
    }

    /**
     * The two keys are checked independently, so one bundle can log both events. A TRACKING_ID
     * that is null or "" logs no click event.
     */
    private fun handleIntentExtras(bundle: Bundle?) {
        if (bundle != null && bundle.containsKey("PUSH-TYPE")) {
            val pushType =  bundle.getString("PUSH-TYPE")!!
            analytics.identifyUser(AnalyticsEvent3.AppOpenFromPushNotificationEvent.createAppOpenFromPushNotificationEvent(pushType))
        }
        if (bundle != null && bundle.containsKey("TRACKING_ID")) {
            val trackingId = bundle.getString("TRACKING_ID")
            if (!trackingId.isNullOrEmpty()) {
                analytics.identifyUser(AnalyticsEvent3.PushNotificationClickEvent.createPushNotificationClickEvent(bundle.getString("TRACKING_ID")!!))
            }
        }
    }

    private fun openOnboarding() {
        // When the stored token is expired, the fixed expired-token deep link replaces whatever
        // data URI the intent carried.
        val deepLink = if (settingsHelper.isTokenExpired) "\$#/token/expired/" else intent.dataString
        val payload = OnboardingActivityPayload(deepLink)
        Navigator.startOnboardingActivity(this, payload)
    }

    override fun onForbidden(message: String, exceptionCode: String) {
        Timber2.info("[app] appActivity onNetworkError forbidden")
        ErrorDialogs.showError(this, supportFragmentManager, onErrorConfirmListener, exceptionCode)
    }

    override fun onNetworkError(exception: Throwable) {
        Timber2.info("[app] appActivity onNetworkError t:$exception")
        // Only errors that are not ApiException get the retry snackbar here; an ApiException
        // produces just the log line above.
        if (exception !is ApiException) {
            val snackbar =
                ErrorDialogs.makeNetworkErrorSnackbar(exception, baseActivityBinding.lBaseContainer, onRetryListener, getString(R.string.error_network_retry))
            this@AppActivity.snackbar = snackbar
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated into the base activity's lBaseContainer and attached to it at
        // once, so binding views live inside that container.
        binding = ActivityAppBinding.inflate(layoutInflater, findViewById<ViewGroup>(R.id.lBaseContainer), true)

        // Each emitted state builds a fresh AppDataObserver, whose init block renders that state
        // immediately.
        observe(viewModel.state, this) { lce -> AppDataObserver(lce) }

        val action = intent.action
        val extras = intent.extras
        val data = intent.data
        val uriString = intent.dataString
        Timber2.info("[app] appActivity onCreate intent:$action extras:$extras data:$data dataString:$uriString")
        // keySet() unparcels the bundle so that its contents are logged
        val bundle = intent.extras?.apply { keySet() }
        Timber2.info("[app] appActivity onCreate bundle: ${bundle ?: "N/A"}")

        handleIntentExtras(intent.extras)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(runnable)
    }

    override fun onPause() {
        super.onPause()
        (application as App).unregisterActivity(this)
    }

    override fun onResume() {
        super.onResume()
        (application as App).registerActivity(this)
    }

    /**
     * This inner class is created per state and reaches the activity's binding, handler, intent
     * and listeners through the outer instance.
     */
    inner class AppDataObserver(lce: LceState<AppState>) : LceRenderer<AppState>() {

        init {
            render(lce)
        }

        override fun showEmpty(isEmpty: Boolean) {
            Timber2.info("[app] appActivity data onEmpty empty:$isEmpty")
        }

        override fun showError(error: UseCaseError) {
            Timber2.error(error.error, "[app] appActivity onError:$error")
            // For an ApiException, night mode is forced off first. The runnable then calls
            // openOnboarding 300 ms later, unless onDestroy removes it before then.
            if (error.error is ApiException) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

                handler.postDelayed(runnable, 300)
            } else {
                val snackbar =
                    ErrorDialogs.makeNetworkErrorSnackbar(error.error, baseActivityBinding.lBaseContainer, onRetryListener, getString(R.string.error_network_retry))
                this@AppActivity.snackbar = snackbar
            }
        }

        override fun showLoading(isLoading: Boolean) {
            Timber2.info("[app] appActivity data onLoading loading:$isLoading")
            // The progress bar's visibility follows isLoading directly.
            ViewVisibility.setVisible(binding.pbLoader, isLoading)
        }

        override fun showContent(data: AppState) {
            handleContent(data)
        }

        fun handleContent(data: AppState) {
            Timber2.info("[app] appActivity data onContent data:$data")
            Timber2.info("[app] appActivity data onContent intent:${intent.dataString}")
            // keySet() unparcels the bundle so that its contents are logged
            val bundle = intent.extras?.apply { keySet() }
            Timber2.info("[app] notification data bundle: ${bundle ?: "N/A"}")

            val extras = intent.extras

            // The intent's data string is only the starting point. An AUTHORIZATION_REQUEST extra
            // replaces it, and otherwise a notification action URL in the extras does. For
            // example, authId "abc" gives "$#/authorization/request/?authId=abc".
            var deepLink: String? = intent.dataString
            // deep link from an authorization request or from a notification's action url
            if (extras != null && extras.containsKey("AUTHORIZATION_REQUEST")) {
                val authId = intent.getExtraValue<String>("AUTHORIZATION_REQUEST")
                deepLink = "\$#/authorization/request/?authId=$authId"
            } else if (extras != null) {
                if (NotificationMarketingModel.hasActionUrl(extras)) {
                    deepLink = NotificationMarketingModel.fromBundle(extras).toDeepLinkUrl()
                }
            }

            // These defaults apply only when no AppActivityPayload was passed.
            var pinSetWithAccountCreatedAlert = false
            var testUser: TestUser? = null
            val payload = intent.getExtraValue<AppActivityPayload>(APP_ACTIVITY_PAYLOAD)
            payload?.let {
                pinSetWithAccountCreatedAlert = it.pinSetWithAccountCreatedAlert
                testUser = it.testUser
                // This assignment is unconditional, so a payload whose deepLink is null clears any
                // link found above.
                deepLink = it.deepLink
            }

            Timber2.info("[app] appActivity data onContent deepLink:$deepLink")
            Timber2.info("[app] pinset app testUser:$testUser")
            // null means follow the system, true forces dark, and false leaves the current night
            // mode as it is, which may be the light mode set in showError.
            when (data.setDarkTheme) {
                null -> { AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) }
                true -> { AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES) }
                false -> {}
            }
            val mainPayload = MainActivityPayload(deepLink, testUser, pinSetWithAccountCreatedAlert)
            Navigator.startMainActivity(this@AppActivity, mainPayload)
        }
    }
}

// Reads a typed extra from the intent; null when the key is absent.
@Suppress("DEPRECATION", "UNCHECKED_CAST")
private inline fun <reified T : Any> Intent.getExtraValue(key: String): T? {
    // A missing extras bundle or an absent key returns null, so the zero or false defaults of
    // getInt and getBoolean never stand in for a missing value.
    if (extras?.containsKey(key) != true) {
        return null
    }
    val bundle = extras ?: throw UnsupportedOperationException("Not yet implemented")
    // Exact class matches come first, then Parcelable subclasses, then Serializable ones. A type
    // that is both Parcelable and Serializable is therefore read with getParcelable, and any other
    // type throws UnsupportedOperationException.
    return when {
        T::class == String::class -> bundle.getString(key) as T
        T::class == CharSequence::class -> bundle.getCharSequence(key) as T
        T::class == Int::class -> bundle.getInt(key) as T
        T::class == Boolean::class -> bundle.getBoolean(key) as T
        T::class == Float::class -> bundle.getFloat(key) as T
        T::class == Long::class -> bundle.getLong(key) as T
        T::class == Double::class -> bundle.getDouble(key) as T
        T::class.isSubclassOf(Parcelable::class) -> {
            // On API 33 and above the typed getter is used with Parcelable as the bound. Both
            // branches leave narrowing to T to the final cast.
            val parcelable = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(key, Parcelable::class.java)
            } else {
                bundle.getParcelable<Parcelable>(key) as? Parcelable
            }
            parcelable as T
        }
        T::class.isSubclassOf(Serializable::class) -> {
            // This mirrors the Parcelable branch: the typed getSerializable is used from API 33,
            // the untyped one before it, and the final cast narrows to T.
            val serializable = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getSerializable(key, Serializable::class.java)
            } else {
                bundle.getSerializable(key) as? Serializable
            }
            serializable as T
        }
        else -> throw UnsupportedOperationException("Not yet implemented")
    }
}
