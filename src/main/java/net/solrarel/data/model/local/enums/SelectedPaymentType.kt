/*
 * Enumerates the payment choices, with NONE meaning no choice made.
 */
package net.solrarel.data.model.local.enums

enum class SelectedPaymentType {
    NONE,
    CREDIT_CARD,
    GOOGLE_PAY,
    PAYPAL
}
