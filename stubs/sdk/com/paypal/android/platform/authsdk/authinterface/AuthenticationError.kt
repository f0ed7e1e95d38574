// Stand-in for the PayPal auth SDK's public AuthenticationError (no public coordinates).
package com.paypal.android.platform.authsdk.authinterface

sealed class AuthenticationError(message: String?) : Exception(message) {
    enum class AuthError { AuthenticationFailure, UserCancelled, Unknown }

    class Auth(
        val title: String?,
        message: String?,
        val code: String,
        val debugMessage: String?,
        val error: AuthError,
        val throwable: Throwable?,
    ) : AuthenticationError(message)
}
