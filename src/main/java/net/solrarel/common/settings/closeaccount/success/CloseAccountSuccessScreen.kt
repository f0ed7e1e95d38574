/*
 * Draws the screen shown after the account is closed, built from a title, image, two descriptions
 * and two buttons inside GenericFullScreenLayout. The view model's Compose state drives the
 * loading flag. The view model's LiveData event stream drives side effects that need an Android
 * Context. The feedback button asks the view model to emit an event, and an observer registered in
 * a LaunchedEffect turns that event into an email chooser. The done button calls logout, whose
 * callbacks update isLoading and so recompose the layout.
 */
package net.solrarel.common.settings.closeaccount.success

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import app.util.Builder as EmailIntentBuilder
import app.util.EmailIntentHelper
import net.solrarel.app.R
import net.solrarel.common.ui.components.layout.BaseScaffoldLayout
import net.solrarel.common.ui.components.layout.GenericFullScreenLayout
import net.solrarel.common.ui.components.layout.GenericPadding
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.components.button.ButtonStyle
import net.solrarel.common.ui.components.text.TextStyle
import net.solrarel.common.ui.components.layout.BottomItemBuilder

/**
 * Entry point that draws the success screen with its default Hilt-provided view model.
 */
@Composable
fun CloseAccountSuccessFragmentScreen() {
    CloseAccountSuccessScreen()
}

@Composable
fun CloseAccountSuccessScreen(
    viewModel: CloseAccountSuccessViewModel = hiltViewModel(),
) {
    // Observing with the lifecycle owner means LiveData delivers events only while the owner is
    // active and drops the observer once it is destroyed.
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    val resources = LocalContext.current.resources
    // Reading through the delegate reads state.value, so any write to the view model's state
    // recomposes this function.
    val state by viewModel.state
    // Keyed on Unit, the effect runs once each time the screen enters composition, so
    // recomposition adds no extra observers.
    LaunchedEffect(Unit) {
        viewModel.event.observe(lifecycleOwner) {
            when (it) {
                // Only this event type is handled, and any other event is ignored.
                CloseAccountSuccessOpenEmail.INSTANCE -> {
                    // Builds an email intent with the support address appended and hands it to the
                    // helper, which shows the user a choice of mail apps.
                    EmailIntentHelper.openEmailChooser(
                        context = context,
                        intent = EmailIntentBuilder()
                            .append("support@company.example"),
                    )
                }
            }
        }
    }

    BaseScaffoldLayout(topBar = {}) {
        // isLoading comes from the view model's state, which logout callbacks change.
        GenericFullScreenLayout(isLoading = state.isLoading, contentBlock = {
            showTitle(title = resources.getString(R.string.close_account_success_title))
            showImage(image = R.drawable.ic_verify_identity)
            showDescription(
                text = resources.getString(R.string.close_account_success_description),
                textStyle = TextStyle.GENERIC_FULLSCREEN_LAYOUT_SUBTITLE_MEDIUM,
                padding = GenericPadding(
                    bottom = Dimens.DimensSpacing.spacing16,
                ),
            )
            showDescription(
                text = resources.getString(R.string.close_account_success_info),
                textStyle = TextStyle.GENERIC_FULLSCREEN_LAYOUT_SUBTITLE,
            )
            showButton(
                label = resources.getString(R.string.close_account_success_feedback_action),
                style = ButtonStyle.BUTTON_FILLED_PRIMARY_LARGE,
                padding = GenericPadding(
                    bottom = Dimens.DimensSpacing.spacing16,
                ),
            ) {
                // The click only emits an event, and the observer above makes the Android call
                // with the composition's context.
                viewModel.emitFeedbackEvent()
            }
            showButton(
                label = resources.getString(R.string.close_account_success_done_action),
                style = ButtonStyle.BUTTON_OUTLINED_PRIMARY,
                onClick = {
                    viewModel.logout()
                },
            )
        })
    }
}

/** The full-screen layout filled by contentBlock; the image is hidden while isLoading. */
@Composable
private fun GenericFullScreenLayout(isLoading: Boolean, contentBlock: BottomItemBuilder.() -> Unit) =
    GenericFullScreenLayout(isLoading = isLoading, builder = contentBlock)

/** An image; image is the drawable resource. */
private fun BottomItemBuilder.showImage(image: Int) = showImage(drawableId = image)

/** A button labelled label in style below the content, with padding around it. */
private fun BottomItemBuilder.showButton(
    label: String,
    style: ButtonStyle,
    padding: GenericPadding = GenericPadding(),
    onClick: () -> Unit,
) = showButton(text = label, style = style, padding = padding, onClick = onClick)
