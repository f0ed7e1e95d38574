/*
 * Sealed base type for the events that the country selection view model emits.
 */
package net.solrarel.onboarding.selectcountry

sealed class SelectCountryEvent
