/*
 * Gson-mapped order whose computed getters supply defaults for fields the JSON may leave out or
 * null.
 */
package net.solrarel.data.model.remote.trade.response

import java.math.BigDecimal
import net.solrarel.data.model.remote.OrderSubType
import net.solrarel.data.model.remote.OrderType
import com.google.gson.annotations.SerializedName

data class Order(
    @SerializedName("account") val account: String,
    @SerializedName("amount") val amount: BigDecimal,
    @SerializedName("datetime") val datetime: String?,
    @SerializedName("expire_time") private val _expiration: Long?,
    @SerializedName("id") val id: String,
    @SerializedName("limitPrice") val limitPrice: BigDecimal?,
    @SerializedName("pair") val pair: String,
    @SerializedName("base") val base: String,
    @SerializedName("counter") val counter: String,
    @SerializedName("price") val price: BigDecimal?,
    @SerializedName("status") val status: String,
    @SerializedName("subtype") private val _subtype: OrderSubType?,
    @SerializedName("trailingPrice") val trailingPrice: BigDecimal?,
    @SerializedName("transactions") val transactions: List<Transaction>?,
    @SerializedName("type") val type: OrderType,
    @SerializedName("value") val value: BigDecimal?
) {
    /**
     * A missing expire_time reads as 0 instead of null, so callers get a plain Long.
     */
    val expiration: Long
        get() = _expiration ?: 0

    /**
     * Scale counts the digits after the decimal point as parsed, for example amount 1.2500 gives 4
     * and amount 5 gives 0.
     */
    val amountPrecision: Int
        get() = amount.scale()

    /**
     * Null when price is null; otherwise the same scale rule as amountPrecision.
     */
    val pricePrecision: Int?
        get() = price?.scale()

    /**
     * An absent or null subtype falls back to OrderSubType.UNKNOWN, so this getter is never null.
     */
    val subtype: OrderSubType
        get() = _subtype ?: OrderSubType.UNKNOWN
}
