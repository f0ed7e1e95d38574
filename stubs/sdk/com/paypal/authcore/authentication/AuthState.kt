// Stand-in for the PayPal auth SDK's internal AuthState (no public coordinates), mapped by
// AuthMappings in the tree.
package com.paypal.authcore.authentication

enum class AuthState { LoggedIn, Remembered, LoggedOut }
