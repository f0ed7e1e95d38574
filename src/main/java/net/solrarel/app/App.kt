package net.solrarel.app

import android.app.Activity
import android.content.Intent
import com.google.firebase.FirebaseApp
import app.callbacks.MainActivityCallbacks
import app.core.CrashLogger
import app.files.ScreenParams
import app.navigation.Navigator
import app.prefs.PreferenceStore
import app.providers.AppTypeProvider
import app.providers.ConfigSource
import app.providers.FileAuthorityProvider
import app.providers.LogoutHandler
import app.user.TestUser
import io.branch.referral.Branch
import net.solrarel.app.main.NetworkErrorCallbacks
import net.solrarel.app.managers.NavigatorManager
import net.solrarel.common.PinUnlockManager
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.data.di.interceptors.AppType
import net.solrarel.data.source.remote.api.ApiServiceProvider
import net.solrarel.data.source.remote.socket.SocketServiceProvider
import net.solrarel.data.useCase.domain.LogoutUseCase
import security.CastleIntegration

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
    }

    /** Called after a login in onboarding: AppActivity routes on to MainActivity. */
    override fun onShowMainActivity(user: TestUser?, appVersion: String?) {
        Navigator.startAppActivity(this, AppActivityPayload(testUser = user, deepLink = appVersion))
    }

    override fun onShowMessage(showMessage: Boolean, message: String?) {
        Navigator.startAppActivity(
            this,
            AppActivityPayload(pinSetWithAccountCreatedAlert = showMessage, deepLink = message),
        )
    }

    /** The session is gone: AppActivity starts again and routes to onboarding. */
    override fun logout() {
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

    fun addNetworkErrorListener(listener: NetworkErrorCallbacks) {
        networkErrorListeners.add(listener)
    }

    fun removeNetworkErrorListener(listener: NetworkErrorCallbacks) {
        networkErrorListeners.remove(listener)
    }
}
