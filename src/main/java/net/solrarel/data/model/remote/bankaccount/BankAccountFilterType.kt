/*
 * Enum of bank account filter choices, each carrying its lowercase string value.
 */
package net.solrarel.data.model.remote.bankaccount

enum class BankAccountFilterType(
    val type: String,
) {
    ALL("all"),
    ACH("ach")
}
