package net.solrarel.common.withdraw.addexchange

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.solrarel.common.ui.components.banner.BannerStyleAttributes
import net.solrarel.common.ui.components.button.AppButtonStyle
import net.solrarel.common.ui.components.textfield.AppTextFieldStyle
import net.solrarel.common.ui.components.textfield.TextFieldStyles

/*
 * The add-exchange screen's names for the shared components it draws.
 */

/** Top bar with the screen title and a back arrow that closes the screen. */
@Composable
internal fun AppBar(title: String, close: () -> Unit, modifier: Modifier = Modifier) =
    net.solrarel.common.ui.components.topbar.AppBar(
        modifier = modifier,
        titleText = title,
        onNavigationClick = close,
    )

/** Small banner whose text is drawn by textSlot. */
@Composable
internal fun BannerSmall(
    modifier: Modifier = Modifier,
    bannerType: BannerStyleAttributes,
    textSlot: @Composable () -> Unit,
) = net.solrarel.common.ui.components.banner.BannerSmall(
    modifier = modifier,
    bannerType = bannerType,
    content = textSlot,
)

/** Text input; placeHolderText is its label and each change goes to onValueChanged. */
@Composable
internal fun AppTextField(
    placeHolderText: String,
    value: String,
    onValueChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    style: AppTextFieldStyle,
) = net.solrarel.common.ui.components.textfield.AppTextField(
    label = placeHolderText,
    text = value,
    modifier = modifier,
    textFieldStyle = style,
    onChange = onValueChanged,
)

/** The standard text field look. */
@Composable
internal fun TextFieldStyles.Companion.standard(): AppTextFieldStyle = Default

@Composable
internal fun AppButton(
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: AppButtonStyle,
) = net.solrarel.common.ui.components.button.AppButton(
    modifier = modifier,
    text = text,
    isEnabled = enabled,
    style = style,
    onClick = onClick,
)

/** Full-screen progress indicator, drawn while isVisible. */
@Composable
internal fun AppProgressBar(isVisible: Boolean) =
    net.solrarel.common.ui.components.progressbar.AppProgressBar(show = isVisible)
