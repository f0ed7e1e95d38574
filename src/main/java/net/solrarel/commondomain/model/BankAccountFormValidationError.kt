/*
 * Sealed base for form validation failures, field-keyed or a single message.
 */
package net.solrarel.commondomain.model

sealed class BankAccountFormValidationError
