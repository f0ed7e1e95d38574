/*
 * Holds one order-book line as display strings for the bid amount and price and the ask amount and
 * price, with value equality that OrderBookDiff uses as the row's identity.
 */
package net.solrarel.app.tradeview.adapter.order_book

class OrderBookRow(
    val amountBid: String,
    val bidPrice: String,
    val amountAsk: String,
    val askPrice: String,
) : OrderBookItem() {

    /**
     * All four strings must match; changing any one makes the diff treat the row as a different
     * item.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderBookRow) return false

        if (amountBid != other.amountBid) return false
        if (bidPrice != other.bidPrice) return false
        if (amountAsk != other.amountAsk) return false
        if (askPrice != other.askPrice) return false

        return true
    }

    /**
     * Built from the same four fields as equals, so equal rows always hash alike.
     */
    override fun hashCode(): Int {
        var result = amountBid.hashCode()
        result = 31 * result + bidPrice.hashCode()
        result = 31 * result + amountAsk.hashCode()
        result = 31 * result + askPrice.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrderItem(amountBid=$amountBid, bidPrice=$bidPrice, amountAsk=$amountAsk, " +
                "askPrice=$askPrice)"
    }

}
