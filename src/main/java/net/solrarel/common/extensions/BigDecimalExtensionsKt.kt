/*
 * Multiplies this amount by price and passes the unrounded product to roundDownToScale.
 */
package net.solrarel.common.extensions

import java.math.BigDecimal
import net.solrarel.data.extensions.roundDownToScale

fun BigDecimal.multiplyRounded(scale: Int, price: BigDecimal): BigDecimal {
    return this.multiply(price).roundDownToScale(scale)
}
