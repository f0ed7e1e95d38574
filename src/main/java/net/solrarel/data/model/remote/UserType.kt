/*
 * Lists user types: Gson maps the uppercase JSON names, while value holds the lowercase code.
 */
package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName

enum class UserType(val value: String) {
    @SerializedName("SA") SA("sa"),
    @SerializedName("LTD") LTD("ltd"),
    @SerializedName("INC") INC("inc"),
    @SerializedName("BVI") BVI("bvi")
}
