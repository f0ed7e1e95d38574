package net.solrarel.common.banner

import net.solrarel.app.referral.ReferralPayload

/**
 * Asks the banner's host to share the referral link.
 */
data class BannerMessageEvent(val referral: ReferralPayload)
