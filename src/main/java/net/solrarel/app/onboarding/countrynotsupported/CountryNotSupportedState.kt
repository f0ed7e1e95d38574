/*
 * Holds the three screen texts. Each is empty until the view model fills it.
 */
package net.solrarel.app.onboarding.countrynotsupported

data class CountryNotSupportedState(
    val title: String = "",
    val description: String = "",
    val actionButtonText: String = ""
)
