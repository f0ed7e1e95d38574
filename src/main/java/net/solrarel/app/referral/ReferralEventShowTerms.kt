/*
 * Event holding the link to the referral terms page.
 */
package net.solrarel.app.referral

data class ReferralEventShowTerms(val link: String) : ReferralEvent()
