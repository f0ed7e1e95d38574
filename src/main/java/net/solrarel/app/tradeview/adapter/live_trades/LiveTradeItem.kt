/*
 * Carries one live trade as display-ready strings plus its buy or sell type, with value equality
 * that LiveTradeDiff uses to decide when a matched trade row must be rebound.
 */
package net.solrarel.app.tradeview.adapter.live_trades

import net.solrarel.data.model.remote.LiveTradeType

class LiveTradeItem(
    val id: Long,
    val amount: String,
    val price: String,
    val time: String,
    val type: LiveTradeType,
) : TradeListItem() {

    /**
     * Two trades are equal only when id, amount, price, time and type all match, whereas the diff
     * matches trades by id alone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveTradeItem) return false

        if (id != other.id) return false
        if (amount != other.amount) return false
        if (price != other.price) return false
        if (time != other.time) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Combines the same five fields as equals with the multiplier 31, so equal trades always hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "TradeItem(id=$id, amount=$amount, price=$price, time=$time, type=$type)"
    }

}
