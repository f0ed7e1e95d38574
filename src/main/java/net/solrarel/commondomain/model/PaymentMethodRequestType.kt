/*
 * Operation a payment method is chosen for: withdrawal, deposit or buy.
 */
package net.solrarel.commondomain.model

enum class PaymentMethodRequestType {
    WITHDRAWAL, DEPOSIT, BUY
}
