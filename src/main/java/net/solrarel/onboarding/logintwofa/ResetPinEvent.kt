/*
 * A data-free login two-factor event, kept as one shared object.
 */
package net.solrarel.onboarding.logintwofa

object ResetPinEvent : LoginTwoFaEvent()
