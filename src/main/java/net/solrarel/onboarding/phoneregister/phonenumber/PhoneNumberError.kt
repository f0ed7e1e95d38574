/*
 * A phone number screen event that carries an error message string.
 */
package net.solrarel.onboarding.phoneregister.phonenumber

data class PhoneNumberError(val message: String) : PhoneNumberEvent()
