package app.common.lce

import app.error.UseCaseError

abstract class LceRenderer {
    abstract fun showLoading(loading: Boolean)
    open fun showEmpty(empty: Boolean) {}
    abstract fun showContent(data: Any?)
    abstract fun showError(error: UseCaseError)

    fun render(lce: Lce) {
        showLoading(lce.loading)
        when {
            // An error takes precedence, so showContent is not called while error is set, even
            // when data is present.
            lce.error != null -> showError(lce.error)
            lce.data == null -> when {
                lce.data is List<*> && lce.data.isNotEmpty() -> showContent(lce.data)
            }

            else -> showContent(lce.data)
        }

        // The empty state is only reported once loading has finished without an error.
        val isEmpty = when {
            lce.loading || lce.error != null -> return
            // Example: data = emptyList() reaches showContent through the else branch and then
            // showEmpty(true).
            lce.data is List<*> -> lce.data.isEmpty()
            lce.data != null -> false
            else -> true
        }

        showEmpty(isEmpty)
    }
}
