package net.solrarel.app

import android.content.ServiceConnection
import android.os.Looper
import android.os.Messenger
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.room.Room
import androidx.lifecycle.ViewModelProvider
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import net.solrarel.app.main.MainActivity
import net.solrarel.app.main.MainViewModel
import net.solrarel.app.main.NetworkErrorCallbacks
import net.solrarel.app.pin.pinset.PinSetFragment
import net.solrarel.common.analytics.AppOpenAnalytics
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.onboarding.request.LoginBody
import net.solrarel.data.source.local.db.AppDatabase
import net.solrarel.data.source.remote.api.RestApi
import net.solrarel.data.source.remote.api.RestApiParams
import net.solrarel.data.useCase.api.LoginWithAuthCode
import net.solrarel.data.useCase.api.onboarding.AuthorizeCodeUseCase
import net.solrarel.data.useCase.api.onboarding.AuthorizeUseCase
import net.solrarel.data.useCase.api.onboarding.CreateLoginUseCase
import net.solrarel.data.useCase.domain.PkceCodeUseCase
import net.solrarel.onboardingdomain.model.LoginStatus
import net.solrarel.onboardingdomain.useCase.LoginUseCase
import app.injection2.NetworkModule
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import stubs.backend.BackendStub
import stubs.backend.Codes
import stubs.backend.Store

