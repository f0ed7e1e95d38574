// Stand-in for the PayPal auth SDK's common AuthenticationError (no public coordinates): a failed
// call, with the server's (or local) error code.
package com.paypal.android.platform.authsdk.authcommon.model

sealed class AuthenticationError(message: String, val throwable: Throwable?) : Exception(message, throwable) {
    class Network(
        message: String,
        val networkErrorCode: String,
        throwable: Throwable? = null,
    ) : AuthenticationError(message, throwable) {
        val code: String get() = networkErrorCode
    }
}
