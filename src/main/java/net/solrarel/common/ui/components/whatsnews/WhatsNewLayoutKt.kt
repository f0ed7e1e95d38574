/*
 * Renders a stateless "what's new" screen: a scaffold whose top bar shows the title and a close
 * icon, and whose body shows an image, a centered subtitle, a description with a tappable action
 * text, a primary button and an outlined close button. Each user action is handed back through one
 * of three callbacks, and the close icon and close button both call onCloseClick. The body's
 * children are emitted in call order, so reordering the calls changes what appears on screen.
 */
package net.solrarel.common.ui.components.whatsnews

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

import net.solrarel.common.DrawableResourceIds
import net.solrarel.common.ui.components.button.AppIconButton
import net.solrarel.common.ui.components.layout.BaseScaffoldLayout
import net.solrarel.common.ui.components.layout.GenericFullScreenLayout
import net.solrarel.common.ui.components.layout.GenericPadding
import net.solrarel.common.ui.components.topbar.AppTopBarMain
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.AppTheme

import net.solrarel.common.ui.components.button.ButtonStyle
import net.solrarel.common.ui.components.text.TextStyle

/**
 * Holds no state of its own; the caller supplies every text, the image resource id and each event
 * handler.
 */
@Composable
internal fun WhatsNewLayout(
    title: String,
    @DrawableRes image: Int,
    subtitle: String,
    description: String,
    descriptionActionText: String,
    actionButtonText: String,
    closeButtonText: String,
    onLinkClick: () -> Unit,
    onActionClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    BaseScaffoldLayout(
        topBar = {
            AppTopBarMain(
                titleText = title,
                actions = listOf {
                    AppIconButton(
                        iconColor = AppTheme.colors.palette.content.primary,
                        icon = DrawableResourceIds.ic_x,
                        onClick = { onCloseClick() },
                    )
                },
            )
        },
    ) {
        GenericFullScreenLayout(false) {
            showImage(
                image = image,
                modifier = Modifier.padding(vertical = Dimens.Spacing.spacing20),
            )
            showTitle(
                title = subtitle,
                modifier = Modifier.fillMaxWidth(),
                alignment = TextAlign.Center,
                style = TextStyle.WHATS_NEW_LAYOUT_SUBTITLE,
            )
            // Taps here go to onLinkClick, which is separate from onActionClick on the primary
            // button below.
            showActionButton(
                description = description,
                actionText = descriptionActionText,
                alignment = TextAlign.Center,
                style = TextStyle.WHATS_NEW_LAYOUT_DESCRIPTION,
                onClick = { onLinkClick() },
            )
            // Uses the default button style; the 12-spacing bottom padding keeps it apart from the
            // close button.
            button(
                title = actionButtonText,
                padding = GenericPadding(
                    bottom = Dimens.Spacing.spacing12,
                ),
                onClick = { onActionClick() },
            )
            // The outlined style sets this dismiss button apart from the action button above it.
            button(
                title = closeButtonText,
                style = ButtonStyle.BUTTON_OUTLINED_PRIMARY,
                onClick = { onCloseClick() },
            )
        }
    }
}