/**
 * Base of the tests that run the app as its user does: the real App and its graph under
 * Robolectric, against the backend stand-in on this machine, driven from the launcher.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppJourneyTest.NoSessionLifecycleService::class])
abstract class AppJourneyTest {

    /** Robolectric binds no services; Firebase's session service is not bound under test. */
    @Implements(className = "com.google.firebase.sessions.SessionLifecycleServiceBinderImpl", isInAndroidSdk = false)
    class NoSessionLifecycleService {
        @Implementation
        fun bindToService(callback: Messenger, serviceConnection: ServiceConnection) {}
    }

    protected lateinit var backend: BackendStub
    protected lateinit var app: App

    @Before
    fun setUp() {
        TestAndroidKeyStore.install()
        backend = BackendStub.start()
        app = RuntimeEnvironment.getApplication() as App
        // The environment setting: the REST base URL points at the stand-in on this machine.
        RestApiParams.setEnvironmentUrl(backend.baseUrl().trimEnd('/'))
        app.apiServiceProvider.changeUrl(backend.baseUrl())
    }

    @After
    fun tearDown() {
        // The screens leave the foreground, as on onPause: requests that fail once the backend is gone
        // (polling goes on in the background) then tell no screen of a later test.
        ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).forEach { activity ->
            app.unregisterActivity(activity)
            (activity as? NetworkErrorCallbacks)?.let(app::removeNetworkErrorListener)
        }
        backend.close()
        // The requests still open fail now; their screens show it in this test, not in the next one's start.
        Thread.sleep(200)
        idle()
        // Then each screen of the test is destroyed, as on leaving it: none lives on into a later test
        // (where AppCompat would recreate it on a night-mode switch, say).
        val activities = ActivityLifecycleMonitorRegistry.getInstance()
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        activities.getActivitiesInStage(Stage.RESUMED).forEach(instrumentation::callActivityOnPause)
        (activities.getActivitiesInStage(Stage.STARTED) + activities.getActivitiesInStage(Stage.PAUSED)).forEach {
            ReflectionHelpers.callInstanceMethod<Unit>(it, "performStop", from(Boolean::class.javaPrimitiveType, false), from(String::class.java, "test end"))
        }
        (activities.getActivitiesInStage(Stage.STOPPED) + activities.getActivitiesInStage(Stage.CREATED)).forEach(instrumentation::callActivityOnDestroy)
        idle()
    }

    protected fun seenOk(call: String) = backend.requests().any { it.startsWith(call) && it.endsWith("-> 200") }

    protected fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    protected fun click(view: View) = view.performClick().also { idle() }

    /** Logs in (through the login screen's use cases), sets the PIN 123456 and returns the unlocked MainActivity. */
    protected fun unlockedMain(email: String = "a@b.c", password: String = "Pass-word-1"): MainActivity {
        logIn(email, password)
        val main = Robolectric.buildActivity(MainActivity::class.java, launch()).setup().get()
        repeat(2) { enterPin(waitForFragment<PinSetFragment>(main), "123456") }
        waitFor { true.takeIf { !app.pinUnlockManager.isLocked() } }
        homeLoaded(main)
        return main
    }

    /** Logged in, 2FA turned on afterwards (buying and earning need it), PIN set: the unlocked MainActivity. */
    protected fun unlockedMainWithTwoFa(user: Store.User): MainActivity {
        logIn(user.email, "Pass-word-1")
        user.tfaSecret = Codes.newTfaSecret()
        val main = Robolectric.buildActivity(MainActivity::class.java, launch()).setup().get()
        repeat(2) { enterPin(waitForFragment<PinSetFragment>(main), "123456") }
        waitFor { true.takeIf { !app.pinUnlockManager.isLocked() } }
        homeLoaded(main)
        return main
    }

    /** Waits for the home data (verification, 2FA, currencies) that the main screen's actions check first. */
    protected fun homeLoaded(main: MainActivity) =
        waitFor { ViewModelProvider(main)[MainViewModel::class.java].state.value?.data?.takeIf { it.showDepositAction } }

    protected fun enterPin(screen: Fragment, pin: String) =
        pin.forEach { digit -> key(screen.requireView(), digit.toString()).performClick(); idle() }

    protected fun key(view: View, digit: String): View = when {
        view is TextView && view.text?.toString() == digit -> view.parent as View
        view is ViewGroup -> (0 until view.childCount).firstNotNullOf { i -> runCatching { key(view.getChildAt(i), digit) }.getOrNull() }
        else -> throw NoSuchElementException(digit)
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))

    /** Starts the launcher and returns the activity it routes to. */
    protected fun launch() = Robolectric.buildActivity(AppActivity::class.java).setup().get().let { launcher ->
        waitFor { shadowOf(launcher).nextStartedActivity }
    }

    /** The login screen's use cases over the app's own client and database file. */
    protected fun logIn(email: String, password: String): LoginStatus {
        val db = Room.databaseBuilder(app, AppDatabase::class.java, "app_database").allowMainThreadQueries().build()
        val module = NetworkModule()
        val gson = module.provideGson()
        val repository = AppRepository({ RestApi(app.apiServiceProvider) }, db.sessionDao(), app.socketServiceProvider, gson)
        val authorize = AuthorizeUseCase(
            AuthorizeCodeUseCase(repository),
            LoginWithAuthCode(repository, app.settingsHelper),
            PkceCodeUseCase(),
            app.settingsHelper,
        )
        val login = LoginUseCase(CreateLoginUseCase(repository, module.provideTokenStore()), authorize, AppOpenAnalytics(repository))
        return login.createSingle(LoginUseCase.LoginParams(CreateLoginUseCase.Params(LoginBody(email, password, ""))))
            .blockingGet().loginStatus
            .also { db.close() }
    }

    protected inline fun <reified T : Fragment> waitForFragment(activity: FragmentActivity): T =
        waitFor { activity.supportFragmentManager.fragments.firstOrNull { it is T } as T? }

    protected fun <T> waitFor(timeoutMs: Long = 20_000, probe: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            probe()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out; backend saw ${backend.requests()}" }
            Thread.sleep(20)
        }
    }

    /** Waits until the screens' loads are answered (no new request across an idle pass), as a user reads a settled screen before a tap. */
    protected fun settled() = waitFor {
        val seen = backend.requests().size
        idle()
        Thread.sleep(500)
        idle()
        true.takeIf { backend.requests().size == seen }
    }

    protected fun visibleTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
