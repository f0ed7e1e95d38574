/*
 * Gson reads the JSON strings "direct" and "simple" into these flows.
 */
package net.solrarel.data.model.remote.payment

import com.google.gson.annotations.SerializedName

enum class PaymentMethodFlow(val value: String) {
    @SerializedName("direct")
    DIRECT("direct"),
    @SerializedName("simple")
    SIMPLE("simple")
}
