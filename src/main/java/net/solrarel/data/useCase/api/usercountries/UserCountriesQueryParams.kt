/*
 * Optional filters for the country lookup, each defaulting to null.
 */
package net.solrarel.data.useCase.api.usercountries

data class UserCountriesQueryParams(
    val category: String? = null,
    val transferType: String? = null,
    val action: String? = null,
)
