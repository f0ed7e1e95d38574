package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName as c_2

/**
 * value repeats the annotation string, giving each constant its lowercase text form.
 */
enum class CurrencyType(val value: String) {
    @c_2("fiat")
    FIAT("fiat"),

    @c_2("crypto")
    CRYPTO("crypto")
}
