/*
 * Parcelable result of a limits-verification call, giving the allowed flag, the limit and the
 * threshold.
 */
package net.solrarel.data.model.remote.tier.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Both description and reason are nullable here, so readers must handle either being absent.
 */
@Parcelize
data class LimitVerifyResponse(
    @SerializedName("allowed") val allowed: Boolean,
    @SerializedName("description") val description: String?,
    @SerializedName("limit") val limit: Limit,
    @SerializedName("reason") val reason: Reason?,
    @SerializedName("threshold") val threshold: String,
) : Parcelable
