/*
 * Holds the name, disclaimer texts, amount, steps, action link and description of a giveaway
 * campaign as Gson maps them from JSON, and parcels them field by field. Every field is nullable,
 * and writeToParcel and createFromParcel walk the seven fields in one fixed order.
 * GiveawayCampaignWrapper relies on that order when it embeds this record inline.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
public data class GiveawayCampaign(
    @SerializedName("name") val name: String?,
    @SerializedName("disclaimerText") val disclaimerText: String?,
    @SerializedName("disclaimerActionText") val disclaimerActionText: String?,
    @SerializedName("amount") val amount: String?,
    @SerializedName("steps") val steps: List<String>?,
    @SerializedName("disclaimerActionUrl") val disclaimerActionUrl: String?,
    @SerializedName("description") val description: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null and readString returns it as null, so absent JSON values
        // survive the round trip.
        parcel.writeString(name)
        parcel.writeString(disclaimerText)
        parcel.writeString(disclaimerActionText)
        parcel.writeString(amount)
        // A null steps list is written as a -1 count, which createStringArrayList turns back into
        // null rather than an empty list.
        parcel.writeStringList(steps)
        parcel.writeString(disclaimerActionUrl)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<GiveawayCampaign> =
            object : Parcelable.Creator<GiveawayCampaign> {
                override fun createFromParcel(parcel: Parcel): GiveawayCampaign {
                    return GiveawayCampaign(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.createStringArrayList(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<GiveawayCampaign?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
