/*
 * Logs each Lcee state, then drives abstract UI callbacks in a fixed order. Loading comes first.
 * Next comes the content when data is present, or the error when it is absent. Last, once loading
 * has finished without an error, either the error message or the empty flag is shown.
 */
package app.common.lce

import app.error.UseCaseError
import logging.Timber2

abstract class LceeRenderer {

    abstract fun showLoading(loading: Boolean)

    abstract fun showEmpty(empty: Boolean)

    abstract fun showContent(data: Any?)

    abstract fun showError(error: UseCaseError)

    abstract fun showErrorMessage(errorMsg: Any?)

    fun render(lcee: Lcee) {
        Timber2.info("[app] render lcee:$lcee")
        showLoading(lcee.loading)
        // Data wins over the error here: with both set, only showContent runs and the error is
        // never shown.
        when {
            lcee.data == null -> when {
                lcee.data is List<*> && (lcee.data as List<*>).isNotEmpty() -> showContent(lcee.data)
                lcee.error != null -> showError(lcee.error)
            }
            else -> showContent(lcee.data)
        }

        when {
            lcee.loading || lcee.error != null -> return
            // A non-null error message replaces the empty-state report, so showEmpty is not
            // called.
            lcee.errorMsg != null -> showErrorMessage(lcee.errorMsg)
            else -> {
                // Example: null data or an empty list gives true, while a non-empty list or any
                // other value gives false.
                val isEmpty = when {
                    lcee.data is List<*> -> lcee.data.isEmpty()
                    lcee.data != null -> false
                    else -> true
                }
                showEmpty(isEmpty)
            }
        }
    }
}
