/*
 * Lists the payment method types for simple orders; toString returns the same upper-case text that
 * Gson reads and writes.
 */
package net.solrarel.data.model.remote.simpleorder

import com.google.gson.annotations.SerializedName

enum class SimpleOrderPaymentMethodType(val value: String) {
    @SerializedName("BALANCE")
    BALANCE("BALANCE"),
    @SerializedName("CREDIT_CARD")
    CREDIT_CARD("CREDIT_CARD");

    override fun toString(): String = value
}
