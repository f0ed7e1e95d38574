package net.solrarel.data.model.remote.travelrule

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * The response is nested under its single data property and is never null.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class TravelRuleWithdrawalResponseWrapper(
    @c_2("data")
    val data: TravelRuleWithdrawalResponse
) : Parcelable
