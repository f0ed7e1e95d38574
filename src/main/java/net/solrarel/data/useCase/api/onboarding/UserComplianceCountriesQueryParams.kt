/*
 * Filters for a compliance country query; every field defaults to null, so callers set only those
 * they need.
 */
package net.solrarel.data.useCase.api.onboarding

data class UserComplianceCountriesQueryParams(
    val listName: String? = null,
    val countryName: String? = null,
    val countryValue: String? = null,
    val subdivisionValue: String? = null,
    val subdivisionName: String? = null,
    val includeSubdivisions: Boolean? = null,
)
