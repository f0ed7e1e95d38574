/*
 * Ties each of the two Bitcoin address types to a string value.
 */
package net.solrarel.data.model.local.enums

enum class BtcAddressType(val value: String) {
    P2SH("P2SH-P2WSH"),
    BECH32("Bech32")
}
