/*
 * Holds the phone screen's data: the chosen country code, the typed number, and the loaded codes
 * both as received and as picker items.
 */
package net.solrarel.onboarding.phoneregister.phonenumber

import net.solrarel.onboarding.phoneregister.phonenumber.PhoneCountryCodeItem
import net.solrarel.data.model.remote.PhoneCountryCode

data class PhoneNumberState(
    val phoneCountryCode: String,
    val phoneNumber: String,
    val phoneCountryCodes: List<PhoneCountryCode>,
    val phoneCountryCodesItems: List<PhoneCountryCodeItem>
)
