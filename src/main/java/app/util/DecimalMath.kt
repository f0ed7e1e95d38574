package app.util

import java.math.BigDecimal

/**
 * Comparisons by value (compareTo), so the scale does not matter: 0.00 is zero and equals 0.
 */
object DecimalMath {

    fun isZero(value: BigDecimal?): Boolean = value != null && value.signum() == 0

    fun isNullOrZero(value: BigDecimal?): Boolean = value == null || value.signum() == 0

    fun isEqual(first: BigDecimal, second: BigDecimal): Boolean = first.compareTo(second) == 0

    fun isGreaterThan(first: BigDecimal, second: BigDecimal): Boolean = first > second

    fun isLessThan(first: BigDecimal, second: BigDecimal): Boolean = first < second
}
