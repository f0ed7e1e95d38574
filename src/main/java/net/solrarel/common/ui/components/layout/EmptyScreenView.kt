/*
 * Draws a centred empty-state block: an image, then a title, then an optional subtitle and an
 * optional action button, stacked top to bottom in one column. Each piece's spacing above it comes
 * from Dimens spacing values. The subtitle and the button are each built inside an IsNotNull block
 * on their nullable string.
 */
package net.solrarel.common.ui.components.layout

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import net.solrarel.common.extensions.IsNotNull
import net.solrarel.common.extensions.toPainter
import net.solrarel.common.ui.components.button.AppButton
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.emptySearchSubtitle
import net.solrarel.common.ui.theme.emptySearchTitle

@Composable
fun EmptyScreenView(
    modifier: Modifier = Modifier,
    @DrawableRes image: Int,
    title: String,
    subtitle: String? = null,
    action: String? = null,
    onActionClick: (() -> Unit)? = null,
) {
    // fillMaxWidth is applied first and the caller's modifier is chained after it with then, so
    // the caller's modifiers follow the full-width one.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // image is a drawable resource id, turned into a painter by toPainter.
            Image(
                painter = image.toPainter(),
                contentDescription = "",
            )
            // Title sits spacing8 below the image, and the subtitle spacing12 below the title.
            AppText(
                text = title,
                modifier = Modifier.padding(top = Dimens.DimensSpacing.spacing8),
                style = AppTheme.typography.emptySearchTitle,
                textAlign = TextAlign.Center,
            )
            subtitle.IsNotNull {
                AppText(
                    text = it,
                    modifier = Modifier.padding(top = Dimens.DimensSpacing.spacing12),
                    style = AppTheme.typography.emptySearchSubtitle,
                    textAlign = TextAlign.Center,
                )
            }
            action.IsNotNull {
                // onActionClick is nullable and called with a safe call, so when action is set but
                // no handler is given, the button still shows and a tap does nothing.
                AppButton(
                    modifier = Modifier.padding(
                        top = Dimens.DimensSpacing.spacing16,
                        bottom = Dimens.DimensSpacing.spacing20,
                    ),
                    text = it,
                    onClick = { onActionClick?.invoke() },
                )
            }
        }
    }
}
