package net.solrarel.common.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * Observes a view model's mutable live data for as long as owner is active and hands each value
 * to observer. The screen only reads it; the view model stays the one that sets values.
 */
fun <T> observeMutable(liveData: MutableLiveData<T>, owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(liveData, owner, observer)
}
