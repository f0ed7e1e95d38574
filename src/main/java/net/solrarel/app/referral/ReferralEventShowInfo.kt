/*
 * Event holding the link to the referral info page.
 */
package net.solrarel.app.referral

data class ReferralEventShowInfo(val link: String) : ReferralEvent()
