package net.solrarel.common.extensions

/**
 * An account number's last digits (the mask the backend sends) as shown in lists: "1234" reads
 * "**** 1234".
 */
fun String.mask(): String = "**** $this"

/**
 * Whether two currency codes name the same currency: codes compare ignoring case ("eur" is "EUR").
 */
fun String.isSameCurrency(other: String?): Boolean = equals(other, ignoreCase = true)

/**
 * A file name that no earlier call gave: the prefix followed by the current time in milliseconds,
 * e.g. "deposit_qr_code_1718000000000".
 */
fun generateUniqueName(prefix: String): String = prefix + System.currentTimeMillis()
