/*
 * LiveData for one-shot events. setValue raises a shared pending flag, and each observer wrapper
 * delivers only if it atomically clears that flag, so a stored value is not redelivered when an
 * observer becomes active again.
 */
package app.common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val mPending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            // With several observers the flag is consumed by whichever wrapper runs first, and the
            // rest receive nothing.
            Timber.Forest.w("Multiple observers registered but only one will be notified of changes.")
        }

        // Deliver only when a new value is pending
        super.observe(owner) { t ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    override fun setValue(t: T?) {
        mPending.set(true)
        super.setValue(t)
    }
}
