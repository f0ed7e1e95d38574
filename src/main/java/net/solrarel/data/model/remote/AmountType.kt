/*
 * Enumerates amount kinds, each carrying a fixed integer code.
 */
package net.solrarel.data.model.remote

enum class AmountType(val type: Int) {
    NET(0),
    GROSS(1)
}
