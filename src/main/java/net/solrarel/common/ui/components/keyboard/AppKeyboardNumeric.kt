/*
 * Draws a phone-style numeric keypad in Compose: three rows of digits 1 to 9, then a bottom row
 * with a decimal-separator key or an optional action icon, the digit 0, and a backspace icon.
 * AppKeyboardNumeric lays out the grid. AppKeyboardButton renders a character key and
 * AppKeyboardAction renders an icon key, and both wrap their content in AppKeyboardItemContainer.
 * The container gives each cell an equal share of its row and sends taps and long presses back as
 * a value. Digit keys pass their Char to onNumberClick, while icon keys pass Unit and call
 * optional lambdas, so a null callback makes that tap do nothing.
 */
package net.solrarel.common.ui.components.keyboard

import androidx.annotation.DrawableRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.labels.KeyboardLabels
import app.util.LocaleDecimalSeparator
import net.solrarel.app.R
import net.solrarel.common.extensions.accessId
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.keyboardNumber

@Composable
fun AppKeyboardNumeric(
    heightRatio: Float = 3f,
    textColor: Color = AppTheme.colors.keyboard.key.content,
    backspaceIconColor: Color = AppTheme.colors.keyboard.key.content,
    actionIconColor: Color = AppTheme.colors.keyboard.key.content,
    @DrawableRes backspaceIcon: Int = R.drawable.ic_backspace,
    @DrawableRes actionIcon: Int = R.drawable.ic_fingerprint,
    showDecimalKey: Boolean = false,
    showActionIcon: Boolean = true,
    showBackspaceIcon: Boolean = true,
    onNumberClick: (char: Char) -> Unit,
    onBackspaceClick: (() -> Unit)? = null,
    onBackspaceLongClick: (() -> Unit)? = null,
    onActionClick: (() -> Unit)? = null,
    onDecimalClick: ((char: Char) -> Unit)? = null,
) {
    // The keypad height is taken from the screen height in dp, not from the parent's constraints.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    // This value sets the height of the whole column, not of one row. For example, an 840dp screen
    // with the default heightRatio of 3 gives 280dp, which is shared by the four weighted rows at
    // about 70dp each before padding.
    val rowHeight = screenHeight / heightRatio

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(rowHeight)
            .padding(Dimens.DimensSpacing.spacing8)
    ) {
        // rowIndex takes the values 1, 4 and 7, so each pass starts the next group of three
        // digits.
        for (rowIndex in 1..9 step 3) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f),
                horizontalArrangement = Arrangement.Center
            ) {
                // For rowIndex 4 this yields 4, 5 and 6. Each number is a single digit from 1 to
                // 9, so digitToChar always succeeds.
                for (number in rowIndex..rowIndex + 2) {
                    AppKeyboardButton(
                        number = number.digitToChar(),
                        numberAccessId = KeyboardLabels.keyboardButtonLabel("$number"),
                        color = textColor,
                        onClick = onNumberClick,
                    )
                }
            }
        }
        //Bottom row
        Row(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
            horizontalArrangement = Arrangement.Center
        ) {
            // The decimal key and the action icon share the left slot, so showActionIcon and
            // onActionClick have no effect while showDecimalKey is true.
            if (showDecimalKey) {
                val decimalSeparatorChar = LocaleDecimalSeparator.INSTANCE.decimalSeparatorChar

                // The click lambda ignores the char passed to it and reads the separator again at
                // click time. This key never reaches onNumberClick, and it does nothing when
                // onDecimalClick is null.
                AppKeyboardButton(
                    number = decimalSeparatorChar,
                    numberAccessId = "keyboard_decimal_button",
                    color = textColor,
                    onClick = { value: Char ->
                        onDecimalClick?.invoke(
                            LocaleDecimalSeparator.INSTANCE.decimalSeparatorChar
                        )
                    },
                )
            } else {
                // When showActionIcon is false, the container still reserves an empty weighted
                // cell, which keeps 0 in the middle column.
                AppKeyboardAction(
                    icon = actionIcon,
                    actionAccessId = "",
                    color = actionIconColor,
                    show = showActionIcon,
                    onClick = { onActionClick?.invoke() },
                    modifier = Modifier.padding(Dimens.DimensSpacing.spacing4)
                )
            }
            AppKeyboardButton(
                number = '0',
                numberAccessId = KeyboardLabels.keyboardButtonLabel("0"),
                color = textColor,
                onClick = onNumberClick,
            )
            // Backspace has separate tap and long-press callbacks, and either may be null
            // independently.
            AppKeyboardAction(
                icon = backspaceIcon,
                show = showBackspaceIcon,
                actionAccessId = "keyboard_back_button",
                color = backspaceIconColor,
                modifier = Modifier.size(Dimens.DimensSpacing.iconSize),
                onClick = { onBackspaceClick?.invoke() },
                onLongClick = { onBackspaceLongClick?.invoke() },
            )
        }
    }
}

/**
 * Renders an icon key whose callbacks take Unit, because the shared container is generic over the
 * value it passes back. The given modifier applies to the Icon, not to the cell, and the icon has
 * an empty content description.
 */
@Composable
private fun RowScope.AppKeyboardAction(
    @DrawableRes icon: Int,
    actionAccessId: String = "",
    color: Color,
    show: Boolean = false,
    onClick: (Unit) -> Unit,
    modifier: Modifier,
    onLongClick: ((Unit) -> Unit)? = null,
) =
    AppKeyboardItemContainer(
        value = Unit,
        show = show,
        onClick = onClick,
        onLongClick = onLongClick
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = "",
            modifier = modifier.accessId(actionAccessId),
            tint = color
        )
    }

/**
 * Renders a character key that passes back to onClick the same Char it displays.
 */
@Composable
private fun RowScope.AppKeyboardButton(
    number: Char,
    numberAccessId: String,
    color: Color,
    onClick: (Char) -> Unit,
) =
    AppKeyboardItemContainer(
        value = number,
        onClick = onClick,
    ) {
        AppText(
            text = number.toString(),
            modifier = Modifier.accessId(numberAccessId),
            color = color,
            style = AppTheme.typography.keyboardNumber,
            fontSize = 24.sp,
        )
    }

/**
 * Places one key in a weighted row cell and, when show is false, only holds its space.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun <T> RowScope.AppKeyboardItemContainer(
    value: T,
    show: Boolean = true,
    onClick: (T) -> Unit,
    onLongClick: ((T) -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    if (show) {
        // Shared between the full cell and the circular key so both react to the same touch
        val interactionSource = remember { MutableInteractionSource() }
        // The outer box fills the cell's share of the row and catches touches with no indication.
        // A tap anywhere in the cell, even outside the circle, still fires the callbacks.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxSize()
                .combinedClickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onLongClick = { onLongClick?.invoke(value) },
                    onClick = { onClick(value) }
                ),
            contentAlignment = Alignment.Center
        ) {
            // aspectRatio(1f) together with the clip makes a circle sized by the cell's smaller
            // side. This inner clickable is the only one that draws the indication, so the
            // highlight stays inside the circle.
            Box(
                modifier = Modifier
                    .aspectRatio(1f)
                    .clip(CircleShape)
                    .combinedClickable(
                        interactionSource = interactionSource,
                        indication = LocalIndication.current,
                        onLongClick = { onLongClick?.invoke(value) },
                        onClick = { onClick(value) }
                    ),
                contentAlignment = Alignment.Center
            ) {
                content()
            }
        }
    } else {
        // A hidden key keeps its weight-1 slot with no content and no click handling, so the
        // remaining keys stay in their columns.
        Box(modifier = Modifier.weight(1f).fillMaxSize())
    }
}
