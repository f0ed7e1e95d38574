/*
 * Groups two compile-time snake_case string constants under one object.
 */
package net.solrarel.data.model.remote.bankaccount

object BankAccountFormApiId {
    const val bankCountry = "bank_country"
    const val intermedBic = "intermed_bic"
}
