/*
 * Builds a centred summary sentence from two localized format strings, then bolds the selected
 * amount and the countdown inside it. The highlights are located by searching the finished
 * sentence, so they only appear when those exact strings occur in it. A shimmer covers the whole
 * text while loading.
 */
package net.solrarel.common.portfolio.normetec.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import net.solrarel.app.R
import net.solrarel.common.extensions.shimmer
import net.solrarel.common.extensions.toStringResource
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.normeTecSummary

@Composable
fun NormeTecSummary(
    countdownSeconds: String = "",
    numberOfAssets: Int = 0,
    sumOfSelectedAmount: String = "",
    isLoading: Boolean = false,
) {
    // The asset count is formatted into its own phrase first, because the outer string takes that
    // phrase as its first argument.
    val assetsText = String.format(
        R.string.convert_dust_summary_assets_text.toStringResource(),
        numberOfAssets,
    )

    val summaryText = String.format(
        R.string.convert_dust_summary_text.toStringResource(),
        assetsText,
        sumOfSelectedAmount,
        countdownSeconds,
    )

    // Highlights the selected amount and the countdown where they occur in the summary text
    val annotatedStringText = buildAnnotatedString {
        // indexOf takes the first match: if the amount "0.05" is found at index 10, the span
        // covers 10 until 14. An amount missing from the sentence gives -1, and no style is added.
        val startIndexSumAmountText = summaryText.indexOf(sumOfSelectedAmount)
        val endIndexSumAmountText = if (startIndexSumAmountText >= 0) {
            startIndexSumAmountText + sumOfSelectedAmount.length
        } else {
            0
        }

        if (startIndexSumAmountText >= 0) {
            addStyle(
                style = SpanStyle(
                    color = AppTheme.colors.text.highlight.secondary,
                    fontWeight = FontWeight.Bold,
                ),
                start = startIndexSumAmountText,
                end = endIndexSumAmountText,
            )
        }

        // lastIndexOf finds the last match, so with countdown "5" and amount "0.05", the "5" inside
        // the amount is skipped and the countdown near the end of the sentence is styled.
        val startIndexCountdownText = summaryText.lastIndexOf(countdownSeconds)
        // With the default empty countdown, lastIndexOf returns the sentence length, so the span
        // is empty and nothing visible is styled.
        val endIndexCountdownText = if (startIndexCountdownText >= 0) {
            startIndexCountdownText + countdownSeconds.length
        } else {
            0
        }
        // Both spans use offsets into summaryText, which is appended unchanged, so they line up
        // with the displayed characters.
        append(summaryText)
        if (startIndexCountdownText >= 0) {
            addStyle(
                style = SpanStyle(
                    color = AppTheme.colors.text.highlight.primary,
                    fontWeight = FontWeight.Bold,
                ),
                start = startIndexCountdownText,
                end = endIndexCountdownText,
            )
        }
    }

    // fillMaxWidth gives TextAlign.Center the full width to centre within.
    AppText(
        text = annotatedStringText,
        modifier = Modifier
            .fillMaxWidth()
            .shimmer(isLoading),
        style = AppTheme.typography.normeTecSummary,
        textAlign = TextAlign.Center,
    )
}
