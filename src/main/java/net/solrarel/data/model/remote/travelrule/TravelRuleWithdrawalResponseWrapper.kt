/*
 * Models the JSON envelope whose data key holds a TravelRuleWithdrawalResponse, so Gson parses the
 * nested object in one step.
 */
package net.solrarel.data.model.remote.travelrule

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
@Parcelize
data class TravelRuleWithdrawalResponseWrapper(
    @SerializedName("data")
    val data: TravelRuleWithdrawalResponse
) : Parcelable
