/*
 * Enumerates order sub-kinds, mapping each constant to the lowercase wire string Gson matches
 * through @SerializedName and to a readable label for analytics. Each constant's value,
 * SerializedName and toString text are the same string.
 */
package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName

enum class OrderSubType(val value: String, val analyticsName: String) {
    @SerializedName(value = "limit")
    LIMIT(value = "limit", analyticsName = "Limit Order") {
        override fun toString() = "limit"
    },
    @SerializedName(value = "instant")
    INSTANT(value = "instant", analyticsName = "Instant Order") {
        override fun toString() = "instant"
    },
    @SerializedName(value = "stop")
    STOP(value = "stop", analyticsName = "Stop Order") {
        override fun toString() = "stop"
    },
    @SerializedName(value = "market")
    MARKET(value = "market", analyticsName = "Market Order") {
        override fun toString() = "market"
    },
    @SerializedName(value = "gtd")
    GTD(value = "gtd", analyticsName = "Gtd Order") {
        override fun toString() = "gtd"
    },
    @SerializedName(value = "ioc")
    IOC(value = "ioc", analyticsName = "Ioc Order") {
        override fun toString() = "ioc"
    },
    @SerializedName(value = "moc")
    MOC(value = "moc", analyticsName = "Moc Order") {
        override fun toString() = "moc"
    },
    @SerializedName(value = "fok")
    FOK(value = "fok", analyticsName = "Fok Order") {
        override fun toString() = "fok"
    },
    UNKNOWN(value = "unknown", analyticsName = "unknown") {
        override fun toString() = "unknown"
    };

    /**
     * Declaring toString abstract makes every constant supply its own body, so adding a constant
     * without one does not compile.
     */
    abstract override fun toString(): String
}
