/*
 * Runs SessionStartUseCase, built from the session counter and the zero-balance reset use case.
 * Both work over setting adapters that share one Robolectric PreferenceStore, and the results are
 * read back from that store. The first run must date the first session as well as count it. Later
 * runs only add one.
 */
package net.solrarel.commondomain.usecase

import android.app.Application
import android.content.Context
import app.prefs.IntSettingAdapter
import app.prefs.LongSettingAdapter
import app.prefs.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Each unlock counts a session; the first one also dates the first session (both feed the rate prompt). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionStartUseCaseTest {

    private val context = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceStore(
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE),
        context.getSharedPreferences("debug", Context.MODE_PRIVATE),
    )

    /**
     * Builds a new use case for each call; the state lives only in prefs, so counts carry over
     * between calls.
     */
    private fun startSession() = SessionStartUseCase(
        IncrementSessionCountUseCase(IntSettingAdapter(prefs)),
        ResetSessionCountOnZeroBalanceUseCase(LongSettingAdapter(prefs), IntSettingAdapter(prefs)),
    ).execute(Unit).blockingGet()

    @Test
    fun firstSessionIsDatedAndCounted() {
        val before = System.currentTimeMillis()
        // SessionResult(true) on a first session, with a count of 1 and a date no earlier than the
        // call.
        assertEquals(SessionStartUseCase.SessionResult(true), startSession())
        assertEquals(1, prefs.numSessions)
        assertTrue(prefs.firstSessionDate >= before)
    }

    @Test
    fun laterSessionsKeepTheFirstDateAndAddOne() {
        // Arranges four earlier sessions with a first date of 1000 ms.
        prefs.setFirstSessionDate(1_000L)
        prefs.numSessions = 4
        startSession()
        assertEquals(5, prefs.numSessions)
        // 4 + 1 = 5, and the existing date is not overwritten.
        assertEquals(1_000L, prefs.firstSessionDate)
    }
}
