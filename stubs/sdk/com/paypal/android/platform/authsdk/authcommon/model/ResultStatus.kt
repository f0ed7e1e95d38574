// Stand-in for the PayPal auth SDK's ResultStatus (no public coordinates): a call's data or its
// error, each with the server's correlation id when known.
package com.paypal.android.platform.authsdk.authcommon.model

sealed class ResultStatus<out T> {
    data class Success<out T>(val data: T, val correlationId: String? = null) : ResultStatus<T>()

    data class Failure(val exception: AuthenticationError, val correlationId: String? = null) : ResultStatus<Nothing>()

    companion object {
        fun <T> withSuccess(data: T, correlationId: String? = null): ResultStatus<T> = Success(data, correlationId)

        fun withException(exception: AuthenticationError, correlationId: String? = null): ResultStatus<Nothing> =
            Failure(exception, correlationId)
    }
}
