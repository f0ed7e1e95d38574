/*
 * Draws a drawable icon inside a Material 3 IconButton that is painted with a background shape,
 * and forwards clicks to an optional callback.
 */
package net.solrarel.common.ui.components.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import net.solrarel.app.R
import net.solrarel.common.ui.theme.AppTheme

/**
 * The icon resource must be a vector drawable, since it is loaded with ImageVector.vectorResource;
 * the default icon color is read from AppTheme during composition.
 */
@Composable
fun AppIconButton(
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    backgroundColor: Color = Color.Unspecified,
    @DrawableRes icon: Int = R.drawable.ic_x,
    iconColor: Color = AppTheme.colors.button.disabled.content,
    shape: Shape = CircleShape,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: (() -> Unit)? = null,
) {
    // A null onClick leaves an enabled button whose click does nothing. The background comes
    // before the caller's modifier, so any padding the caller adds lies inside the painted shape.
    IconButton(
        onClick = { onClick?.invoke() },
        modifier = Modifier
            .background(backgroundColor, shape = shape)
            .then(modifier),
        enabled = enabled,
        interactionSource = interactionSource,
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(id = icon),
            contentDescription = "",
            modifier = iconModifier,
            tint = iconColor,
        )
    }
}
