/*
 * Pairs an AuthState with an optional public credential, which defaults to null.
 */
package com.paypal.authcore.authentication

data class AuthenticationContext(
  val authState: AuthState,
  val publicCredential: String? = null
)
