/*
 * Event holding the formatted share text for an invite.
 */
package net.solrarel.app.referral

data class ReferralEventInvite(val body: String) : ReferralEvent()
