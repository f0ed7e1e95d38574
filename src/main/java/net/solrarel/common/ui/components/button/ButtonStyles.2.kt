package net.solrarel.common.ui.components.button

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.LinkSmallTextStyle
import net.solrarel.common.ui.theme.LinkTextStyle
import net.solrarel.common.ui.theme.RippleGreenTheme

abstract class ButtonStyles {
    companion object {
        /**
         * Each access builds a new style from the current theme colors, so it must be read inside
         * composition.
         */
        val Link: AppButtonStyle
            @Composable get() = AppButtonStyle(
                rippleTheme = RippleGreenTheme,
                fillColor = AppTheme.colors.base.button.text.link.fill,
                contentColor = AppTheme.colors.base.button.text.link.content,
                textStyle = LinkTextStyle,
                trailingIconColor = AppTheme.colors.base.icon.accent,
                modifier = Modifier.height(buttonHeightNormal),
            )

        /**
         * Replaces Link's modifier outright rather than adding to it, so only the small height
         * applies.
         */
        val LinkSmall: AppButtonStyle
            @Composable get() = Link.copy(
                textStyle = LinkSmallTextStyle,
                modifier = Modifier.height(buttonHeightSmall)
            )
    }
}
