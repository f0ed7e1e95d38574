/*
 * Shows a bottom-anchored modal sheet built from an optional DialogParams, and only while `show`
 * is true. Inside the sheet, a scrollable upper column holds the optional icon, title, message and
 * link. A fixed lower column holds the primary and secondary buttons. Each piece is drawn only
 * when its field in DialogParams is set. Taps are passed to the caller's nullable callbacks, and
 * none of them hides the dialog; visibility depends only on `show`, so the caller must set it to
 * false.
 */
package net.solrarel.common.ui.components.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import net.solrarel.common.extensions.IsNotEmpty
import net.solrarel.common.extensions.setTestTag
import net.solrarel.common.extensions.toPainter
import net.solrarel.common.ui.components.button.AppButton
import net.solrarel.common.ui.components.button.ButtonStyles
import net.solrarel.common.ui.components.button.FilledButtonStyles
import net.solrarel.common.ui.components.button.OutlinedButtonStyles
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.components.text.AppTextClickable
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.dialogSubtitle
import net.solrarel.common.ui.theme.dialogTitle

@Composable
fun GenericResponseDialog(
    show: Boolean,
    modifier: Modifier = Modifier,
    genericResponseData: DialogParams? = null,
    dismissOnBackPress: Boolean = true,
    onActionClick: (() -> Unit)? = null,
    onActionLinkClick: (() -> Unit)? = null,
    onCloseClick: (() -> Unit)? = null,
    onDismissed: (() -> Unit)? = null,
) {
    // When `show` turns false the Dialog leaves composition, so its remembered scroll position is
    // dropped and the next showing starts at the top.
    if (show) {
        // Keyed on onDismissed so the lambda is rebuilt only when that callback changes. With a
        // null callback a dismiss request does nothing, and the sheet stays up because `show` is
        // still true.
        val handleDialogDismissed: () -> Unit = remember(onDismissed) {
            { onDismissed?.invoke() }
        }

        // Clicks outside never dismiss, so onDismissRequest fires only on back press, and only
        // when dismissOnBackPress is true. Turning off the platform default width lets the content
        // set its own width, here the full screen.
        Dialog(
            onDismissRequest = handleDialogDismissed,
            properties = DialogProperties(
                dismissOnBackPress = dismissOnBackPress,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false,
            ),
        ) {
            // The Box fills the whole dialog window so the sheet can be aligned to its bottom
            // edge.
            Box(modifier = Modifier.fillMaxSize()) {
                // The screen width in dp is applied as an explicit width, so the sheet spans the
                // display edge to edge whatever the window insets are.
                val configuration = LocalConfiguration.current
                // Full-width sheet anchored to the bottom of the screen with rounded top corners
                Column(
                    modifier = Modifier
                        .width(configuration.screenWidthDp.dp)
                        .background(
                            AppTheme.colors.content.neutral.secondary,
                            RoundedCornerShape(
                                topStart = Dimens.DimensSpacing.spacing16,
                                topEnd = Dimens.DimensSpacing.spacing16,
                            ),
                        )
                        .padding(
                            start = Dimens.DimensSpacing.spacing24,
                            top = Dimens.DimensSpacing.spacing32,
                            end = Dimens.DimensSpacing.spacing24,
                            bottom = Dimens.DimensSpacing.spacing20,
                        )
                        .align(Alignment.BottomCenter)
                        .then(modifier),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // With null params the sheet is still drawn, as an empty padded surface with
                    // only its background and rounded top corners. Because the caller's modifier
                    // is chained after padding and alignment, it applies inside the 24/32/24/20 dp
                    // padding rather than to the outer surface.
                    genericResponseData?.let { response ->
                        Column(
                            modifier = Modifier
                                .verticalScroll(rememberScrollState())
                                .weight(1f, fill = false),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The icon has an empty content description. If iconTint is null it
                            // falls back to the primary neutral content colour.
                            response.iconRes?.let {
                                Icon(
                                    modifier = Modifier.padding(bottom = Dimens.DimensSpacing.spacing10),
                                    painter = it.toPainter(),
                                    contentDescription = "",
                                    tint = response.iconTint
                                        ?: AppTheme.colors.content.neutral.primary,
                                )
                            }

                            response.title?.IsNotEmpty {
                                AppText(
                                    text = response.title.orEmpty(),
                                    style = AppTheme.typography.dialogTitle,
                                    textAlign = TextAlign.Start,
                                    modifier = Modifier
                                        .setTestTag(response.titleTestTag),
                                )
                            }

                            // A message that is an empty string still renders an AppText, but its
                            // spacer collapses to 0 dp. For example, "" gives no gap under the
                            // title, while "Done" gives 16 dp.
                            response.message?.let {
                                Spacer(
                                    modifier = Modifier.height(
                                        if (it.isNotEmpty()) Dimens.DimensSpacing.spacing16 else Dimens.DimensSpacing.spacing0
                                    )
                                )
                                AppText(
                                    text = it,
                                    modifier = Modifier
                                        .setTestTag(response.messageTestTag),
                                    style = AppTheme.typography.dialogSubtitle,
                                    textAlign = TextAlign.Start,
                                )
                            }

                            // A link always gets a fixed 8 dp gap above it. Its tap goes to
                            // onActionLinkClick, remembered per callback so the lambda stays
                            // stable across recompositions.
                            response.linkText?.let {
                                Spacer(modifier = Modifier.height(Dimens.DimensSpacing.spacing8))
                                AppTextClickable(
                                    modifier = Modifier
                                        .setTestTag(response.messageTestTag),
                                    style = AppTheme.typography.dialogSubtitle,
                                    textAlign = TextAlign.Start,
                                    text = it,
                                    onClick = remember(onActionLinkClick) {
                                        { onActionLinkClick?.invoke() }
                                    },
                                )
                            }
                        }

                        // This column is not weighted, so its height is measured first. The
                        // weighted text column above (weight 1f, fill false) then gets at most the
                        // remaining height and scrolls when its content is taller. Its fill-false
                        // setting lets it shrink to fit shorter content, which keeps the buttons
                        // on screen.
                        Column(
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // This 12 dp gap is always added, even when neither button text is
                            // set.
                            Spacer(modifier = Modifier.height(Dimens.DimensSpacing.spacing12))
                            response.primaryButtonText?.let {
                                val buttonModifier = Modifier
                                    .fillMaxWidth()
                                    .setTestTag(response.primaryButtonTestTag)
                                // The `when` is exhaustive over DialogButtonStyle, so a new enum
                                // value needs a new branch here. buttonStyle affects only the
                                // primary button.
                                val buttonStyles = when (response.buttonStyle) {
                                    DialogButtonStyle.FILLED_PRIMARY -> FilledButtonStyles.primary()
                                    DialogButtonStyle.FILLED_DESTRUCTIVE -> FilledButtonStyles.destructive()
                                    DialogButtonStyle.TEXT_LINK -> ButtonStyles.textLink()
                                }
                                // A primary tap calls onActionClick, which does nothing when null.
                                // Closing the dialog is still up to the caller.
                                AppButton(
                                    modifier = buttonModifier,
                                    text = it,
                                    style = buttonStyles,
                                    onClick = remember(onActionClick) {
                                        { onActionClick?.invoke() }
                                    },
                                )
                            }

                            // This 4 dp spacer is drawn whether or not a primary button exists.
                            // With only a secondary button, the gap above it is 12 + 4 = 16 dp.
                            Spacer(modifier = Modifier.height(Dimens.DimensSpacing.spacing4))
                            // The secondary button always uses the default outlined style whatever
                            // buttonStyle is. Its tap goes to onCloseClick, which, like the other
                            // callbacks, does not hide the sheet by itself.
                            response.secondaryButtonText?.let {
                                AppButton(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .setTestTag(response.secondaryButtonTestTag),
                                    text = it,
                                    style = OutlinedButtonStyles.default(),
                                    onClick = remember(onCloseClick) {
                                        { onCloseClick?.invoke() }
                                    },
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
