package net.solrarel.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import entry.EntryFragment
import net.solrarel.app.onboarding.OnboardingActivity
import net.solrarel.data.source.remote.api.RestApiParams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/**
 * OB1: the app starts from its launcher against the backend stand-in. Run alone
 * (`mvn -B test -Dtest=AppStartTest`) it also prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private lateinit var backend: BackendStub

    @Before
    fun setUp() {
        backend = BackendStub.start()
        // The environment setting: the REST base URL points at the stand-in on this machine.
        val app = ApplicationProvider.getApplicationContext<App>()
        RestApiParams.setEnvironmentUrl(backend.baseUrl().trimEnd('/'))
        app.apiServiceProvider.changeUrl(backend.baseUrl())
    }

    @After
    fun tearDown() {
        backend.close()
    }

    @Test
    fun withoutSessionLauncherOpensOnboardingEntry() {
        val launcher = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val next = waitFor { shadowOf(launcher).nextStartedActivity }

        assertEquals(OnboardingActivity::class.java.name, next.component?.className)
        assertTrue(backend.requests().any { it.contains("oauth2/token") })

        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, next).setup().get()
        val entry = waitFor { onboarding.supportFragmentManager.fragments.firstOrNull { it is EntryFragment } }
        val texts = visibleTexts(entry.requireView())
        println("First screen (${entry.javaClass.simpleName}): $texts")
        assertTrue(texts.isNotEmpty())
    }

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
