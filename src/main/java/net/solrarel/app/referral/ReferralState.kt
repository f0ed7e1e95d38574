/*
 * Holds the whole referral screen in one immutable snapshot: the flags choose which sections show,
 * the strings and icon fill them, and referralsByMonth feeds the month list. Four getters expose
 * link, referralsByMonth, referralInfoLink and referralTermsLink under second names, so each pair
 * always reads the same value.
 */
package net.solrarel.app.referral

import net.solrarel.app.referral.allreferrals.ReferralItem
import net.solrarel.data.model.remote.referral.Referral

/**
 * As a data class, copy() can change single fields, and equals compares every field, including the
 * nullable referral.
 */
data class ReferralState(
  val showScreen: Boolean,
  val showHeader: Boolean,
  val showData: Boolean,
  val showLink: Boolean,
  val showInfo: Boolean,
  val showExpiredWithData: Boolean,
  val showTradingBonus: Boolean,
  val link: String,
  val title: String,
  val subtitle: String,
  val icon: Int,
  val bonusDescription: String,
  val referralValidUntil: String,
  val showValidUntil: Boolean,
  val earnedBonus: String,
  val tradingBonus: String,
  val totalReferredUsers: String,
  val referralsByMonth: List<ReferralItem>,
  val referralTermsLink: String,
  val referralInfoLink: String,
  val isCampaignValid: Boolean,
  val referral: Referral?
) {
  /** The share link, as the events name it. */
  val referralLink: String
    get() = link

  /** The referrals grouped by month. */
  val dataList: List<ReferralItem>
    get() = referralsByMonth

  /** The campaign FAQ page. */
  val faqLink: String
    get() = referralInfoLink

  /** The campaign terms page. */
  val termsLink: String
    get() = referralTermsLink
}
