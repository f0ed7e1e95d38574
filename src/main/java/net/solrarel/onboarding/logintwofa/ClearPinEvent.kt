/*
 * A login two-factor event with no data, one shared object instance.
 */
package net.solrarel.onboarding.logintwofa

object ClearPinEvent : LoginTwoFaEvent()
