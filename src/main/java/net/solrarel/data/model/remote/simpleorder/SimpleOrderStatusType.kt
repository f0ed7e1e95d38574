/*
 * Order statuses read from and written to JSON, with toString returning the wire string.
 */
package net.solrarel.data.model.remote.simpleorder

import com.google.gson.annotations.SerializedName

enum class SimpleOrderStatusType(val value: String) {
    @SerializedName("INITIATED")
    INITIATED("INITIATED"),
    @SerializedName("QUOTE_EXECUTION_STARTED")
    QUOTE_EXECUTION_STARTED("QUOTE_EXECUTION_STARTED"),
    @SerializedName("FINISHED")
    FINISHED("FINISHED"),
    @SerializedName("FAILED")
    FAILED("FAILED"),
    @SerializedName("ERROR")
    ERROR("ERROR"),
    UNKNOWN("unknown")
    ;

    override fun toString(): String = value
}
