/*
 * An AddPaymentMethodEvent carrying one QuickBuyWebViewPayload to whoever handles it.
 */
package net.solrarel.app.paymentmethod.add

import net.solrarel.app.quickbuy.webview.QuickBuyWebViewPayload

data class QuickBuyWebViewEvent(val payload: QuickBuyWebViewPayload) : AddPaymentMethodEvent()
