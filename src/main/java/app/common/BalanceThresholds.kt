package app.common

import java.math.BigDecimal

/**
 * Balance limits of the portfolio list.
 */
object BalanceThresholds {
    /**
     * A balance worth less than this in the counter currency counts as a small balance (shown or
     * hidden with the small-balances toggle); a balance worth more counts as a large one.
     */
    val ZERO_VALUE: BigDecimal = BigDecimal.ONE
}
