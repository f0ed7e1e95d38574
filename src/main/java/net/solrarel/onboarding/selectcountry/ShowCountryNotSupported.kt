/*
 * Select-country event for an unsupported country, holding that country's string.
 */
package net.solrarel.onboarding.selectcountry

data class ShowCountryNotSupported(private val country: String) : SelectCountryEvent()
