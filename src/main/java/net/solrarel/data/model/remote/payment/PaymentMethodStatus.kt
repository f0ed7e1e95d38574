/*
 * Statuses a payment method can have. Gson maps each JSON string through @SerializedName, and
 * value repeats that string for code that needs it directly. Gson yields null for a string that
 * matches no constant.
 */
package net.solrarel.data.model.remote.payment

import com.google.gson.annotations.SerializedName

enum class PaymentMethodStatus(val value: String) {
    @SerializedName("initiated")
    INITIATED("initiated"),

    @SerializedName("pending")
    PENDING("pending"),

    @SerializedName("registered")
    REGISTERED("registered"),

    @SerializedName("error")
    ERROR("error"),

    @SerializedName("declined")
    DECLINED("declined"),

    @SerializedName("canceled")
    CANCELED("canceled"),

    @SerializedName("revoked")
    REVOKED("revoked"),

    @SerializedName("finalized")
    FINALIZED("finalized")
}
