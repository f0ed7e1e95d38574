/*
 * Static BigDecimal comparison helpers built on compareTo, so scale is ignored: 2.0 and 2.00 are
 * equal, unlike with equals.
 */
package net.solrarel.appdomain.helpers

import java.math.BigDecimal

class MathHelper {

    enum class Sign {
        NEGATIVE, POSITIVE, ZERO
    }

    companion object Comparisons {
        fun isEqual(v1: BigDecimal, v2: BigDecimal) = v1.compareTo(v2) == 0

        fun isZero(v: BigDecimal) = isEqual(v, BigDecimal.ZERO)

        fun getSign(value: BigDecimal) = when {
            isLess(value, BigDecimal.ZERO) -> Sign.NEGATIVE
            isGreater(value, BigDecimal.ZERO) -> Sign.POSITIVE
            else -> Sign.ZERO
        }

        /**
         * Returns "+" only for positive values; negative and zero values both get an empty prefix.
         */
        fun getSignPrefix(value: BigDecimal) = when (getSign(value)) {
            Sign.NEGATIVE -> ""
            Sign.POSITIVE -> "+"
            Sign.ZERO -> ""
        }

        fun isGreater(v1: BigDecimal, v2: BigDecimal) = 1 == v1.compareTo(v2)

        fun isLess(v1: BigDecimal, v2: BigDecimal) = -1 == v1.compareTo(v2)

        /**
         * For 1 against 1.00, isLess is false and isEqual is true, so the result is true.
         */
        fun isLessOrEqual(v1: BigDecimal, v2: BigDecimal) = isLess(v1, v2) || isEqual(v1, v2)
    }
}
