/*
 * Quick buy event that opens payment method selection with its payload.
 */
package net.solrarel.app.quickbuy

import net.solrarel.app.paymentmethod.select.SelectPaymentMethodPayload

data class ShowSelectPaymentMethodEvent(val payload: SelectPaymentMethodPayload) : QuickBuyConstants()
