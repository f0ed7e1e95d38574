/*
 * Parcelable bundle of a referral, its list rows and share text, read back from fragment
 * arguments.
 */
package net.solrarel.app.referral.allreferrals

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import net.solrarel.data.model.remote.referral.Referral

@Parcelize
data class AllReferralsPayload(
    val referral: Referral,
    val data: List<ReferralItem>,
    val referralBody: String
) : Parcelable
