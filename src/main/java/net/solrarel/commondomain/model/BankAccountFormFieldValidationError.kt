/*
 * Validation failure holding one message per field, keyed by string.
 */
package net.solrarel.commondomain.model

data class BankAccountFormFieldValidationError(val errors: Map<String, String>) :
    BankAccountFormValidationError()
