/*
 * Root type for one-off events from the two-factor login screen.
 */
package net.solrarel.onboarding.logintwofa

sealed class LoginTwoFaEvent
