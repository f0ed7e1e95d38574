/*
 * Extension functions that turn JSON payload strings, auth states, OpenID errors and URLs into the
 * values the auth interface expects. Each parser returns a default instead of throwing: a random
 * UUID, the package name or a fixed origin.
 */
package com.paypal.authcore.authentication

import android.content.Context
import com.paypal.android.platform.authsdk.authinterface.AuthenticationError
import com.paypal.android.platform.authsdk.authinterface.AuthenticationState
import com.paypal.openid.OpenIdException
import java.net.MalformedURLException
import java.net.URL
import java.util.UUID
import org.json.JSONObject

fun String.parseAppGuid(): String {
  return try {
    // A missing key does not reach the fallback; only unparsable JSON does.
    JSONObject(this).optString("app_guid")
  } catch (e: Exception) {
    // Fall back to a random uuid when the payload can't be parsed.
    UUID.randomUUID().toString()
  }
}

fun String.parseAppId(context: Context): String {
  return try {
    JSONObject(this).optString("app_id")
  } catch (e: Exception) {
    // Fall back to the package name when the payload can't be parsed.
    context.packageName
  }
}

fun AuthState.toAuthenticationState(): AuthenticationState {
  // Any state other than LoggedIn maps to Remembered.
  return when (this) {
    AuthState.LoggedIn -> AuthenticationState.LoggedIn
    else -> AuthenticationState.Remembered
  }
}

fun OpenIdException.toAuthenticationError(): AuthenticationError {
  val message = message
  val messageA = message
  val messageB = message
  val authenticationError = AuthenticationError.AuthError.AuthenticationFailure

  return AuthenticationError.Auth(
    messageA,
    messageB,
    "",
    message,
    authenticationError,
    null,
  )
}

fun String.extractOrigin(): String {
  return try {
    URL(this).run { "$protocol://$host" }
  } catch (e: MalformedURLException) {
    "https://api.paypal.com"
  }
}
