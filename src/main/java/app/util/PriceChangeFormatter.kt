/*
 * Turns a current and a previous price into a direction flag and a summary with a sign prefix, and
 * maps the flag to a success or error color. An unchanged price counts as positive because diff >=
 * 0. formatChange shows the absolute difference as currency followed by the percentage. For
 * example, current 95 and previous 100 give diff -5, sign "-" and a formatted amount of 5.
 */
@file:Suppress("detekt.MagicNumber")

package app.util

import androidx.annotation.ColorRes
import app.util.PercentageCalculator.percentageDifference
import java.math.BigDecimal
import kotlin.math.abs
import net.solrarel.app.R

fun formatChange(current: Double, previous: Double, currency: String?, decimals: Int): Pair<Boolean, String> {
    val diff = current - previous
    val isPositive = diff >= 0.0

    val fiatStr = CurrencyFormatter.formatCurrency(BigDecimal.valueOf(abs(diff)), currency, decimals, true)
    // String.format with no locale uses the default locale, so the decimal separator may be a
    // comma.
    val percentageStr = String.format("%.2f", percentageDifference(current, previous))
    val sign = if (isPositive) "+" else "-"

    val summary = "$sign $fiatStr (${sign}$percentageStr%)"
    return Pair(isPositive, summary)
}

@ColorRes
fun getChangeColor(isPositive: Boolean): Int = when (isPositive) {
    true -> R.color.success_800
    false -> R.color.error_800
}

fun computeChange(current: Double, previous: Double): PriceChange {
    val diff = current - previous
    val isPositive = diff >= 0.0
    val percentage = percentageDifference(current, previous)

    val percentageStr = String.format("%.2f", percentage)
    val sign = if (isPositive) "+" else "-"
    val summary = "$sign $percentageStr%"
    // The percentage is multiplied by -1 when current is below previous.
    val percentage24hr = percentage * if (isPositive) 1 else -1
    return PriceChange(isPositive, summary, percentage24hr)
}
