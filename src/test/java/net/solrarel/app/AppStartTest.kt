package net.solrarel.app

import android.content.ServiceConnection
import android.os.Looper
import android.os.Messenger
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import entry.EntryFragment
import net.solrarel.app.main.MainActivity
import net.solrarel.app.onboarding.OnboardingActivity
import net.solrarel.app.pin.pinset.PinSetFragment
import net.solrarel.app.pin.pinunlock.PinUnlockFragment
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
import net.solrarel.onboarding.pinunlock.PinUnlockViewModel
import net.solrarel.onboardingdomain.model.LoginStatus
import net.solrarel.onboardingdomain.useCase.LoginUseCase
import app.injection2.NetworkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import stubs.backend.BackendStub

/**
 * OB1: the app starts from its launcher with the real App and its graph, against the backend
 * stand-in; then the PIN screen it leads to sets a PIN (SEC1) and unlocks with it (SEC2). Run alone
 * (`mvn -B test -Dtest=AppStartTest`) it also prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppStartTest.NoSessionLifecycleService::class])
class AppStartTest {

    /** Robolectric binds no services; Firebase's session service is not bound under test. */
    @Implements(className = "com.google.firebase.sessions.SessionLifecycleServiceBinderImpl", isInAndroidSdk = false)
    class NoSessionLifecycleService {
        @Implementation
        fun bindToService(callback: Messenger, serviceConnection: ServiceConnection) {}
    }

    private lateinit var backend: BackendStub
    private lateinit var app: App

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
        backend.close()
    }

    @Test
    fun withoutSessionLauncherOpensOnboardingEntry() {
        val next = launch()
        assertEquals(OnboardingActivity::class.java.name, next.component?.className)

        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, next).setup().get()
        val entry = waitForFragment<EntryFragment>(onboarding)
        val texts = visibleTexts(entry.requireView())
        println("First screen (${entry.javaClass.simpleName}): $texts")
        assertTrue(texts.isNotEmpty())
    }

    @Test
    fun withSessionFromTheStandInLauncherOpensMainActivityOnThePinScreen() {
        backend.addUser("a@b.c", "Pass-word-1")
        assertEquals(LoginStatus.PERMITTED, logIn("a@b.c", "Pass-word-1"))

        val next = launch()
        assertEquals(MainActivity::class.java.name, next.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // No PIN is stored on this device yet, so the PIN screen asks for a new one.
        val pin = waitForFragment<PinSetFragment>(main)
        println("First screen (${pin.javaClass.simpleName}): ${visibleTexts(pin.requireView())}")
    }

    @Test
    fun newPinEnteredTwiceIsSavedAndUnlocksTheApp() {
        backend.addUser("a@b.c", "Pass-word-1")
        logIn("a@b.c", "Pass-word-1")
        val main = Robolectric.buildActivity(MainActivity::class.java, launch()).setup().get()
        val pin = waitForFragment<PinSetFragment>(main)

        // SEC1: the keypad's digits, the new PIN and then its repeat.
        repeat(2) { enterPin(pin, "123456") }

        // Saved (encrypted with the key store's key), then the default currency is read and the lock lifted.
        waitFor { true.takeIf { !app.pinUnlockManager.isLocked() } }
        assertTrue(backend.requests().toString(), backend.requests().any { it.startsWith("GET /api/mobile/v1/users/me/currencies/ -> 200") })
    }

    @Test
    fun nextStartAsksForThePinAndTheRightPinUnlocks() {
        backend.addUser("a@b.c", "Pass-word-1")
        logIn("a@b.c", "Pass-word-1")
        val first = Robolectric.buildActivity(MainActivity::class.java, launch()).setup().get()
        repeat(2) { enterPin(waitForFragment<PinSetFragment>(first), "123456") }
        waitFor { true.takeIf { !app.pinUnlockManager.isLocked() } }

        // SEC2: the launcher locks the app again; the PIN screen now asks for the stored PIN.
        val main = Robolectric.buildActivity(MainActivity::class.java, launch()).setup().get()
        assertTrue(app.pinUnlockManager.isLocked())
        val unlock = waitForFragment<PinUnlockFragment>(main)
        enterPin(unlock, "654321")
        val viewModel = ViewModelProvider(unlock)[PinUnlockViewModel::class.java]
        waitFor { true.takeIf { viewModel.state.value?.data?.showProgressBar == false } }
        assertTrue(app.pinUnlockManager.isLocked())
        enterPin(unlock, "123456")
        waitFor { true.takeIf { !app.pinUnlockManager.isLocked() } }
    }

    private fun enterPin(screen: Fragment, pin: String) =
        pin.forEach { digit -> key(screen.requireView(), digit.toString()).performClick(); idle() }

    private fun key(view: View, digit: String): View = when {
        view is TextView && view.text?.toString() == digit -> view.parent as View
        view is ViewGroup -> (0 until view.childCount).firstNotNullOf { i -> runCatching { key(view.getChildAt(i), digit) }.getOrNull() }
        else -> throw NoSuchElementException(digit)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))

    /** Starts the launcher and returns the activity it routes to. */
    private fun launch() = Robolectric.buildActivity(AppActivity::class.java).setup().get().let { launcher ->
        waitFor { shadowOf(launcher).nextStartedActivity }
    }

    /** The login screen's use cases over the app's own client and database file. */
    private fun logIn(email: String, password: String): LoginStatus {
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

    private inline fun <reified T : Fragment> waitForFragment(activity: FragmentActivity): T =
        waitFor { activity.supportFragmentManager.fragments.firstOrNull { it is T } as T? }

    private fun <T> waitFor(timeoutMs: Long = 10_000, probe: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            probe()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out; backend saw ${backend.requests()}" }
            Thread.sleep(20)
        }
    }

    private fun visibleTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
