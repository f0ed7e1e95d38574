package network

/**
 * Told about failed requests: a forbidden answer with its message and code, or any other failure.
 */
interface ErrorListener {
    fun onForbidden(message: String, exceptionCode: String)

    fun onNetworkError(exception: Throwable)
}
