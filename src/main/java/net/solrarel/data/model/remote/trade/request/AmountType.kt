/*
 * Pairs each amount kind with the lowercase string it is sent as.
 */
package net.solrarel.data.model.remote.trade.request

enum class AmountType(val value: String) {
    GROSS("gross"),

    NET("net")
}
