package net.solrarel.app

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.FirebaseApp
import app.callbacks.MainActivityCallbacks
import app.core.CrashLogger
import app.files.ScreenParams
import app.navigation.ConsumableEvent
import app.navigation.Navigator
import app.prefs.PreferenceStore
import app.providers.AppTypeProvider
import app.providers.ConfigSource
import app.providers.FileAuthorityProvider
import app.providers.LogoutHandler
import app.user.TestUser
import io.branch.referral.Branch
import io.reactivex.rxjava3.schedulers.Schedulers
import net.solrarel.app.main.NetworkErrorCallbacks
import net.solrarel.app.maintenance.MaintenancePayload
import net.solrarel.app.managers.NavigatorManager
import net.solrarel.common.PinUnlockManager
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.data.di.interceptors.AppType
import net.solrarel.data.source.remote.api.ApiServiceProvider
import net.solrarel.data.source.remote.socket.SocketServiceProvider
import net.solrarel.data.useCase.domain.LogoutUseCase
import network.ErrorListener
import security.CastleIntegration
import timber.log.Timber

/**
 * The Application named in the manifest. GeneratedApplication builds DaggerAppComponent and sets
 * the fields below (AppMembersInjector) before onCreate runs.
 */
class App : GeneratedApplication(),
    MainActivityCallbacks,
    FileAuthorityProvider,
    ScreenParams,
    AppTypeProvider,
    LogoutHandler,
    ConfigSource {

    lateinit var socketServiceProvider: SocketServiceProvider
    lateinit var apiServiceProvider: ApiServiceProvider
    lateinit var analytics: AnalyticsTracker
    lateinit var settingsHelper: PreferenceStore
    lateinit var pinUnlockManager: PinUnlockManager
    lateinit var navigatorManager: NavigatorManager
    lateinit var logoutManager: PinUnlockManager
    lateinit var logoutAccount: LogoutUseCase
    lateinit var castleIntegration: CastleIntegration
    lateinit var crashLogger: CrashLogger

    private val activities = mutableListOf<Activity>()
    private val networkErrorListeners = mutableListOf<NetworkErrorCallbacks>()
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Set when the session ends (log out or expiry), cleared by the next login. */
    @Volatile
    private var sessionEnded = false

    override val appType: AppType
        get() = AppType.ADVANCED

    override fun onCreate() {
        super.onCreate()
        // FirebaseInitProvider does this before onCreate on a device; where no provider ran (a test
        // host) the default app is set up here from the google-services values.
        FirebaseApp.initializeApp(this)
        crashLogger.setCrashlyticsEnabled(true)
        analytics.initialize(this, settingsHelper.getEnvironment())
        castleIntegration.initialize(this)
        Branch.getAutoInstance(this)
        // The app's start and stop (not each activity's) drive the PIN lock in the background.
        ProcessLifecycleOwner.get().lifecycle.addObserver(pinUnlockManager)
    }

    /** Called after a login in onboarding: AppActivity routes on to MainActivity. */
    override fun onShowMainActivity(user: TestUser?, appVersion: String?) {
        sessionEnded = false
        Navigator.startAppActivity(this, AppActivityPayload(testUser = user, deepLink = appVersion))
    }

    override fun onShowMessage(showMessage: Boolean, message: String?) {
        sessionEnded = false
        Navigator.startAppActivity(
            this,
            AppActivityPayload(pinSetWithAccountCreatedAlert = showMessage, deepLink = message),
        )
    }

    /** The session is gone: AppActivity starts again and routes to onboarding. */
    override fun logout() {
        sessionEnded = true
        Navigator.startAppActivity(this, AppActivityPayload())
    }

    override fun getAuthority(): String = "net.solrarel.app.fileprovider"

    // Channel name, small icon and color of push notifications; a tap opens AppActivity.
    override fun getTitleResId(): Int = R.string.enable_notifications_general_notification_title

    override fun getSubtitleResId(): Int = R.drawable.ic_logo_white

    override fun getColorResId(): Int = R.color.highlight_color

    override fun getIntent(): Intent = Intent(this, AppActivity::class.java)

    fun registerActivity(activity: Activity) {
        activities.add(activity)
    }

    fun unregisterActivity(activity: Activity) {
        activities.remove(activity)
    }

    // ErrorInterceptor reports from a network thread; the open activities hear of it on the main one.
    override fun onForbidden(message: String, exceptionCode: String) {
        mainHandler.post {
            activities.filterIsInstance<ErrorListener>().forEach { it.onForbidden(message, exceptionCode) }
            networkErrorListeners.toList().forEach { it.onNetworkErrorForbidden(message, exceptionCode) }
        }
    }

    override fun onNetworkError(exception: Throwable) {
        mainHandler.post {
            activities.filterIsInstance<ErrorListener>().forEach { it.onNetworkError(exception) }
            networkErrorListeners.toList().forEach { it.onNetworkError(exception) }
        }
    }

    /**
     * The session ends here; AppActivity then opens onboarding on the token-expired route. Requests
     * refused together, or after a log out, end nothing more.
     */
    @Synchronized
    override fun onTokenExpired() {
        if (sessionEnded) return
        sessionEnded = true
        logoutAccount.execute(LogoutUseCase.LogoutParams(isTokenExpired = true))
            .subscribeOn(Schedulers.io())
            .subscribe({}, Timber::e)
    }

    /** The backend is in maintenance: the open activities show the maintenance screen with its message. */
    override fun onMaintenance(message: String?) {
        navigatorManager.navigationEvents.postValue(ConsumableEvent(MaintenancePayload(message)))
    }

    fun addNetworkErrorListener(listener: NetworkErrorCallbacks) {
        networkErrorListeners.add(listener)
    }

    fun removeNetworkErrorListener(listener: NetworkErrorCallbacks) {
        networkErrorListeners.remove(listener)
    }
}
