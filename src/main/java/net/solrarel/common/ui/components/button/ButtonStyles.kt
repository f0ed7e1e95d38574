/*
 * Builds the named button styles from the current AppTheme colors and shared text styles and
 * heights. Each style is a composable getter, so it is rebuilt on every read, follows theme
 * changes, and can only be read during composition. Variants such as LinkSmall or PrimarySmall
 * start from a base style with copy and override only the text style and height, so their other
 * fields stay tied to the base. The FilledButtonStyles and OutlinedButtonStyles objects add
 * function-style entry points that return these same getters.
 */
package net.solrarel.common.ui.components.button

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.LinkSmallTextStyle
import net.solrarel.common.ui.theme.LinkTextStyle
import net.solrarel.common.ui.theme.RippleGreenTheme
import net.solrarel.common.ui.theme.RippleRedTheme
import net.solrarel.common.ui.theme.baseTextStyle
import net.solrarel.common.ui.theme.bodyTextStyle
import net.solrarel.common.ui.theme.smallTextStyle

/**
 * Groups the styles by kind; Filled and Outlined act as namespaces, read as
 * ButtonStyles.Filled.Primary and ButtonStyles.Outlined.Primary.
 */
object ButtonStyles {
    /**
     * Returns the same value as reading Filled.Primary.
     */
    @Composable
    fun primary(): AppButtonStyle = Filled.Primary

    /**
     * Returns the same value as reading Link.
     */
    @Composable
    fun textLink(): AppButtonStyle = Link

    /**
     * Link uses the link fill color for both background and content, with the green ripple and the
     * accent icon tint.
     */
    val Link: AppButtonStyle
        @Composable get() = AppButtonStyle(
            rippleTheme = RippleGreenTheme,
            backgroundColor = AppTheme.colors.base.button.text.link.fill,
            contentColor = AppTheme.colors.base.button.text.link.fill,
            textColor = AppTheme.colors.base.button.text.link.content,
            textStyle = LinkTextStyle,
            iconTint = AppTheme.colors.base.icon.accent,
            modifier = Modifier.height(ButtonHeightNormal),
        )

    /**
     * Changing Link changes LinkSmall too, since LinkSmall keeps every field except text style and
     * height.
     */
    val LinkSmall: AppButtonStyle
        @Composable get() = Link.copy(
            textStyle = LinkSmallTextStyle,
            modifier = Modifier.height(ButtonHeightSmall)
        )

