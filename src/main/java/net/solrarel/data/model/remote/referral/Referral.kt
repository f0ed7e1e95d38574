package net.solrarel.data.model.remote.referral

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

@SuppressLint("ParcelCreator")
@Parcelize
data class Referral(
    @c_2("bonusDescriptionText") val bonusDescriptionText: String,
    @c_2("campaignEndTimestamp") val campaignEndTimestamp: Long?,
    @c_2("currencyCode") val currencyCode: String,
    @c_2("faqUrl") val faqUrl: String,
    @c_2("mobileSubtitle") val mobileSubtitle: String,
    @c_2("policy") val policy: ReferralPolicy,
    @c_2("referralCtaText") val referralCtaText: String,
    @c_2("referralUrl") val referralUrl: String,
    @c_2("summary") val summary: ReferralSummary,
    @c_2("termsText") val termsText: String,
    @c_2("termsUrl") val termsUrl: String,
    @c_2("referralDateDistinction") val referralDateDistinction: String,
) : Parcelable {
    /**
     * A null end timestamp means the campaign has no end, so it counts as live. Otherwise the
     * device clock's epoch milliseconds decide, and an exact match counts as ended.
     */
    fun isCampaignLive() =
        campaignEndTimestamp == null || campaignEndTimestamp > System.currentTimeMillis()
}
