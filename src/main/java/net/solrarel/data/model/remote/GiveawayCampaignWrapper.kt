/*
 * Wraps a giveaway campaign under the data key of a response and parcels it by delegating straight
 * to the inner campaign.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
public data class GiveawayCampaignWrapper(
    @SerializedName("data") val data: GiveawayCampaign
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No flag or header is written, so a wrapper's parcel bytes are the same as its
        // campaign's, and the reader hands them straight to GiveawayCampaign.CREATOR.
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<GiveawayCampaignWrapper> =
            object : Parcelable.Creator<GiveawayCampaignWrapper> {
                override fun createFromParcel(parcel: Parcel): GiveawayCampaignWrapper {
                    return GiveawayCampaignWrapper(GiveawayCampaign.CREATOR.createFromParcel(parcel))
                }

                override fun newArray(size: Int): Array<GiveawayCampaignWrapper?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
