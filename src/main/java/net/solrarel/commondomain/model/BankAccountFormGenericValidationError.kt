/*
 * Validation failure holding a single message not tied to fields.
 */
package net.solrarel.commondomain.model

data class BankAccountFormGenericValidationError(val message: String) :
    BankAccountFormValidationError()
