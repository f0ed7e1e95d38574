package net.solrarel.app

import androidx.lifecycle.ViewModelProvider
import com.squareup.picasso.PicassoProvider
import entry.EntryFragment
import net.solrarel.app.main.MainActivity
import net.solrarel.app.onboarding.OnboardingActivity
import net.solrarel.app.pin.pinset.PinSetFragment
import net.solrarel.app.pin.pinunlock.PinUnlockFragment
import net.solrarel.onboarding.pinunlock.PinUnlockViewModel
import net.solrarel.onboardingdomain.model.LoginStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/**
 * OB1: the app starts from its launcher with the real App and its graph, against the backend
 * stand-in; then the PIN screen it leads to sets a PIN (SEC1) and unlocks with it (SEC2). Run alone
 * (`mvn -B test -Dtest=AppStartTest`) it also prints what the first screen shows.
 */
class AppStartTest : AppJourneyTest() {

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
        // On a device the image loader's library provider sets its context at start; Robolectric starts no providers.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "net.solrarel.app.com.squareup.picasso")
        backend.addUser("a@b.c", "Pass-word-1")
        unlockedMain()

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
}
