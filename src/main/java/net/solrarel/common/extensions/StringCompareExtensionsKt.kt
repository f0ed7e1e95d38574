package net.solrarel.common.extensions

/**
 * Same text, ignoring case: "btcusd".isSameString("BTCUSD") is true; null is never the same.
 */
fun String.isSameString(other: String?): Boolean = equals(other, ignoreCase = true)
