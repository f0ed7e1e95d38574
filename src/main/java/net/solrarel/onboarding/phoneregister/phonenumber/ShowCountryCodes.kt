/*
 * A phone number event carrying the list of country code items to show.
 */
package net.solrarel.onboarding.phoneregister.phonenumber

import net.solrarel.onboarding.phoneregister.phonenumber.PhoneCountryCodeItem

data class ShowCountryCodes(val countryCodes: List<PhoneCountryCodeItem>) : PhoneNumberEvent()
