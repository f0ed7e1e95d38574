/*
 * Scale-insensitive zero checks and downward rounding; compareTo makes 0.00 count as zero, and
 * FLOOR turns -1.239 at scale 2 into -1.24.
 */
package net.solrarel.data.extensions

import java.math.BigDecimal
import java.math.RoundingMode

fun BigDecimal.isNotZero() = compareTo(BigDecimal.ZERO) != 0

fun BigDecimal.isZero() = compareTo(BigDecimal.ZERO) == 0

fun BigDecimal.roundDownToScale(scale: Int): BigDecimal = this.setScale(scale, RoundingMode.FLOOR)

fun BigDecimal.truncateToScale(scale: Int): BigDecimal = this.setScale(scale, RoundingMode.FLOOR)
