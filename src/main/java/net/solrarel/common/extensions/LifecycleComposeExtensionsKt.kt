package net.solrarel.common.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes a LiveData of one-off events from a composable, for as long as the composable is shown
 * and the owner is at least started. The observer is registered once per LiveData and owner, not
 * on every recomposition, and always calls the latest onEvent.
 */
@Composable
fun <T> LiveData<T>.observeWithLifecycle(lifecycleOwner: LifecycleOwner, onEvent: (T) -> Unit) {
    val currentOnEvent by rememberUpdatedState(onEvent)
    DisposableEffect(this, lifecycleOwner) {
        val observer = Observer<T> { value -> currentOnEvent(value) }
        observe(lifecycleOwner, observer)
        onDispose { removeObserver(observer) }
    }
}
