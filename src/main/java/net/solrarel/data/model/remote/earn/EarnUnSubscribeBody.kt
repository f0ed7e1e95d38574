/*
 * Unsubscribe payload with the same fields and JSON keys as EarnSubscribeBody, so both can be
 * built from the same inputs.
 */
package net.solrarel.data.model.remote.earn

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

data class EarnUnSubscribeBody(
    @SerializedName("currency")
    val currency: String,
    @SerializedName("amount")
    val amount: BigDecimal,
    @SerializedName("earnTerm")
    val earnTerm: TermType,
    @SerializedName("earnType")
    val earnType: EarnType
)
