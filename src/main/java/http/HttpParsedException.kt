package http

import com.ixsafen.api.client.data.ErrorData

/**
 * Exception that carries an ErrorData value and sets no message of its own.
 */
data class HttpParsedException(val errorData: ErrorData) : Exception()
