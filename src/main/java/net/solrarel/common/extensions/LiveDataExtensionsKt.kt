package net.solrarel.common.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Observes liveData for as long as owner is active; null values (a copy of no state yet) are skipped.
 */
fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, observer: (T) -> Unit) {
    liveData.observe(owner) { value -> value?.let { observer(it) } }
}

/**
 * The same, with the receiver as the lifecycle owner.
 */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, observer: (T) -> Unit) {
    observe(liveData, this, observer)
}

/**
 * Observes this live data for as long as owner is active; null values are skipped.
 */
fun <T> LiveData<T>.observeNotNull(owner: LifecycleOwner, observer: (T & Any) -> Unit) {
    observe(owner) { value -> value?.let(observer) }
}

fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, observer: (T & Any) -> Unit) {
    observeNotNull(owner, observer)
}

/**
 * Observes this live data for as long as owner is active and hands each value to observer.
 */
fun <T> LiveData<T>.observeLiveData(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(this, owner, observer)
}

@JvmName("observeLiveDataOf")
fun <T> observeLiveData(liveData: LiveData<T>, owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(liveData, owner, observer)
}

fun <T> LiveData<T>.observeConnectionState(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(this, owner, observer)
}

fun <T> LiveData<T>.observeNavigatorEvents(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(this, owner, observer)
}

fun <T> LiveData<T>.observeEvent(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(this, owner, observer)
}

@JvmName("observeEventOf")
fun <T> observeEvent(liveData: LiveData<T>, owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(liveData, owner, observer)
}

fun <T> LiveData<T>.observeEvents(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(this, owner, observer)
}

fun <T> LiveData<T>.observeValue(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(this, owner, observer)
}

fun <T> LiveData<T>.observeChanges(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(this, owner, observer)
}

@JvmName("observeChangesOf")
fun <T> observeChanges(liveData: LiveData<T>, owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(liveData, owner, observer)
}

fun <T> LiveData<T>.observeWithOwner(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(this, owner, observer)
}

fun <T> LiveData<T>.observeFragment(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(this, owner, observer)
}

fun <T> LiveData<T>.observeWith(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(this, owner, observer)
}

fun <T> LiveData<T>.observeData(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(this, owner, observer)
}

fun <T> LiveData<T>.observeState(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(this, owner, observer)
}

fun <T> LiveData<T>.observeMutableLiveData(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(this, owner, observer)
}

/**
 * Inserts item into the held list at index (0 puts it first), keeping the other items in order,
 * and sets the new list; an index past the end appends. Uses setValue, so call it on the main
 * thread.
 */
fun <T> MutableLiveData<List<T>>.prependItem(item: T, index: Int = 0) {
    val items = value.orEmpty().toMutableList()
    items.add(index.coerceIn(0, items.size), item)
    value = items
}
