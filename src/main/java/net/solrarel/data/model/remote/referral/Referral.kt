/*
 * Referral campaign details parsed by Gson from JSON, with nested policy and summary objects. The
 * Parcelize plugin makes the class Parcelable so it can travel in Bundles or Intents.
 * isCampaignLive reads the end timestamp against the device clock.
 */
package net.solrarel.data.model.remote.referral

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Parcelize generates the CREATOR, so the lint check for a missing one is suppressed.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class Referral(
    @SerializedName("bonusDescriptionText") val bonusDescriptionText: String,
    @SerializedName("campaignEndTimestamp") val campaignEndTimestamp: Long?,
    @SerializedName("currencyCode") val currencyCode: String,
    @SerializedName("faqUrl") val faqUrl: String,
    @SerializedName("mobileSubtitle") val mobileSubtitle: String,
    @SerializedName("policy") val policy: ReferralPolicy,
    @SerializedName("referralCtaText") val referralCtaText: String,
    @SerializedName("referralUrl") val referralUrl: String,
    @SerializedName("summary") val summary: ReferralSummary,
    @SerializedName("termsText") val termsText: String,
    @SerializedName("termsUrl") val termsUrl: String,
    @SerializedName("referralDateDistinction") val referralDateDistinction: String,
) : Parcelable {
    /**
     * Live when no end timestamp is set or it is still later than the current epoch milliseconds;
     * e.g. end 1000 is live at now 999, but has ended at now 1000.
     */
    fun isCampaignLive() =
        campaignEndTimestamp == null || campaignEndTimestamp > System.currentTimeMillis()
}
