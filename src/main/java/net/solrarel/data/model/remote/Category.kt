/*
 * Fixed categories, each carrying its hyphenated string value.
 */
package net.solrarel.data.model.remote

enum class Category(val value: String) {
    FIAT_WITHDRAWALS("fiat-withdrawals"),
    FIAT_DEPOSITS("fiat-deposits")
}
