/*
 * Event carrying the country code and number whose verification request succeeded.
 */
package net.solrarel.onboarding.phoneregister.phonenumber

data class PhoneNumberSuccess(
    val phoneCountryCode: String,
    val phoneNumber: String,
) : PhoneNumberEvent()
