package net.solrarel.common.extensions

/**
 * Currency and pair codes come in either case from the backend ("btc", "BTC"), so they are compared
 * ignoring case.
 */
fun String.isSameCode(other: String?): Boolean = equals(other, ignoreCase = true)
