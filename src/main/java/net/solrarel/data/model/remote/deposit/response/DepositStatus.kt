/*
 * Lists the deposit states a response can report, and Gson maps each JSON string to its constant
 * through the SerializedName annotation.
 */
package net.solrarel.data.model.remote.deposit.response

import com.google.gson.annotations.SerializedName

/**
 * value holds the same text as each constant's serialized name, for use wherever the raw string is
 * needed outside Gson.
 */
enum class DepositStatus(val value: String) {
    @SerializedName("in_process")
    IN_PROCESS("in_process"),

    @SerializedName("finished")
    FINISHED("finished"),

    @SerializedName("expired")
    EXPIRED("expired"),

    @SerializedName("canceled")
    CANCELED("canceled"),

    @SerializedName("pending")
    PENDING("pending"),

    @SerializedName("failed")
    FAILED("failed"),

    /**
     * The JSON spelling is one word, "chargeback", unlike the constant name.
     */
    @SerializedName("chargeback")
    CHARGE_BACK("chargeback");
}
