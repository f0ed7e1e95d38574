/*
 * Converts cents to a two-decimal string, so 1999 gives "19.99".
 */
package app.payments

import java.math.BigDecimal
import java.math.RoundingMode

fun formatCents(cents: Long) = BigDecimal(cents)
    .divide(GooglePayRequests.cents)
    .setScale(2, RoundingMode.HALF_EVEN).toString()
