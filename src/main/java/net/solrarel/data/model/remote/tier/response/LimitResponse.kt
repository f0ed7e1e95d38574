/*
 * Parcelable response telling whether a transaction type is allowed under the tier, with its limit
 * and an optional reason.
 */
package net.solrarel.data.model.remote.tier.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import net.solrarel.data.model.remote.tier.TierTransactionType
import com.google.gson.annotations.SerializedName

/**
 * Unlike LimitVerifyResponse, description is non-null here, and the top-level threshold sits apart
 * from the nested limit's threshold.
 */
@Parcelize
data class LimitResponse(
    @SerializedName("allowed") val allowed: Boolean,
    @SerializedName("description") val description: String,
    @SerializedName("limit") val limit: Limit,
    @SerializedName("reason") val reason: Reason?,
    @SerializedName("threshold") val threshold: String,
    @SerializedName("transactionType") val transactionType: TierTransactionType,
) : Parcelable
