/*
 * A LoginExpiredEvent carrying one message string; equal messages give equal events.
 */
package net.solrarel.app.onboarding.loginexpired

data class ErrorMessageEvent(val message: String) : LoginExpiredEvent()
