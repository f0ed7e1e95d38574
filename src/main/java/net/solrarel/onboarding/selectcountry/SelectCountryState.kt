/*
 * Immutable snapshot of the select-country screen: all and allowed countries, the chosen country
 * and optional state with codes, state-field visibility and CTA enablement.
 */
package net.solrarel.onboarding.selectcountry

import net.solrarel.data.model.remote.BranchLinkData
import net.solrarel.data.model.remote.UserComplianceCountry

data class SelectCountryState(
        val screenState: ScreenState,
        val branchLinkData: BranchLinkData?,
        val countriesAll: List<UserComplianceCountry>,
        val countriesAllowed: List<UserComplianceCountry>,
        val selectedCountry: String,
        val selectedState: String?,
        val selectedCountryCode: String,
        val selectedStateCode: String?,
        val showStateField: Boolean,
        val isCtaEnabled: Boolean
)
