/*
 * Quick buy event that opens the add payment method screen.
 */
package net.solrarel.app.quickbuy

import net.solrarel.app.paymentmethod.add.AddPaymentMethodPayload

data class ShowAddPaymentMethodEvent(val payload: AddPaymentMethodPayload) : QuickBuyConstants()
