/*
 * Lists reward distribution periods as Gson reads them from JSON, and each value repeats its
 * constant's name. UNKNOWN has no annotation, so Gson matches it by its constant name.
 */
package net.solrarel.data.model.remote.earn

import com.google.gson.annotations.SerializedName

enum class DistributionPeriod(val value: String) {
    @SerializedName("DAILY")
    DAILY("DAILY"),

    @SerializedName("WEEKLY")
    WEEKLY("WEEKLY"),

    @SerializedName("MONTHLY")
    MONTHLY("MONTHLY"),

    @SerializedName("QUARTERLY")
    QUARTERLY("QUARTERLY"),

    UNKNOWN("UNKNOWN")
}
