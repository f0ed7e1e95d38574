/*
 * Subscription payload that Gson writes with each field under its annotated JSON key.
 */
package net.solrarel.data.model.remote.earn

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

data class EarnSubscribeBody(
    @SerializedName("currency")
    val currency: String,
    @SerializedName("amount")
    val amount: BigDecimal,
    @SerializedName("earnTerm")
    val earnTerm: TermType,
    @SerializedName("earnType")
    val earnType: EarnType
)
