/*
 * Tracks whether the app is locked and publishes that state through two LiveData, one for activity
 * and one for fragment observers, starting locked. As a lifecycle observer, onStop saves the
 * current time in the provider and cancels the foreground timer. onStart restarts that timer and,
 * on every start after the first, locks if the time since the saved stamp exceeds
 * backgroundLockTime. While in the foreground, a main-looper Handler locks after
 * foregroundLockTime unless restartForegroundLockTimer is called again. Posting an unlocked state
 * also triggers the app-open analytics use case.
 */
package net.solrarel.common

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.PendingLiveData
import app.providers.PinLockProvider
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import logging.Timber2
import net.solrarel.common.analytics.AppOpenAnalytics
import net.solrarel.data.SchedulerTransformers

class PinUnlockManager(
    private val pinLockProvider: PinLockProvider,
    private val foregroundLockTime: Long = 5 * 60 * 1000L,
    private val backgroundLockTime: Long = 60 * 1000L,
    private val appOpen: AppOpenAnalytics
) : DefaultLifecycleObserver {
    /**
     * While true, isBackgroundLockExpired always returns false, so returning from the background
     * never locks by timeout.
     */
    private var delayLockInBackground = false
    private val _lockEventActivity = MutableLiveData<Boolean>()
    private val _lockEventFragment =
        PendingLiveData<Boolean>()

    /**
     * Skips the background check on the first onStart, since the constructor has already posted a
     * locked state.
     */
    private var isInit = true
    /**
     * Both are nulled in onDestroy, after which the timer methods do nothing through their safe
     * calls.
     */
    private var lockHandler: Handler? = Handler(Looper.getMainLooper())
    private var foregroundLockCallback: Runnable? = Runnable { lockNow() }

    init {
        postLockState(true)
    }

    private fun lockNow() {
        postLockState(true)
    }

    val lockEventActivity: LiveData<Boolean>
        get() = _lockEventActivity

    val lockEventFragment: MutableLiveData<Boolean>
        get() = _lockEventFragment

    // True when the app stayed in background longer than the allowed time
    fun isBackgroundLockExpired(): Boolean {
        // Example: stopped at t=100000 ms with the default 60000 ms, a start at 160001 counts as
        // expired, while one at 160000 does not.
        return !delayLockInBackground && System.currentTimeMillis() > pinLockProvider.pinLockTimerTimestamp + backgroundLockTime
    }

    fun isLocked(): Boolean {
        // A null value counts as unlocked. Because postLockState uses postValue, this may still
        // report the old state right after a post.
        return (lockEventFragment.value ?: false) || (lockEventActivity.value ?: false)
    }

    fun setDelayLockInBackground(delay: Boolean) {
        delayLockInBackground = delay
    }

    /**
     * postValue allows calls from any thread; the new values reach observers later on the main
     * thread.
     */
    fun postLockState(locked: Boolean) {
        _lockEventActivity.postValue(locked)
        _lockEventFragment.postValue(locked)
        if (!locked) {
            appOpen.subscribeSingle(UnlockObserver(), Unit, SchedulerTransformers.singleSchedulers())
        }
    }

    fun restartForegroundLockTimer() {
        // removeCallbacks drops any pending run of the same Runnable first, so at most one lock is
        // ever scheduled and the countdown restarts from now.
        foregroundLockCallback?.let {
            lockHandler?.removeCallbacks(it)
            lockHandler?.postDelayed(it, foregroundLockTime)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        Timber2.log("[App] [PinUnlockManager] onCreate")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Timber2.log("[App] [PinUnlockManager] onDestroy")
        super.onDestroy(owner)
        lockHandler = null
        foregroundLockCallback = null
    }

    override fun onStart(owner: LifecycleOwner) {
        Timber2.log("[App] [PinUnlockManager] onStart")
        restartForegroundLockTimer()
        if (isInit) {
            isInit = false
        } else if (isBackgroundLockExpired()) {
            postLockState(true)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        Timber2.log("[App] [PinUnlockManager] onStop")
        // Marks when the app left the foreground; isBackgroundLockExpired measures from this
        // stamp.
        pinLockProvider.setPinLockTimerTimestamp(System.currentTimeMillis())
        appOpen.dispose()
        foregroundLockCallback?.let {
            lockHandler?.removeCallbacks(it)
        }
    }

    /**
     * Errors from the analytics call are only logged; they never affect the lock state.
     */
    class UnlockObserver : DisposableSingleObserver<Unit>() {
        override fun onSuccess(t: Unit) {
        }

        override fun onError(ex: Throwable) {
            Timber2.error(ex)
        }
    }
}
