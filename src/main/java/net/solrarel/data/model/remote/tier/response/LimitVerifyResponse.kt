package net.solrarel.data.model.remote.tier.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * Unlike LimitResponse, description may be null and there is no transactionType.
 */
@Parcelize
data class LimitVerifyResponse(
    @c_2("allowed") val allowed: Boolean,
    @c_2("description") val description: String?,
    @c_2("limit") val limit: Limit,
    @c_2("reason") val reason: Reason?,
    @c_2("threshold") val threshold: String,
) : Parcelable
