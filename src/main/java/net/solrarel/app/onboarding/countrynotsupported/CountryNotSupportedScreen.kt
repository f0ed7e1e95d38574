/*
 * Builds the not-supported screen from the view model's three strings. It shows a top bar with a
 * back button, a centered title and description, an image and one filled button. Both ways out go
 * through a single CountrySupportListener call, with false from the back button and true from the
 * main button. The two private overloads below adapt the shared top bar and full-screen layout to
 * the parameters used here.
 */
package net.solrarel.app.onboarding.countrynotsupported

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import net.solrarel.app.R
import net.solrarel.common.ui.components.layout.BaseScaffoldLayout
import net.solrarel.common.ui.components.layout.GenericFullScreenLayout
import net.solrarel.common.ui.components.topbar.AppTopBarMain
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.components.button.ButtonStyle
import net.solrarel.common.ui.components.text.TextStyle

@Composable
fun CountryNotSupportedScreen(
    viewModel: CountryNotSupportedViewModel = hiltViewModel(),
    navController: CountrySupportListener
) {
    // The view model fills the strings in its init block, so the first read already sees them.
    // Because state is a Compose State, replacing its value recomposes the texts below.
    val state = viewModel.state
    BaseScaffoldLayout(
        topBar = {
            AppTopBarMain(
                testTag = "back_to_start_button",
                onCloseClicked = { navController.onSupportChanged(false) }
            )
        },
        content = {
            GenericFullScreenLayout(isScrollable = false) {
                showTitle(
                    title = state.value.title,
                    testTag = "unsupported_title_label",
                    alignment = TextAlign.Center,
                    style = TextStyle.GENERIC_FULLSCREEN_LAYOUT_TITLE
                )
                showDescription(
                    description = state.value.description,
                    testTag = "unsupported_description_label",
                    alignment = TextAlign.Center,
                    style = TextStyle.GENERIC_FULLSCREEN_LAYOUT_SUBTITLE
                )
                showImage(
                    modifier = Modifier.padding(vertical = Dimens.Spacing.spacing20),
                    image = R.drawable.ic_country_not_supported
                )
                // Passing true makes the fragment call onBackToStart before it pops the back
                // stack.
                showButton(
                    text = state.value.actionButtonText,
                    testTag = "close_button",
                    style = ButtonStyle.BUTTON_FILLED_PRIMARY,
                    onClick = { navController.onSupportChanged(true) }
                )
            }
        }
    )
}

/**
 * The top bar of this screen: the back button, tagged testTag, runs onCloseClicked.
 */
@Composable
private fun AppTopBarMain(testTag: String, onCloseClicked: () -> Unit) =
    AppTopBarMain(navigationAccessId = testTag, onNavigationClick = onCloseClicked)

/**
 * The full-screen layout shows its content at once. Its content column scrolls only when the
 * content is taller than the screen, so a screen that fits (isScrollable = false) is laid out the
 * same as a scrolling one.
 */
@Composable
private fun GenericFullScreenLayout(
    isScrollable: Boolean,
    builder: net.solrarel.common.ui.components.layout.BottomItemBuilder.() -> Unit,
) = GenericFullScreenLayout(isLoading = false, builder = builder)
