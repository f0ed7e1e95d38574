/*
 * Card brands, each with a lowercase string value equal to the JSON name Gson uses for the
 * annotated constants.
 */
package net.solrarel.data.model.remote.payment

import com.google.gson.annotations.SerializedName

enum class CardBrand(val value: String) {
    @SerializedName("mastercard")
    MASTERCARD("mastercard"),

    @SerializedName("visa")
    VISA("visa"),

    @SerializedName("maestro")
    MAESTRO("maestro"),

    /**
     * The only brand without a SerializedName annotation.
     */
    UNKNOWN("unknown")
}
