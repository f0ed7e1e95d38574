package net.solrarel.commondomain.model

import java.util.Date

/**
 * Transaction query filters where every field is nullable and defaults to null.
 */
data class TransactionsParams(
    val from: Date? = null,
    val to: Date? = null,
    val currency: String? = null,
    val counter: String? = null,
    val type: String? = null,
)
