package net.solrarel.app.widgets.layout.input.amount

import android.text.InputFilter
import android.text.Spanned
import java.util.Locale
import java.util.regex.Pattern
import net.solrarel.app.helpers.DigitNormalizer

/**
 * Input filter used for setting constraints on EditText.
 *
 * The EditText can allow input of only decimal numbers with specified precision.
 */
class DecimalInputFilter(
    decimals: Int,
    private val decimalsSeparator: Char,
) : InputFilter {

    /**
     * One or more digits, then optionally the separator and at most `decimals` digits. With 2 and
     * ',', "12," and "12,34" match, but ",5" and "12,345" do not. The separator is escaped so '.'
     * matches literally.
     */
    private val pattern: Pattern =
        Pattern.compile(
            String.format(
                Locale.US,
                "[0-9]+(\\%c[0-9]{0,%d})?",
                decimalsSeparator,
                decimals,
            ),
        )

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        // Builds the text as it would read after the edit: dest with [dstart, dend) replaced by
        // the new input.
        val leftOriginalText = dest.toString().substring(0, dstart)
        val newInputChar = source.subSequence(start, end)
        val rightOriginalText = dest.toString().substring(dend)

        val result =
            DigitNormalizer.INSTANCE.normalizeDigits(
                leftOriginalText + newInputChar + rightOriginalText,
            )

        val matcher = pattern.matcher(result)

        // Every "." is swapped for the separator. With ',', typing "." after "12" tests "12,",
        // which matches, so "," is inserted instead.
        val resultReplaceSeparator = result?.replace(".", decimalsSeparator.toString())
        val finalMatcherByChangingTmpSeparatorNoCheckingPattern =
            pattern.matcher(resultReplaceSeparator)

        // if user input "." then it is replaced by the decimal separator
        // In case that current decimal separator is also "." then no replacement is done
        return if (finalMatcherByChangingTmpSeparatorNoCheckingPattern.matches() &&
            source.toString() == "." &&
            decimalsSeparator.toString() != source
        ) {
            // replace
            decimalsSeparator.toString()
        } else if (matcher.matches()) {
            // we can return null for allow changes, or just return 'source' it's the same.
            // - null = accept the original replacement;
            // - "" = reject the original replacement.
            null
        } else {
            // reject
            ""
        }
    }
}
