/*
 * Parcelable input for the register screen: optional link data, a required country code and an
 * optional state code.
 */
package net.solrarel.onboarding.register

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import net.solrarel.data.model.remote.BranchLinkData

@Parcelize
data class RegisterPayload(
    val branchLinkData: BranchLinkData?,
    val countryCode: String,
    val countryStateCode: String?,
) : Parcelable
