/*
 * Draws a Material 3 button whose colors, ripple, text style and extra modifier all come from an
 * AppButtonStyle, and covers it with a fading placeholder while loading. AppButton picks the
 * enabled or disabled text and stroke colors and provides the style's ripple theme around the
 * Button. It then hands layout to AppButtonContent, which places text and icon in the order given
 * by ButtonContentType. Icons are drawn from a PainterHolder's resource id, padding and tint, and
 * text is limited to one ellipsized line.
 */
@file:Suppress("DEPRECATION_ERROR")

package net.solrarel.common.ui.components.button

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.fade
import com.google.accompanist.placeholder.material.placeholder
import net.solrarel.common.ui.components.common.IconHolder as PainterHolder
import net.solrarel.common.ui.components.text.SingleLineText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens

/**
 * Height presets for callers to apply through the modifier; AppButton sets no height of its own.
 */
val ButtonHeightNormal = 54.dp
val ButtonHeightMedium = 48.dp
val ButtonHeightSmall = 32.dp

/**
 * One radius is shared by the placeholder, clip, border and Button shape, so all four outlines
 * line up.
 */
private val ButtonCorner = 4.dp

private val ButtonBorderWidth = 1.dp

@Composable
fun AppButton(
    modifier: Modifier = Modifier,
    text: String,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
    style: AppButtonStyle = FilledButtonStyles.primary(),
    buttonType: ButtonContentType = ButtonContentType.TEXT,
    icon: PainterHolder = PainterHolder(),
    onClick: () -> Unit,
) {
    val buttonStyle = style
    // Remembered so the same source survives recomposition and the Button's press and ripple state
    // are not reset.
    val interactionSource = remember { MutableInteractionSource() }
    // Only isEnabled chooses the colors; isLoading changes no color, it only shows the
    // placeholder.
    val textColor = if (isEnabled) buttonStyle.textColor else buttonStyle.disabledTextColor
    val strokeColor = if (isEnabled) buttonStyle.stroke else buttonStyle.strokeDisabled

    // The ripple theme is provided around the Button so its press ripple follows the chosen style
    // instead of the surrounding theme.
    CompositionLocalProvider(
        LocalRippleTheme provides buttonStyle.rippleTheme,
    ) {
        // The caller's modifier comes first and the style's modifier last, after placeholder, clip
        // and border. Elevation is null, so no shadow is drawn, and the vertical content padding
        // is zero, so height comes from the modifier or Button defaults.
        Button(
            onClick = { onClick() },
            modifier = modifier
                .placeholder(
                    visible = isLoading,
                    color = AppTheme.colors.background.secondary.large,
                    shape = RoundedCornerShape(ButtonCorner),
                    highlight = PlaceholderHighlight.fade(),
                )
                .clip(RoundedCornerShape(ButtonCorner))
                // The border is drawn through the modifier, so the Button's own border stays unset.
                .border(
                    width = ButtonBorderWidth,
                    color = strokeColor,
                    shape = RoundedCornerShape(ButtonCorner),
                )
                .then(buttonStyle.modifier),
            enabled = isEnabled,
            shape = RoundedCornerShape(ButtonCorner),
            colors = ButtonDefaults.buttonColors(
                containerColor = buttonStyle.backgroundColor,
                contentColor = buttonStyle.contentColor,
                disabledContainerColor = buttonStyle.disabledContentColor,
                disabledContentColor = buttonStyle.disabledContentColor,
            ),
            elevation = null,
            contentPadding = PaddingValues(
                Dimens.Spacing.medium,
                0.dp,
            ),
            interactionSource = interactionSource,
        ) {
            // Text takes the textColor picked above rather than the Button's contentColor, and the
            // icon uses its own tint.
            AppButtonContent(
                text = text,
                textStyle = buttonStyle.textStyle,
                buttonType = buttonType,
                textColor = textColor,
                icon = icon,
            )
        }
    }
}

@Composable
private fun AppButtonContent(
    text: String,
    textStyle: TextStyle,
    buttonType: ButtonContentType = ButtonContentType.TEXT,
    textColor: Color,
    icon: PainterHolder,
) {
    // The Button's content is a row, so calls here appear left to right; TEXT_LEFT_ICON emits the
    // icon and then the text.
    when (buttonType) {
        ButtonContentType.TEXT -> {
            AppButtonText(
                text = text,
                color = textColor,
                style = textStyle,
            )
        }
        ButtonContentType.TEXT_LEFT_ICON -> {
            AppButtonIcon(icon)
            AppButtonText(
                text = text,
                color = textColor,
                style = textStyle,
            )
        }
        ButtonContentType.TEXT_RIGHT_ICON -> {
            AppButtonText(
                text = text,
                color = textColor,
                style = textStyle,
            )
            AppButtonIcon(icon)
        }
        // Only the icon is drawn here; the text argument is still required but not shown.
        ButtonContentType.ICON -> {
            AppButtonIcon(icon)
        }
    }
}

@Composable
private fun AppButtonIcon(icon: PainterHolder,) {
    // The start and end padding set the gap between the icon and the text next to it.
    Icon(
        painter = painterResource(id = icon.iconRes),
        contentDescription = icon.contentDescription,
        modifier = Modifier
            .padding(
                start = icon.startPadding,
                end = icon.endPadding,
            ),
        tint = icon.tint,
    )
}

@Composable
private fun AppButtonText(
    text: String,
    color: Color,
    style: TextStyle
) {
    // A long label stays on one line and ends in an ellipsis instead of wrapping and growing the
    // button.
    SingleLineText(
        text = text,
        color = color,
        style = style,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}
