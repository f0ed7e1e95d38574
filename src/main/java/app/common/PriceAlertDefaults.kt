package app.common

import java.math.BigDecimal

/**
 * Limits of the price a price alert can be set to.
 */
object PriceAlertDefaults {
    /** The entered price has at most this many digits before the decimal separator. */
    const val MAX_INTEGER_PLACES = 9

    /** The largest price that can be typed: 999 999 999 with MAX_INTEGER_PLACES = 9. */
    fun maxValue(): BigDecimal = BigDecimal.TEN.pow(MAX_INTEGER_PLACES).subtract(BigDecimal.ONE)
}
