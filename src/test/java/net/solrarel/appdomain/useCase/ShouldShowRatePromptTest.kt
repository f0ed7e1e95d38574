/*
 * Asks ShouldShowRatePrompt whether to show the prompt for a set of actions. The same
 * Robolectric-backed PreferenceStore is passed for all three of its store parameters, and an
 * ExpiringCache acts as the flag for "already shown this session". Tests arrange state by writing
 * the session count, the first-session date or the presented flag into the store before asking.
 * Both a first buy and a qualifying login pass through the same shown-before checks.
 */
package net.solrarel.appdomain.useCase

import android.app.Application
import android.content.Context
import app.holders.ExpiringCache
import app.prefs.PreferenceStore
import net.solrarel.data.model.local.enums.RatePromptAction
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** When the rate-the-app prompt shows: after a first buy, or a loyal user's login, never twice. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShouldShowRatePromptTest {

    private val context = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceStore(
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE),
        context.getSharedPreferences("debug", Context.MODE_PRIVATE),
    )
    private val shownThisSession = ExpiringCache()
    /**
     * One day in milliseconds.
     */
    private val day = 86_400_000L

    private fun shows(vararg actions: RatePromptAction) =
        ShouldShowRatePrompt(prefs, prefs, prefs, shownThisSession)
            .execute(ShouldShowRatePrompt.RatePromptParams(actions.toSet()))

    /**
     * The defaults sit one step past each threshold: 10 sessions and a first session 31 days ago.
     */
    private fun loyalUser(sessions: Int = 10, since: Long = System.currentTimeMillis() - 31 * day) {
        prefs.numSessions = sessions
        prefs.setFirstSessionDate(since)
    }

    @Test
    fun firstBuyShowsThePromptWithoutThresholds() {
        assertTrue(shows(RatePromptAction.FIRST_BUY))
    }

    @Test
    fun loginShowsItAfterThirtyDaysAndTenSessions() {
        loyalUser()
        assertTrue(shows(RatePromptAction.SIMPLE_LOGIN))
    }

    @Test
    fun loginBelowEitherThresholdDoesNotShowIt() {
        loyalUser(sessions = 9)
        assertFalse(shows(RatePromptAction.SIMPLE_LOGIN))
        // This call resets sessions to the default 10, so here only the 29-day date falls short.
        loyalUser(since = System.currentTimeMillis() - 29 * day)
        assertFalse(shows(RatePromptAction.SIMPLE_LOGIN))
    }

    @Test
    fun loginWithoutAFirstSessionDateDoesNotShowIt() {
        // A date of 0 counts as no first session, even when there are enough sessions.
        loyalUser(since = 0L)
        assertFalse(shows(RatePromptAction.SIMPLE_LOGIN))
    }

    @Test
    fun neverShownAgainOnceShownOrRated() {
        // The session flag alone blocks the prompt; once it is cleared, the stored "presented"
        // flag blocks it as well.
        shownThisSession.setValue(true)
        assertFalse(shows(RatePromptAction.FIRST_BUY))
        shownThisSession.clear()
        prefs.isRateDialogPresented = true
        assertFalse(shows(RatePromptAction.FIRST_BUY))
    }
}
