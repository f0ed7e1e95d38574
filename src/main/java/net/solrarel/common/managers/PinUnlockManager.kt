/*
 * Keeps a PIN lock flag in step across observable state, a one-shot lock event and the value
 * persisted by PinLockProvider, and locks the app on timers driven by lifecycle events. ON_START
 * arms the foreground timer and cancels the background one. ON_STOP cancels the foreground timer
 * and then either arms the background timer or locks at once, depending on backgroundLockEnabled.
 * Both timers post to a main-looper Handler, so their tasks run on the same thread as the
 * lifecycle callbacks.
 */
package net.solrarel.common.managers

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.MutableLiveData as t
import io.reactivex.observers.DisposableSingleObserver as b
import mobile.app.core.AppSchedulers
import app.providers.PinLockProvider
import net.solrarel.common.livedata.LiveEvent
import net.solrarel.common.usecase.AppOpenUseCase

class PinUnlockManager(
    private val pinLockProvider: PinLockProvider,
    private val foregroundLockDelay: Long = 5 * 60_000L,
    private val backgroundLockDelay: Long = 60_000L,
    private val appOpen: AppOpenUseCase
) : LifecycleObserver {

    private var backgroundLockEnabled = false
    val state = t<Boolean>()
    val lockSignal = LiveEvent<Boolean>()
    private val handler = Handler(Looper.getMainLooper())

    private val foregroundLockTask = Runnable {
        applyLockState(true)
    }

    /**
     * Clears the background-lock flag before locking, so the next ON_STOP locks at once unless
     * setBackgroundLockEnabled(true) is called again.
     */
    private val backgroundLockTask = Runnable {
        setBackgroundLockEnabled(false)
        applyLockState(true)
    }

    init {
        state.k(pinLockProvider.isPinLocked())
        applyLockState(true)
    }

    private fun startBackgroundLockTimer() {
        timber.log.Timber.d("[app] logoutTimer startBackgroundLockTimer")
        // Removing first keeps at most one pending task, so a repeated call restarts the full
        // delay instead of queueing a second lock.
        handler.removeCallbacks(backgroundLockTask)
        handler.postDelayed(backgroundLockTask, backgroundLockDelay)
    }

    private fun stopBackgroundLockTimer() {
        timber.log.Timber.d("[app] logoutTimer stopBackgroundLockTimer")
        handler.removeCallbacks(backgroundLockTask)
    }

    private fun stopForegroundLockTimer() {
        timber.log.Timber.d("[app] logoutTimer stopForegroundLockTimer")
        handler.removeCallbacks(foregroundLockTask)
    }

    fun isLocked(): Boolean = state.d() ?: false

    fun setBackgroundLockEnabled(enabled: Boolean) {
        backgroundLockEnabled = enabled
    }

    fun applyLockState(locked: Boolean) {
        state.k(locked)
        lockSignal.k(locked)
        pinLockProvider.setPinLocked(locked)
        // Only an unlock starts the app-open use case; LockObserver ignores its result and only
        // logs errors.
        if (locked.not()) {
            appOpen.execute(LockObserver(), Unit, AppSchedulers.scheduler())
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun moveToBackground() {
        // Cancels any app-open work started by an earlier unlock before the background lock logic
        // runs.
        appOpen.dispose()
        stopForegroundLockTimer()
        // Either lock after a delay or lock right away
        if (backgroundLockEnabled) {
            startBackgroundLockTimer()
        } else {
            applyLockState(true)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun moveToForeground() {
        startForegroundLockTimer()
        stopBackgroundLockTimer()
    }

    fun startForegroundLockTimer() {
        timber.log.Timber.d("[app] logoutTimer startForegroundLockTimer")
        handler.removeCallbacks(foregroundLockTask)
        handler.postDelayed(foregroundLockTask, foregroundLockDelay)
    }

    private class LockObserver: b<Unit>() {
        override fun onSuccess(t: Unit) {
        }

        override fun onError(e: Throwable) {
            timber.log.Timber.e(e)
        }
    }

}
