package net.solrarel.data.extensions

import java.util.Locale

/**
 * Turns a backend identifier such as "checkout_com" or "world-pay" into display text
 * ("Checkout Com", "World Pay"): underscores and dashes become spaces and each word starts with a
 * capital letter. Blank parts are dropped.
 */
fun String.toDisplayText(): String =
    split('_', '-', ' ')
        .filter { it.isNotBlank() }
        .joinToString(" ") { word -> word.lowercase(Locale.ENGLISH).capitalizeFirst() }
