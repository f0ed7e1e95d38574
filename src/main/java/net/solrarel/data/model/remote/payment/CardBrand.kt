package net.solrarel.data.model.remote.payment

import com.google.gson.annotations.SerializedName as c_2

enum class CardBrand(val value: String) {
    @c_2("mastercard")
    MASTERCARD("mastercard"),

    @c_2("visa")
    VISA("visa"),

    @c_2("maestro")
    MAESTRO("maestro"),

    /**
     * The only brand without a c_2 annotation.
     */
    UNKNOWN("unknown")
}
