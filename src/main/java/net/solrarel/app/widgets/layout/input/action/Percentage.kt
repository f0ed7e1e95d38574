/*
 * Fixed fractions of an amount, where each constant pairs a BigDecimal factor with its label
 * digits and computes the share at a scale the caller gives.
 */
package net.solrarel.app.widgets.layout.input.action

import net.solrarel.data.extensions.roundDownToScale
import java.math.BigDecimal

enum class Percentage(val value: BigDecimal, val stringValue: String) {
    /**
     * The double constructor is exact here because 0.25, 0.5 and 0.75 are exact binary fractions;
     * for example, PERC_75 times 10 gives 7.50 before roundDownToScale.
     */
    PERC_25(BigDecimal(0.25), "25") {
        override fun calculate(amount: BigDecimal, scale: Int): BigDecimal {
            return value.multiply(amount).roundDownToScale(scale)
        }
    },
    PERC_50(BigDecimal(0.5), "50") {
        override fun calculate(amount: BigDecimal, scale: Int) = value.multiply(amount).roundDownToScale(scale)
    },
    PERC_75(BigDecimal(0.75), "75") {
        override fun calculate(amount: BigDecimal, scale: Int) = value.multiply(amount).roundDownToScale(scale)
    },
    PERC_100(1.toBigDecimal(), "100") {
        override fun calculate(amount: BigDecimal, scale: Int) = value.multiply(amount).roundDownToScale(scale)
    };

    abstract fun calculate(amount: BigDecimal, scale: Int): BigDecimal
}
