/*
 * Shows the close-account screen: a full-screen layout with a title, an image, a description and a
 * destructive close button, with a response dialog over it. Loading and dialog visibility come
 * from the view model's state, and the button and dialog clicks go back to the view model. The
 * view model answers with events that this screen turns into listener calls or into the warning
 * dialog's content. The dialog is shown whenever the state's dialogType is set, but its content
 * comes from the local responseDialog, which is filled only when the dismissed event arrives. The
 * top bar's back action calls onContinue on the listener.
 */
package net.solrarel.common.settings.closeaccount.root

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import net.solrarel.common.DrawableResourceIds
import net.solrarel.app.R
import net.solrarel.common.ui.components.dialog.DialogParams
import net.solrarel.common.ui.components.dialog.GenericResponseDialog
import net.solrarel.common.ui.components.layout.BaseScaffoldLayout
import net.solrarel.common.ui.components.layout.GenericFullScreenLayout
import net.solrarel.common.ui.components.topbar.AppTopBarMain
import app.files.AppFileProviderImpl
import net.solrarel.common.ui.components.text.TextStyle as AppTextStyle
import net.solrarel.common.ui.components.button.ButtonStyle
import net.solrarel.common.ui.components.layout.BottomItemBuilder

@Composable
fun CloseAccountFragmentScreen(navController: CloseAccountListener) {
    // Passes the listener through and lets the screen obtain its view model from Hilt by default.
    CloseAccountScreen(navController)
}

@Composable
fun CloseAccountScreen(
    navController: CloseAccountListener,
    viewModel: CloseAccountViewModel = hiltViewModel(),
) {
    val resources = LocalContext.current.resources
    val state = viewModel.state
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // Used only to build the warning dialog's content when the dismissed event arrives.
    val resourceProvider = AppFileProviderImpl(context)

    // Remembered so the dialog parameters survive recomposition; it stays null until the first
    // dismissed event.
    val responseDialog = remember { mutableStateOf<DialogParams?>(null) }

    // Routes one-shot view model events to navigation or the warning dialog
    LaunchedEffect(Unit) {
        // Because LaunchedEffect(Unit) runs once while the screen stays in composition, one
        // observer is registered. It is bound to lifecycleOwner, so LiveData removes it when that
        // lifecycle is destroyed.
        viewModel.event.observe(lifecycleOwner) {
            when (it) {
                // Rejected is posted only after the user acts on the warning dialog, so the screen
                // is left through onDismiss.
                CloseAccountRejected.INSTANCE -> navController.onDismiss()
                // Accepted means the check allowed deactivation, and the listener moves on through
                // onClose.
                CloseAccountAccepted.INSTANCE -> navController.onClose()
                // The view model sets dialogType before posting this event, so the dialog's show
                // flag is already true when its content is filled in here.
                CloseAccountDismissed.INSTANCE -> responseDialog.value = WarningDialog(resourceProvider)
            }
        }
    }

    // The dialog is placed in the same content slot, after the layout, so it draws over the
    // layout.
    BaseScaffoldLayout(
        topBar = {
            AppTopBarMain(navigationClickCallback = { navController.onContinue() })
        },
        content = { _ ->
            GenericFullScreenLayout(
                isLoading = state.value.isLoading,
                block = {
                    showTitle(text = resources.getString(R.string.close_account_title))
                    showImage(drawableId = DrawableResourceIds.ic_verify_identity)
                    showDescription(
                        text = resources.getString(R.string.close_account_description),
                        textStyle = AppTextStyle.GENERIC_FULLSCREEN_LAYOUT_SUBTITLE_MEDIUM,
                    )
                    showButton(
                        text = resources.getString(R.string.close_account_close_account_action),
                        buttonStyle = ButtonStyle.BUTTON_FILLED_DESTRUCTIVE
                    ) {
                        // The view model decides here between posting accepted and raising the
                        // warning, based on the canCloseAccount value from its check.
                        viewModel.onCloseClick()
                    }
                }
            )

            GenericResponseDialog(
                show = state.value.dialogType != null,
                genericResponseData = responseDialog.value,
                onActionClick = {
                    viewModel.dismissWarning()
                },
                onCloseClick = {
                    viewModel.dismissError()
                }
            )
        },
    )
}

/** The top bar of this screen: the back button runs navigationClickCallback. */
@Composable
private fun AppTopBarMain(navigationClickCallback: () -> Unit) =
    AppTopBarMain(onNavigationClick = navigationClickCallback)

/** The full-screen layout filled by block; the image is hidden while isLoading. */
@Composable
private fun GenericFullScreenLayout(isLoading: Boolean, block: BottomItemBuilder.() -> Unit) =
    GenericFullScreenLayout(isLoading = isLoading, builder = block)

/** A heading with no access id, in the default title style. */
private fun BottomItemBuilder.showTitle(text: String) = showTitle(title = text)

/** A button in buttonStyle below the content. */
private fun BottomItemBuilder.showButton(text: String, buttonStyle: ButtonStyle, onClick: () -> Unit) =
    showButton(text = text, style = buttonStyle, onClick = onClick)
