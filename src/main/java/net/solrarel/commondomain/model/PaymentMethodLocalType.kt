/*
 * Kinds of payment method the app distinguishes locally.
 */
package net.solrarel.commondomain.model

enum class PaymentMethodLocalType {
    CREDIT_CARD, ACH, BANK_TRANSFER, GOOGLE_PAY, PAY_PAL
}
