/*
 * Renders a read-only labelled field: a title line above a rounded, tinted row that shows a value
 * and, when an icon resource is given, a tappable icon at the row's end. Apart from a remembered
 * interaction source, the composable holds no state of its own; all content comes from its
 * parameters, and the theme supplies colors, typography and spacing. When isLoading is true, both
 * the title and the row get a loading placeholder, so the layout keeps its shape while the data is
 * still missing.
 */
package net.solrarel.common.ui.components.textfield

import androidx.annotation.DrawableRes
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import net.solrarel.common.extensions.accessId
import net.solrarel.common.extensions.loadingPlaceholder
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.staticTextFieldTitle
import net.solrarel.common.ui.theme.staticTextFieldValue

@Suppress("LongMethod")
@Composable
@Preview(showBackground = true)
fun StaticTextField(
    modifier: Modifier = Modifier,
    title: String,
    value: String,
    valueAccessId: String = "",
    isLoading: Boolean,
    @DrawableRes actionIcon: Int? = null,
    onActionClick: (() -> Unit)? = null,
) {
    // Remembered so the same interaction source survives recompositions and is handed to the
    // icon's indication.
    val interactionSource = remember { MutableInteractionSource() }

    Column(
        modifier = modifier,
    ) {
        // While loading, a fixed dummy text stands in for the title, so the placeholder has a
        // width to cover even when the title is still empty.
        AppText(
            modifier = Modifier.loadingPlaceholder(isLoading),
            text = if (isLoading) "dummy text for title" else title,
            style = AppTheme.typography.staticTextFieldTitle,
        )

        Spacer(modifier = Modifier.height(Dimens.DimensSpacing.spacing8))

        // Modifier order matters here: the placeholder goes first so it covers the whole row, and
        // the background is drawn before the padding so the tinted area includes it. The smaller
        // end padding leaves room for the icon's own padding.
        Row(
            modifier = Modifier
                .loadingPlaceholder(
                    isLoading = isLoading,
                    shape = RoundedCornerShape(Dimens.staticFieldRadius),
                )
                .fillMaxWidth()
                .background(
                    color = AppTheme.colors.background.tertiary.primary,
                    shape = RoundedCornerShape(Dimens.staticFieldRadius),
                )
                .padding(
                    start = Dimens.DimensSpacing.spacing12,
                    top = Dimens.DimensSpacing.spacing8,
                    end = Dimens.DimensSpacing.spacing4,
                    bottom = Dimens.DimensSpacing.spacing8,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the value all the width left after the icon, which keeps the icon
            // pinned to the end. Unlike the title, the value text is not replaced while loading.
            AppText(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = Dimens.DimensSpacing.spacing8)
                    .accessId(valueAccessId),
                text = value,
                style = AppTheme.typography.staticTextFieldValue,
            )

            if (actionIcon != null) {
                // Clip comes first so the indication and the click area are circular. Padding
                // after clickable makes the touch target the icon size plus spacing8 on each side.
                // A click with no onActionClick does nothing.
                Icon(
                    painter = painterResource(id = actionIcon),
                    contentDescription = "",
                    modifier = Modifier
                        .clip(CircleShape)
                        .indication(
                            interactionSource = interactionSource,
                            indication = LocalIndication.current,
                        )
                        .clickable(onClick = { onActionClick?.invoke() })
                        .padding(Dimens.DimensSpacing.spacing8)
                        .width(Dimens.staticFieldIconSize)
                        .height(Dimens.staticFieldIconSize),
                    tint = AppTheme.colors.content.icon.action,
                )
            }
        }
    }
}
