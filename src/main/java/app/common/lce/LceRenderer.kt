/*
 * Maps an LceState onto callbacks that subclasses implement; render reports loading first, then
 * the error or the content, then the empty flag.
 */
package app.common.lce

import app.error.UseCaseError

abstract class LceRenderer<T> {
    abstract fun showLoading(loading: Boolean)
    open fun showEmpty(empty: Boolean) {}
    abstract fun showContent(data: T)
    abstract fun showError(error: UseCaseError)
    open fun onRefreshing(isRefreshing: Boolean) {}

    fun render(lce: LceState<T>) {
        showLoading(lce.isLoading)
        val data = lce.data
        when {
            // The error takes precedence, so when both error and data are set, only showError
            // runs.
            lce.error != null -> showError(lce.error)
            data != null -> showContent(data)
        }

        // The empty state is only reported once loading has finished without an error.
        val isEmpty = when {
            lce.isLoading || lce.error != null -> return
            // An empty list still reaches showContent above, and then also gets showEmpty(true).
            lce.data is List<*> -> lce.data.isEmpty()
            lce.data != null -> false
            else -> true
        }

        showEmpty(isEmpty)
    }
}
