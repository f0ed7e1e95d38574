/*
 * Parcelable tier limit read from a response, keeping threshold and value as decimal strings and
 * deriving the remaining allowance from them.
 */
package net.solrarel.data.model.remote.tier.response

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * limitLeftToSpend clamps at zero: threshold 100 and value 130 give 0, not -30.
 */
@Parcelize
data class Limit(
    @SerializedName("currency") val currency: String,
    @SerializedName("threshold") val threshold: String,
    @SerializedName("value") val value: String,
) : Parcelable {
    /** Amount still available below the threshold, never negative. */
    fun limitLeftToSpend(): BigDecimal = (threshold.toBigDecimal() - value.toBigDecimal()).max(BigDecimal.ZERO)
}
