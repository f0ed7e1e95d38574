/*
 * The annotations set the JSON text, so Gson writes UI as "UI" and MOBILE as lowercase "mobile".
 */
package net.solrarel.data.model.remote.request

import com.google.gson.annotations.SerializedName

enum class Source {
    @SerializedName("UI")
    UI,

    @SerializedName("mobile")
    MOBILE
}
