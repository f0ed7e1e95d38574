/*
 * Success result of country selection: optional link data, the chosen country code and an optional
 * state code.
 */
package net.solrarel.onboarding.selectcountry

import net.solrarel.data.model.remote.BranchLinkData

data class SelectCountryEventSuccess(
    val branchLinkData: BranchLinkData?,
    val countryCode: String,
    val countryStateCode: String?,
) : SelectCountryEvent()
