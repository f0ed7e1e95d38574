package formatting

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import net.solrarel.app.R
import net.solrarel.common.keyboard.KeyboardNumericViewModel

/**
 * Colours the amount a numeric keyboard builds in a TextView, the View counterpart of
 * String.colorizeAmountValue: the whole amount in the primary text colour, the decimal places
 * (first range) in the primary colour and the decimals typed so far (second range) in the
 * secondary colour. Ranges are shifted past any leading currency prefix in the text; with no
 * result the text is left in the primary colour.
 */
object AmountTextFormatter {

    fun colorize(
        context: Context,
        textView: TextView,
        amountResult: KeyboardNumericViewModel.AmountColorizeResult?,
    ) {
        val text = textView.text?.toString() ?: return
        val primary = ContextCompat.getColor(context, R.color.primary_text)
        val secondary = ContextCompat.getColor(context, R.color.secondary_text)
        val lettersBefore = text.indexOfFirst { it.isDigit() }.coerceAtLeast(0)
        val spannable = SpannableString(text)
        spannable.setSpan(ForegroundColorSpan(primary), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (amountResult != null) {
            spannable.colorRange(primary, amountResult.firstFromIdx + lettersBefore, amountResult.firstToIdx + lettersBefore)
            spannable.colorRange(secondary, amountResult.secondFromIdx + lettersBefore, amountResult.secondToIdx + lettersBefore)
        }
        textView.text = spannable
    }

    /**
     * Same as colorize.
     */
    fun format(
        context: Context,
        textView: TextView,
        amountResult: KeyboardNumericViewModel.AmountColorizeResult?,
    ) = colorize(context, textView, amountResult)

    private fun SpannableString.colorRange(color: Int, start: Int, end: Int) {
        val from = start.coerceIn(0, length)
        val to = end.coerceIn(from, length)
        if (to > from) {
            setSpan(ForegroundColorSpan(color), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
