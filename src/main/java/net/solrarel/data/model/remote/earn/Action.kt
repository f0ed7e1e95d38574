/*
 * Lists earn actions that Gson maps from JSON text, and each value repeats its constant's name.
 * UNKNOWN has no annotation, so Gson matches it by its constant name.
 */
package net.solrarel.data.model.remote.earn

import com.google.gson.annotations.SerializedName

enum class Action(val value: String) {
    @SerializedName("SUBSCRIBE")
    SUBSCRIBE("SUBSCRIBE"),

    @SerializedName("UNSUBSCRIBE")
    UNSUBSCRIBE("UNSUBSCRIBE"),

    @SerializedName("OPT_IN")
    OPT_IN("OPT_IN"),

    @SerializedName("OPT_OUT")
    OPT_OUT("OPT_OUT"),

    UNKNOWN("UNKNOWN")
}
