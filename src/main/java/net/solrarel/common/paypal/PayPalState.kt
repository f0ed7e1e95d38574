/*
 * Holds a PayPal payment's currency, optional amount, action, originating route and optional error
 * as one immutable value.
 */
package net.solrarel.common.paypal

import java.math.BigDecimal
import net.solrarel.common.paypal.PayPalRouteType

/**
 * With every default, the state has a blank currency, no amount or error, and NONE action and
 * route.
 */
data class PayPalState(
    val currencyCode: String = "",
    val amount: BigDecimal? = null,
    val actionType: PayPalAction = PayPalAction.NONE,
    val fromRouteType: PayPalRouteType = PayPalRouteType.NONE,
    val error: String? = null,
)
