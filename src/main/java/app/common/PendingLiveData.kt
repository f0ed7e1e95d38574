/*
 * LiveData that delivers each value only to observers registered when it was set, and only once to
 * each. Every observer is wrapped in a PendingObserver kept in a set. setValue flags all wrappers
 * before dispatching, and a wrapper forwards only while flagged. Because of this, reactivation
 * after a lifecycle change or a late subscription does not replay the stored value.
 */
package app.common

import androidx.collection.ArraySet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData

class PendingLiveData<T>: MutableLiveData<T>() {

    private val observers = ArraySet<PendingObserver>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val pendingObserver = PendingObserver(observer as Observer<Any?>)
        observers.add(pendingObserver)
        super.observe(owner, pendingObserver)
    }

    override fun removeObserver(observer: Observer<in T>) {
        val iter = observers.iterator()
        while (iter.hasNext()) {
            val pendingObserver = iter.next()

            // Matches either the caller's original observer or a wrapper passed in directly, and
            // removes only the first match.
            if (pendingObserver.observer == observer || pendingObserver === observer) {
                iter.remove()
                super.removeObserver(pendingObserver)
                break
            }
        }
    }

    override fun setValue(value: T) {
        for (observer: PendingObserver in observers) {
            observer.markPending()
        }
        super.setValue(value)
    }

    private class PendingObserver(val observer: Observer<Any?>) : Observer<Any?> {

        private var pending = false

        override fun onChanged(t: Any?) {
            if (pending) {
                pending = false
                observer.onChanged(t)
            }
        }

        fun markPending() {
            pending = true
        }
    }
}
