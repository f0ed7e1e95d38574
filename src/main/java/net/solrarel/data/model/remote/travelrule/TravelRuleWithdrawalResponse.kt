/*
 * Holds the requestUuid sent back for a travel-rule withdrawal, read by Gson from the JSON key of
 * the same name.
 */
package net.solrarel.data.model.remote.travelrule

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
@Parcelize
data class TravelRuleWithdrawalResponse(
    @SerializedName("requestUuid")
    val requestUuid: String
) : Parcelable
