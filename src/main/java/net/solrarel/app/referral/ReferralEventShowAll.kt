/*
 * Event for opening the full referral list, holding the referral, the adapter items and the share
 * body.
 */
package net.solrarel.app.referral

import net.solrarel.app.referral.allreferrals.ReferralItem
import net.solrarel.data.model.remote.referral.Referral

data class ReferralEventShowAll(
    val referral: Referral,
    val data: List<ReferralItem>,
    val referralBody: String,
) : ReferralEvent()
