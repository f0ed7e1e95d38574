package app.callbacks

import net.solrarel.data.model.remote.response.ApiError

/**
 * What CallbackWrapper hands to its callback. Cancelled is sent when the request starts.
 */
sealed class CallbackResult<out T> {
    data class Success<out T>(val value: T) : CallbackResult<T>()

    data class Failure(val error: ApiError?, val throwable: Throwable) : CallbackResult<Nothing>()

    data class Error(val throwable: Throwable) : CallbackResult<Nothing>()

    object Cancelled : CallbackResult<Nothing>()
}
