package net.solrarel.data.model.remote.tier.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import net.solrarel.data.model.remote.tier.TierTransactionType
import com.google.gson.annotations.SerializedName as c_2

/**
 * reason is the only nullable field here. Parcelable lets it travel in an Intent or Bundle.
 */
@Parcelize
data class LimitResponse(
    @c_2("allowed") val allowed: Boolean,
    @c_2("description") val description: String,
    @c_2("limit") val limit: Limit,
    @c_2("reason") val reason: Reason?,
    @c_2("threshold") val threshold: String,
    @c_2("transactionType") val transactionType: TierTransactionType,
) : Parcelable
