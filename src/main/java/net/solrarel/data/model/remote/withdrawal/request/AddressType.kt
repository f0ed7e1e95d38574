/*
 * Lists withdrawal address kinds, each carrying a fixed integer code in type.
 */
package net.solrarel.data.model.remote.withdrawal.request

enum class AddressType(val type: Int) {
    PRIVATE_WALLET(1),
    EXCHANGE(2)
}
