/*
 * Parcelable input for a PayPal request: the currency, an optional amount, the action, and the
 * route it came from.
 */
package net.solrarel.common.paypal

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import net.solrarel.common.paypal.PayPalRouteType

@Parcelize
data class PayPalPayload(
    val currencyCode: String,
    val amount: BigDecimal? = null,
    val actionType: PayPalAction,
    val fromRouteType: PayPalRouteType,
) : Parcelable
