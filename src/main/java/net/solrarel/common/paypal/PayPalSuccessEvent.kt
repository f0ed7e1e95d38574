/*
 * Event reporting a finished PayPal flow, carrying the action, the route it came from and the
 * provider body to send onward.
 */
package net.solrarel.common.paypal

import net.solrarel.data.model.remote.paypal.request.PayPalProviderBody
import net.solrarel.common.paypal.PayPalRouteType

data class PayPalSuccessEvent(
    val actionType: PayPalAction,
    val route: PayPalRouteType,
    val data: PayPalProviderBody,
) : PayPalEvent() {
    override fun toString(): String =
        "OnPayPalSuccess(actionType=$actionType, route=$route, data=$data)"
}
