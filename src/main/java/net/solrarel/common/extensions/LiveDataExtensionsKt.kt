package net.solrarel.common.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Observes liveData for as long as owner is active and hands each value to observer.
 */
fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, observer: (T) -> Unit) {
    liveData.observe(owner) { observer(it) }
}

/**
 * The same, with the receiver as the lifecycle owner.
 */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, observer: (T) -> Unit) {
    observe(liveData, this, observer)
}
