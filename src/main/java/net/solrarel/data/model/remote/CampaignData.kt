/*
 * Holds a flat record of campaign attribution fields plus a consent flag, which Gson maps to and
 * from JSON under the keys in its SerializedName annotations. The companion factory copies each
 * attribution field one to one from a BranchLinkData of the same property names and adds a consent
 * flag that is passed in separately. This lets the record be built even when there is no link
 * data.
 */
package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName

/**
 * Every attribution field is nullable because its source object may itself be null. Only consent
 * is non-null, so a record built by create always carries an explicit true or false for it.
 */
data class CampaignData(
        @SerializedName("agency")
        val agency: String?,
        @SerializedName("agencyId")
        val agencyId: String?,
        @SerializedName("secondaryPublisher")
        val secondaryPublisher: String?,
        @SerializedName("campaign")
        val campaign: String?,
        @SerializedName("campaignId")
        val campaignId: String?,
        @SerializedName("channel")
        val channel: String?,
        @SerializedName("feature")
        val feature: String?,
        @SerializedName("stage")
        val stage: String?,
        @SerializedName("tags")
        val tags: String?,
        @SerializedName("creativeName")
        val creativeName: String?,
        @SerializedName("creativeId")
        val creativeId: String?,
        @SerializedName("adSetName")
        val adSetName: String?,
        @SerializedName("adSetId")
        val adSetId: String?,
        @SerializedName("adName")
        val adName: String?,
        @SerializedName("adId")
        val adId: String?,
        @SerializedName("bannerDimensions")
        val bannerDimensions: String?,
        @SerializedName("placement")
        val placement: String?,
        @SerializedName("keywordId")
        val keywordId: String?,
        @SerializedName("keywordText")
        val keywordText: String?,
        @SerializedName("consent")
        val consent: Boolean
) {
    companion object {
        /**
         * A null data argument makes every attribution field null. For example, create(null, true)
         * yields a record whose only non-null value is consent = true.
         */
        fun create(data: BranchLinkData?, consent: Boolean): CampaignData {
            // Named arguments pair each source property with the field of the same name, so
            // reordering the constructor parameters cannot silently mispair values.
            return CampaignData(
                    agency = data?.agency,
                    agencyId = data?.agencyId,
                    secondaryPublisher = data?.secondaryPublisher,
                    campaign = data?.campaign,
                    campaignId = data?.campaignId,
                    channel = data?.channel,
                    feature = data?.feature,
                    stage = data?.stage,
                    tags = data?.tags,
                    creativeName = data?.creativeName,
                    creativeId = data?.creativeId,
                    adSetName = data?.adSetName,
                    adSetId = data?.adSetId,
                    adName = data?.adName,
                    adId = data?.adId,
                    bannerDimensions = data?.bannerDimensions,
                    placement = data?.placement,
                    keywordId = data?.keywordId,
                    keywordText = data?.keywordText,
                    consent = consent
            )
        }
    }
}
