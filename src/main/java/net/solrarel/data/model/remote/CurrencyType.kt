/*
 * Currency kinds: Gson maps the JSON strings fiat and crypto to these constants, and value holds
 * the same text.
 */
package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName

enum class CurrencyType(val value: String) {
    @SerializedName("fiat")
    FIAT("fiat"),

    @SerializedName("crypto")
    CRYPTO("crypto")
}
