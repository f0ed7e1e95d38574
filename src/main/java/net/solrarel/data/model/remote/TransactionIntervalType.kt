/*
 * Lists the interval sizes. @SerializedName lets Gson map each constant to its lower-case name,
 * and value holds the same string.
 */
package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName

enum class TransactionIntervalType(val value: String) {
    @SerializedName("month")
    MONTH("month"),

    @SerializedName("week")
    WEEK("week"),

    @SerializedName("day")
    DAY("day"),

    @SerializedName("hour")
    HOUR("hour"),

    @SerializedName("minute")
    MINUTE("minute"),
}
