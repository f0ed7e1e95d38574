// Stand-in for the PayPal auth SDK's AuthenticationState (no public coordinates).
package com.paypal.android.platform.authsdk.authinterface

enum class AuthenticationState { LoggedIn, Remembered }
