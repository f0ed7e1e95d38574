/*
 * Event that asks the screen to open PayPal for an action, carrying the token response needed to
 * start it.
 */
package net.solrarel.common.paypal

import net.solrarel.data.model.remote.paypal.response.PayPalTokenResponse

data class PayPalOpenEvent(
    val actionType: PayPalAction,
    val tokenResponse: PayPalTokenResponse
) : PayPalEvent() {
    override fun toString(): String =
        "OpenPayPal(actionType=$actionType, tokenResponse=$tokenResponse)"
}
