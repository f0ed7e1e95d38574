/*
 * Draws one name/value line of a preview, or nothing when the item is not visible. The name sits
 * on the left and a weighted spacer pushes the value to the right edge. The value is drawn by an
 * auto-resizing text limited to one line, within a bounded range of font sizes.
 */
package net.solrarel.common.preview.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.solrarel.common.preview.models.PreviewRowNameValueItem
import net.solrarel.common.ui.components.text.AppAutoResizeText
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.components.text.FontSizeRange
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.previewDetail
import net.solrarel.common.ui.theme.previewDetailDark

@Composable
internal fun PreviewRowNameValueView(
    isFirst: Boolean = false,
    data: PreviewRowNameValueItem,
) {
    if (data.isVisible) {
        // The first row gets no top padding and every later row gets spacing8, so a stack of rows
        // is separated without a leading gap. Callers must pass isFirst for the top row.
        Row(
            modifier = Modifier
                .Companion
                .fillMaxWidth()
                .padding(top = if (isFirst) 0.dp else Dimens.DimensSpacing.spacing8),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AppText(
                text = data.name,
                style = AppTheme.typography.previewDetail,
            )


            // Row measures weighted children after the unweighted ones, so this spacer takes
            // whatever width is left over and pushes the value to the end.
            Spacer(modifier = Modifier.Companion.weight(1f))
            // The size range runs from 10sp up to the dark detail style's own size in 2sp steps.
            // With a 14sp style, the steps are 14, 12 and 10sp.
            AppAutoResizeText(
                text = buildAnnotatedString { append(data.value) },
                fontSizeRange = FontSizeRange(
                    minFontSize = 10.sp,
                    maxFontSize = AppTheme.typography.previewDetailDark.fontSize,
                    step = 2.sp
                ),
                textAlign = TextAlign.Companion.Start,
                maxLines = 1,
                textStyle = AppTheme.typography.previewDetailDark,
            )
        }
    }
}
