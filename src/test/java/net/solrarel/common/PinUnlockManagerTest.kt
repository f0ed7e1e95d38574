/*
 * Drives PinUnlockManager's lifecycle callbacks by hand and records every value its
 * lockEventActivity emits. Robolectric's main looper is advanced by hand to run the delayed work.
 * The background timestamp lives in a fake PinLockProvider that tests can backdate, so the 60 s
 * rule is checked without waiting. Real AppRepository and AppOpenAnalytics objects are built only
 * to satisfy the constructor. The RestApi provider throws if asked, so any network use fails the
 * test.
 */
package net.solrarel.common

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.providers.EnvironmentProvider
import app.providers.PinLockProvider
import app.user.ServerEnvironment
import com.google.gson.Gson
import java.lang.reflect.Proxy
import java.time.Duration
import javax.inject.Provider
import net.solrarel.common.analytics.AppOpenAnalytics
import net.solrarel.data.AppRepository
import net.solrarel.data.source.local.dao.SessionDao
import net.solrarel.data.source.remote.api.RestApi
import net.solrarel.data.source.remote.socket.SocketServiceProvider
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The auto-lock rules: locked at start, after 5 idle minutes, and on return after 60 s away. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinUnlockManagerTest {

    /**
     * In-memory PinLockProvider; stamp is public so a test can set how long ago the app left the
     * foreground.
     */
    private class Timer : PinLockProvider {
        var stamp = 0L
        override val pinLockTimerTimestamp get() = stamp
        override fun setPinLockTimerTimestamp(timestamp: Long) {
            stamp = timestamp
        }
    }

    private val timer = Timer()

    /**
     * Dynamic proxy whose every method returns null. That works for object return types, but
     * calling a method that returns a primitive would throw NullPointerException.
     */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private val manager = PinUnlockManager(
        timer,
        appOpen = AppOpenAnalytics(
            AppRepository(
                Provider<RestApi> { error("no network in this test") },
                fake<SessionDao>(),
                SocketServiceProvider(OkHttpClient(), Gson(), object : EnvironmentProvider {
                    override fun getEnvironment() = ServerEnvironment.PRODUCTION
                }),
                Gson(),
            )
        ),
    )
    private val owner = fake<LifecycleOwner>()
    /**
     * Each value the lock LiveData emits, in emission order.
     */
    private val locks = mutableListOf<Boolean>()

    init {
        // observeForever needs no active owner, so emissions are recorded even though the fake
        // owner has no real lifecycle.
        manager.lockEventActivity.observeForever(Observer { locks.add(it) })
    }

    /**
     * Runs the main-looper tasks due within millis; with 0 it runs only what is already due, such
     * as posted emissions.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun appStartsLockedAndTheFirstStartDoesNotLockAgain() {
        manager.onStart(owner)
        idle()
        // A single true: the start lock, with no second lock from this first onStart.
        assertTrue(manager.isLocked())
        assertEquals(listOf(true), locks)
    }

    @Test
    fun returningAfterMoreThanTheBackgroundTimeLocks() {
        manager.onStart(owner)
        idle()
        manager.onStop(owner)
        // Backdates the stamp after onStop, replacing any stamp it stored, so the return looks 61
        // s later, just past 60 s.
        timer.stamp = System.currentTimeMillis() - 61_000
        manager.onStart(owner)
        idle()
        assertEquals(listOf(true, true), locks)
    }

    @Test
    fun returningWithinTheBackgroundTimeDoesNotLock() {
        manager.onStart(owner)
        idle()
        manager.onStop(owner)
        // Returning at once keeps the time away under 60 s, so no second lock follows.
        manager.onStart(owner)
        idle()
        assertEquals(listOf(true), locks)
    }

    @Test
    fun delayedBackgroundLockNeverExpires() {
        timer.stamp = System.currentTimeMillis() - 61_000
        // Expired, because 61 s is past the background limit.
        assertTrue(manager.isBackgroundLockExpired())
        // With the delay flag set, the same stamp no longer counts as expired.
        manager.setDelayLockInBackground(true)
        assertFalse(manager.isBackgroundLockExpired())
    }

    @Test
    fun fiveMinutesInTheForegroundWithoutInteractionLocks() {
        manager.onStart(owner)
        // One millisecond short of five minutes: still only the start lock.
        idle(5 * 60 * 1000L - 1)
        assertEquals(listOf(true), locks)
        // Reaching exactly five minutes fires the idle lock.
        idle(1)
        assertEquals(listOf(true, true), locks)
    }

    @Test
    fun goingToTheBackgroundStopsTheForegroundTimer() {
        manager.onStart(owner)
        manager.onStop(owner)
        // Ten minutes pass with no second lock, so onStop stopped the foreground timer.
        idle(10 * 60 * 1000L)
        assertEquals(listOf(true), locks)
    }
}
