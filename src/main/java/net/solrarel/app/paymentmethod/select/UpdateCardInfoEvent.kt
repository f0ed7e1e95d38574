/*
 * A SelectPaymentMethodEvent whose cardInfo is a QuickBuyWebViewPayload, compared by that payload.
 */
package net.solrarel.app.paymentmethod.select

import net.solrarel.app.quickbuy.webview.QuickBuyWebViewPayload

data class UpdateCardInfoEvent(val cardInfo: QuickBuyWebViewPayload) : SelectPaymentMethodEvent()
