/*
 * Holds the referral texts and campaign attribution parameters carried by a Branch link, mapped
 * from JSON by Gson through the SerializedName keys, and lets the value travel between Android
 * components as a Parcelable. Parceling is written by hand: writeToParcel emits all 29 fields in
 * declaration order, and the private Parcel constructor, reached through CREATOR, reads them back
 * in that same order, so the two lists must change together. Two derived properties expose the
 * private tag list and partner name in processed form.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 *  Branch link data, see Branch service for details on campaign parameters
 */
@SuppressLint("ParcelCreator")
data class BranchLinkData(
    @SerializedName("referral_step_texts")
    val referralSteps: List<String>?,

    @SerializedName("registration_bonus_text")
    val registerSubtitle: String?,

    @SerializedName("terms_url")
    val referralTermsUrl: String?,

    @SerializedName("referral_code")
    val referralCode: String?,

    @SerializedName("reward_type")
    val referralRewardType: String?,

    @SerializedName("reward_bonus")
    val referralRewardBonus: String?,

    @SerializedName("code")
    val marketingCampaignCode: String?,

    @SerializedName("type")
    val type: String?,

    @SerializedName("~agency")
    val agency: String?,

    @SerializedName("~agency_id")
    val agencyId: String?,

    @SerializedName("~secondary_publisher")
    val secondaryPublisher: String?,

    @SerializedName("~campaign_id")
    val campaignId: String?,

    @SerializedName("~campaign")
    val campaign: String?,

    @SerializedName("~channel")
    val channel: String?,

    @SerializedName("~feature")
    val feature: String?,

    @SerializedName("~stage")
    val stage: String?,

    @SerializedName("~tags")
    private val _tags: List<String>?,

    @SerializedName("~creative_name")
    val creativeName: String?,

    @SerializedName("~creative_id")
    val creativeId: String?,

    @SerializedName("~ad_set_name")
    val adSetName: String?,

    @SerializedName("~ad_set_id")
    val adSetId: String?,

    @SerializedName("~ad_name")
    val adName: String?,

    @SerializedName("~ad_id")
    val adId: String?,

    @SerializedName("~banner_dimensions")
    val bannerDimensions: String?,

    @SerializedName("~placement")
    val placement: String?,

    @SerializedName("~keyword_id")
    val keywordId: String?,

    @SerializedName("~keyword_text")
    val keywordText: String?,

    @SerializedName("~click_id")
    val clickId: String?,

    @SerializedName("~advertising_partner_name")
    private val _advertisingPartnerName: String?
) : Parcelable {
    // The Parcel framework uses this CREATOR companion to rebuild instances, and newArray returns
    // a null-filled array of the requested size.
    companion object CREATOR : Parcelable.Creator<BranchLinkData> {
        override fun createFromParcel(parcel: Parcel) = BranchLinkData(parcel)
        override fun newArray(size: Int): Array<BranchLinkData?> = arrayOfNulls(size)
    }

    // Joins the tag list with commas and no spaces, so ["spring","promo"] gives "spring,promo"; an
    // empty list gives "" and a null list gives null.
    val tags get() = _tags?.joinToString(",")
    // True only when the partner name equals this literal exactly, case included; a null or
    // differently cased name gives false.
    val isAffiliatePartner get() = _advertisingPartnerName == "Impact"

    // Arguments are positional and must follow writeToParcel's order: a string list, fifteen
    // strings, a list for the tags, then twelve strings. Swapping two string reads does not fail;
    // it silently puts the values into the wrong fields.
    private constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    // Zero means no file descriptors are among the written contents.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeStringList also records a null list, and createStringArrayList turns that back into
        // null rather than an empty list.
        out.writeStringList(referralSteps)
        out.writeString(registerSubtitle)
        out.writeString(referralTermsUrl)
        out.writeString(referralCode)
        out.writeString(referralRewardType)
        out.writeString(referralRewardBonus)
        out.writeString(marketingCampaignCode)
        out.writeString(type)
        out.writeString(agency)
        out.writeString(agencyId)
        out.writeString(secondaryPublisher)
        out.writeString(campaignId)
        out.writeString(campaign)
        out.writeString(channel)
        out.writeString(feature)
        out.writeString(stage)
        // Tags are written as a list, matching the second createStringArrayList read in the
        // constructor.
        out.writeStringList(_tags)
        out.writeString(creativeName)
        out.writeString(creativeId)
        out.writeString(adSetName)
        out.writeString(adSetId)
        out.writeString(adName)
        out.writeString(adId)
        out.writeString(bannerDimensions)
        out.writeString(placement)
        out.writeString(keywordId)
        out.writeString(keywordText)
        out.writeString(clickId)
        // The last value written must be the last one read, so a new field has to be added at the
        // same position in both this method and the constructor.
        out.writeString(_advertisingPartnerName)
    }
}
