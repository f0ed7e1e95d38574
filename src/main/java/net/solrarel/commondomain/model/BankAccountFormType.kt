/*
 * Chooses which bank form mapFrom builds, deciding prefilling and dropped fields.
 */
package net.solrarel.commondomain.model

enum class BankAccountFormType {
    BANK_ACCOUNT_INFORMATION,
    BANK_ACCOUNT,
    PERSONAL_INFORMATION
}
