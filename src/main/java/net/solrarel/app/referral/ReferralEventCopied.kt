/*
 * Event holding the referral link, posted by the copy-link action.
 */
package net.solrarel.app.referral

data class ReferralEventCopied(val link: String) : ReferralEvent()
