/*
 * Draws a full-screen page from a builder lambda, which runs against a new BottomItemBuilder on
 * every composition and fills one list of content items and one list of buttons. The content items
 * are laid out top to bottom in a weighted, scrolling column. That column takes whatever height
 * the buttons leave, so the buttons stay pinned below it and remain in view. The single isLoading
 * flag drives both parts: it hides images with an animation, and it disables the buttons while
 * they show their loading state. Titles, descriptions and buttons are tagged through decorate with
 * their access id, using the private decoration properties at the end.
 */
package net.solrarel.common.ui.components.layout

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import net.solrarel.common.extensions.decorate
import net.solrarel.common.extensions.toPainter
import net.solrarel.common.ui.components.button.AppButton
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.components.text.AppTextClickable
import net.solrarel.common.ui.components.text.LinkSpan
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.bodyStyle

@Composable
fun GenericFullScreenLayout(
    isLoading: Boolean,
    builder: BottomItemBuilder.() -> Unit
) {
    // Nothing is remembered here, so the builder and its lists are rebuilt on each recomposition
    // and always reflect the latest lambda.
    val builders = BottomItemBuilder(ButtonListBuilder())
    builders.builder()
    val layoutItems = builders.itemList
    val buttons = builders.items

    // Insets only the sides and bottom; with no top inset, the scrolling content starts at the top
    // edge of the space it is given.
    val outerModifier =
        Modifier
            .padding(
                start = Dimens.Spacing.spacing20,
                end = Dimens.Spacing.spacing20,
                bottom = Dimens.Spacing.spacing32
            )

    Column(
        modifier = outerModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives this column all the height the button column does not use.
        // verticalScroll then lets content taller than that area scroll instead of pushing the
        // buttons off screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(
                    rememberScrollState()
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            layoutItems.forEach { item ->
                when (item) {
                    is FullscreenLayoutItem.Image -> {
                        // While isLoading is true the image animates out, and it animates back in
                        // once loading ends; the item's modifier goes on the animated wrapper
                        // rather than on the image itself.
                        AnimatedVisibility(
                            visible = !isLoading,
                            modifier = item.modifier
                        ) {
                            Image(
                                painter = item.image.toPainter(),
                                contentDescription = ""
                            )
                        }
                    }

                    is FullscreenLayoutItem.Title -> {
                        // The caller's modifier comes first, then the decoration and a fixed
                        // bottom gap, so that gap sits inside whatever the caller applied.
                        AppText(
                            text = item.text,
                            modifier = item.modifier.then(
                                Modifier
                                    .decorate(item.decoration)
                                    .padding(bottom = Dimens.Spacing.spacing16)
                            ),
                            style = item.style.build(),
                            textAlign = item.textAlign
                        )
                    }

                    is FullscreenLayoutItem.Description -> {
                        val textStyle = item.style.build()
                        // Unlike a title, a description takes its spacing from the item's own
                        // GenericPadding instead of a fixed gap.
                        AppText(
                            text = item.text,
                            modifier = item.modifier.then(
                                Modifier
                                    .decorate(item.decoration)
                                    .padding(
                                        start = item.padding.start,
                                        top = item.padding.top,
                                        end = item.padding.end,
                                        bottom = item.padding.bottom
                                    )
                            ),
                            style = textStyle,
                            textAlign = item.textAlign
                        )
                    }

                    is FullscreenLayoutItem.DescriptionWithLink -> {
                        // Read during composition and used as a remember key, so a theme change
                        // rebuilds the styled string with the new color.
                        val linkTextColor = AppTheme.colors.content.text.accent.link.primary
                        // Keyed on text, link and link color, so the string is rebuilt when any
                        // of them changes.
                        val annotatedText = remember(item.text, item.link, linkTextColor) {
                            derivedStateOf {
                                buildAnnotatedString {
                                    val linkText = item.link
                                    val textToDisplay = item.text
                                    // indexOf finds only the first occurrence. For example, the
                                    // text "Read the terms here" with the link "terms" gives start
                                    // 9 and end 14, so only that word gets the link style. A link
                                    // missing from the text gives -1, and end is then left unused.
                                    val start = textToDisplay.indexOf(linkText)
                                    val end = start + linkText.length
                                    append(textToDisplay)
                                    // Only style the link when it occurs in the text
                                    if (start >= 0) {
                                        addStyle(
                                            style = LinkSpan.style(linkTextColor),
                                            start = start,
                                            end = end
                                        )
                                    }
                                }
                            }
                        }

                        // The item's own modifier and textAlign are not used here; this text
                        // always gets a fixed top gap, centered alignment and the theme's body
                        // style.
                        AppTextClickable(
                            modifier = Modifier.padding(
                                top = Dimens.Spacing.spacing16
                            ),
                            text = annotatedText.value,
                            textAlign = TextAlign.Center,
                            style = AppTheme.typography.bodyStyle(),
                            onClick = { item.onLinkClick() }
                        )
                    }
                }
            }
        }
        // This column has no weight, so it keeps its natural height and sits below the weighted
        // scrolling area.
        val buttonModifier = Modifier
        Column(
            modifier = buttonModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only LayoutItem.Button entries are drawn; any other type in the list is skipped
            // without notice.
            buttons.forEach { button ->
                if (button is LayoutItem.Button) {
                    val text = button.text
                    val style = button.style.build()
                    // Padding is applied after fillMaxWidth and decorate, so the spacing falls
                    // inside the full-width bounds. The same loading flag both disables the button
                    // and shows its loading state.
                    AppButton(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .decorate(button.decoration)
                            .padding(
                                start = button.padding.start,
                                top = button.padding.top,
                                end = button.padding.end,
                                bottom = button.padding.bottom
                            ),
                        text = text,
                        isEnabled = !isLoading,
                        isLoading = isLoading,
                        style = style
                    ) {
                        button.onClick()
                    }
                }
            }
        }
    }
}

/**
 * A title is decorated with its access id.
 */
private val FullscreenLayoutItem.Title.decoration: String
    get() = accessId

private val FullscreenLayoutItem.Description.decoration: String
    get() = accessId

/**
 * Buttons are tagged with their access id in the same way as titles and descriptions.
 */
private val LayoutItem.Button.decoration: String
    get() = accessId
