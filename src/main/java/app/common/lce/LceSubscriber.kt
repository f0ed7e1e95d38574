package app.common.lce

import app.error.UseCaseError

/**
 * Renders an LceState through on* callbacks; the screens' observers extend it and call handle
 * from their init block.
 */
abstract class LceSubscriber<T> {
    abstract fun onLoading(loading: Boolean)
    open fun onEmpty(empty: Boolean) {}
    abstract fun onContent(data: T)
    abstract fun onError(error: UseCaseError)

    fun handle(lce: LceState<T>) {
        onLoading(lce.isLoading)
        val data = lce.data
        when {
            // An error takes precedence, so onContent is not called while error is set.
            lce.error != null -> onError(lce.error)
            data != null -> onContent(data)
        }

        // The empty state is only reported once loading has finished without an error.
        val isEmpty = when {
            lce.isLoading || lce.error != null -> return
            data is List<*> -> data.isEmpty()
            data != null -> false
            else -> true
        }

        onEmpty(isEmpty)
    }
}
