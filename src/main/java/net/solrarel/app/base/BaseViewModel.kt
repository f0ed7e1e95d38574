package net.solrarel.app.base

import androidx.lifecycle.ViewModel

/**
 * Base of the screen view models. The hooks (PIN lock, dispose, reset) are no-ops here; the view
 * models that care override them and call super.
 */
abstract class BaseViewModel : ViewModel() {

    open fun lock() {}

    open fun unlock() {}

    open fun onLocked() {}

    open fun onUnlocked() {}

    open fun onReset() {}

    open fun onDispose() {}

    open fun disposeTickers() {}

    open fun clearTickerPolling() {}

    open fun release() {}

    open fun onStop() {}

    open fun onActivityDestroyed() {}
}