    /**
     * Its companion object scopes the filled style names, so they read as Filled.Primary.
     */
    abstract class Filled {
        companion object {

            /**
             * The base filled style; PrimaryMedium and PrimaryLarge copy it, so its colors and
             * ripple carry into both.
             */
            val Primary: AppButtonStyle
                @Composable
                get() =
                    AppButtonStyle(
                        backgroundColor = AppTheme.colors.semantic.button.filled.primary.background,
                        rippleTheme = RippleGreenTheme,
                        // content uses the background color of the style
                        contentColor = AppTheme.colors.semantic.button.filled.primary.background,
                        disabledContentColor = AppTheme.colors.semantic.button.filled.primary.disabledContent,
                        textColor = AppTheme.colors.semantic.button.filled.primary.text,
                        textStyle = baseTextStyle,
                        disabledTextColor = AppTheme.colors.semantic.button.filled.primary.disabledText,
                        iconTint = AppTheme.colors.semantic.button.filled.primary.text,
                        strokeDisabled = AppTheme.colors.semantic.button.filled.primary.strokeDisabled,
                        strokeFocus = AppTheme.colors.semantic.button.filled.primary.strokeFocus,
                        stroke = AppTheme.colors.semantic.button.filled.primary.stroke,
                        modifier = Modifier.height(ButtonHeightNormal),
                    )

            /**
             * Keeps Primary's base text style and differs from Primary only by the medium height.
             */
            val PrimaryMedium: AppButtonStyle
                @Composable
                get() =
                    Primary.copy(
                        textStyle = baseTextStyle,
                        modifier = Modifier.height(ButtonHeightMedium),
                    )

            /**
             * Shares Primary's normal height and differs from Primary only by the body text style.
             */
            val PrimaryLarge: AppButtonStyle
                @Composable
                get() =
                    Primary.copy(
                        textStyle = bodyTextStyle,
                        modifier = Modifier.height(ButtonHeightNormal),
                    )

            /**
             * Has the same set of fields as Primary, with destructive colors and the red ripple,
             * but tints icons with the semantic inverse icon color instead of the text color.
             */
            val Destructive: AppButtonStyle
                @Composable
                get() =
                    AppButtonStyle(
                        backgroundColor = AppTheme.colors.semantic.button.filled.destructive.background,
                        rippleTheme = RippleRedTheme,
                        contentColor = AppTheme.colors.semantic.button.filled.destructive.background,
                        disabledContentColor = AppTheme.colors.semantic.button.filled.destructive.disabledContent,
                        textColor = AppTheme.colors.semantic.button.filled.destructive.text,
                        textStyle = baseTextStyle,
                        disabledTextColor = AppTheme.colors.semantic.button.filled.destructive.disabledText,
                        iconTint = AppTheme.colors.semantic.icon.inverse,
                        strokeDisabled = AppTheme.colors.semantic.button.filled.destructive.strokeDisabled,
                        strokeFocus = AppTheme.colors.semantic.button.filled.destructive.strokeFocus,
                        stroke = AppTheme.colors.semantic.button.filled.destructive.stroke,
                        modifier = Modifier.height(ButtonHeightNormal),
                    )
        }
    }

    /**
     * Its companion object scopes the outlined style names.
     */
    abstract class Outlined {
        companion object {
            /**
             * strokeFocus is not passed here, so outlined styles keep it as Color.Unspecified.
             */
            val Primary: AppButtonStyle
                @Composable get() = AppButtonStyle(
                    backgroundColor = AppTheme.colors.semantic.button.outlined.primary.background,
                    rippleTheme = RippleGreenTheme,
                    contentColor = AppTheme.colors.semantic.button.outlined.primary.background,
                    disabledContentColor = AppTheme.colors.semantic.button.outlined.primary.disabledContent,
                    textColor = AppTheme.colors.semantic.button.outlined.primary.text,
                    textStyle = baseTextStyle,
                    disabledTextColor = AppTheme.colors.semantic.button.outlined.primary.disabledText,
                    iconTint = AppTheme.colors.semantic.button.outlined.primary.text,
                    strokeDisabled = AppTheme.colors.semantic.button.outlined.primary.strokeDisabled,
                    stroke = AppTheme.colors.semantic.button.outlined.primary.stroke,
                    modifier = Modifier.height(ButtonHeightNormal),
                )

            /**
             * Adds smaller text and height on top of Outlined.Primary; every color follows that
             * base.
             */
            val PrimarySmall: AppButtonStyle
                @Composable get() =
                    Primary.copy(
                        textStyle = smallTextStyle,
                        modifier = Modifier.height(ButtonHeightSmall),
                    )
        }
    }
}

/**
 * Function-style aliases over ButtonStyles.Filled; primary and defaultStyle return the same style.
 */
object FilledButtonStyles {
    @Composable
    fun primary(): AppButtonStyle = ButtonStyles.Filled.Primary

    @Composable
    fun destructive(): AppButtonStyle = ButtonStyles.Filled.Destructive

    @Composable
    fun defaultStyle(): AppButtonStyle = ButtonStyles.Filled.Primary
}

/**
 * primary, secondary and default all return Outlined.Primary, so callers choosing among them get
 * identical buttons.
 */
object OutlinedButtonStyles {
    @Composable
    fun primary(): AppButtonStyle = ButtonStyles.Outlined.Primary

    @Composable
    fun secondary(): AppButtonStyle = ButtonStyles.Outlined.Primary

    @Composable
    fun default(): AppButtonStyle = ButtonStyles.Outlined.Primary
}
