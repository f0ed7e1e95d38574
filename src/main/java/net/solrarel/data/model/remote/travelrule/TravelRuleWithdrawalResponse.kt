package net.solrarel.data.model.remote.travelrule

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * requestUuid is non-null here, unlike the nullable one in BeneficiaryInfoData.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class TravelRuleWithdrawalResponse(
    @c_2("requestUuid")
    val requestUuid: String
) : Parcelable
