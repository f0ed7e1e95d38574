package net.solrarel.app.base

import androidx.lifecycle.ViewModel

/**
 * Base of the screen view models. The lock hooks follow the PIN lock of the app; each is a no-op
 * here and the view models that care override it.
 */
abstract class BaseViewModel : ViewModel() {

    open fun lock() {}

    open fun unlock() {}

    open fun onLocked() {}

    open fun onUnlocked() {}

    open fun onReset() {}

    open fun onDispose() {}

    open fun disposeTickers() {}
}
