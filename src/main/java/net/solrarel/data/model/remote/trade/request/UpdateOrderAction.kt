/*
 * Maps each order update action to its string form, and only cancel exists.
 */
package net.solrarel.data.model.remote.trade.request

enum class UpdateOrderAction(val value: String) {
    CANCEL("cancel")
}
