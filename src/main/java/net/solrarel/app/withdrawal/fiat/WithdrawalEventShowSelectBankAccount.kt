/*
 * Withdrawal event bundling the currency pair, a bank account id and its payment method type.
 */
package net.solrarel.app.withdrawal.fiat

import net.solrarel.commondomain.model.PaymentMethodLocalType

data class ShowSelectBankAccountEvent(
    val fromCurrency: String,
    val toCurrency: String,
    val bankAccountId: String,
    val paymentMethodLocalType: PaymentMethodLocalType,
) : WithdrawalEvent()
