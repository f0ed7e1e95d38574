/*
 * Builds the Compose screen where the user types a password twice to close the account. Field
 * edits and the submit tap go to CloseAccountPasswordViewModel, and its state sets the field
 * texts, the confirm error, the loading flag and whether the button is enabled. One-off events
 * from the view model are observed once. They become listener calls for submit or cancel, or
 * error-dialog parameters held in local state. The dialog's visibility comes from the view model's
 * dialogType, while its content comes from that local value, so both must be set for a filled
 * dialog.
 */
package net.solrarel.common.settings.closeaccount.password

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.hilt.navigation.compose.hiltViewModel
import net.solrarel.app.R
import net.solrarel.common.ui.components.button.AppButton
import net.solrarel.common.ui.components.button.FilledButtonStyles
import net.solrarel.common.ui.components.dialog.DialogParams
import net.solrarel.common.ui.components.dialog.GenericResponseDialog
import net.solrarel.common.ui.components.layout.BaseScaffoldLayout
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.components.textfield.AppTextFieldPassword
import net.solrarel.common.ui.components.textfield.TextFieldStyles
import net.solrarel.common.ui.components.topbar.AppTopBarMain
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.genericFullscreenLayoutTitle
import app.files.AppFileProviderImpl
import net.solrarel.common.ui.components.button.AppButtonStyle
import net.solrarel.common.ui.components.textfield.AppTextFieldStyle

/**
 * Entry point that only forwards the listener, so the inner screen gets its default Hilt view
 * model.
 */
@Composable
fun CloseAccountPasswordFragmentScreen(navController: CloseAccountPasswordListener) {
    CloseAccountPasswordScreen(navController = navController)
}

/**
 * viewModel defaults to hiltViewModel(), so callers such as tests can pass their own instance.
 */
@Composable
fun CloseAccountPasswordScreen(
    navController: CloseAccountPasswordListener,
    viewModel: CloseAccountPasswordViewModel = hiltViewModel()
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Every use below reads state.value at that point rather than a copy taken here.
    val state = viewModel.state

    val resources = LocalContext.current.resources
    // A new instance is built on each recomposition. The observer below keeps the one from the
    // composition where the effect started.
    val resourceProvider = AppFileProviderImpl(LocalContext.current)
    // Holds the content of the error dialog. It stays null until the first ShowErrorDialog event,
    // and each later error replaces it.
    var responseDialog: DialogParams? by remember {
        mutableStateOf(null)
    }

    // Keyed on Unit, so the effect starts once per entry into composition. The lambda captures
    // lifecycleOwner, navController and resourceProvider from that composition.
    LaunchedEffect(Unit) {
        // The observer is tied to lifecycleOwner. Navigation and error dialogs happen only here,
        // never directly from the UI callbacks below.
        viewModel.events.observe(lifecycleOwner) { event ->
            when (event) {
                // Submitted and Cancelled are matched by equality with their INSTANCE values,
                // while errors are matched by type and carry a message.
                CloseAccountPasswordSubmitted.INSTANCE -> {
                    navController.onSubmit()
                }
                CloseAccountPasswordCancelled.INSTANCE -> {
                    navController.onCancel()
                }
                is ShowErrorDialog -> {
                    // Assigning this state triggers a recomposition. Whether the dialog shows
                    // still depends on state.value.dialogType.
                    responseDialog = CloseAccountPasswordErrorDialog(
                        resourceProvider = resourceProvider,
                        errorMessage = event.errorMessage
                    )
                }
            }
        }
    }

    // The title is empty. The back icon calls dismissDialog on the view model instead of the
    // listener, so leaving the screen must come back as an event.
    BaseScaffoldLayout(topBar = {
        AppTopBarMain(title = "", onIconClick = {
            viewModel.dismissDialog()
        })
    }, content = { padding ->
        Column(
            modifier = Modifier.padding(
                start = Dimens.Spacing.horizontal,
                end = Dimens.Spacing.horizontal,
                bottom = Dimens.Spacing.large
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Scrollable form area taking the remaining height above the button
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
            ) {
                // The title text is read through resources.getString rather than stringResource.
                AppText(
                    text = resources.getString(R.string.close_account_password_title),
                    style = AppTheme.typography.genericFullscreenLayoutTitle,
                    modifier = Modifier.padding(bottom = Dimens.Spacing.large)
                )

                // This field only shows what the view model stores in state.password. If
                // onPasswordChanged does not write the value back, typing has no visible effect.
                AppTextFieldPassword(
                    placeholder = stringResource(id = R.string.close_account_password_field_placeholder),
                    text = state.value.password,
                    modifier = Modifier.fillMaxWidth().padding(bottom = Dimens.Spacing.medium),
                    isLoading = state.value.isLoading,
                    style = TextFieldStyles.primary(),
                    onValueChange = viewModel::onPasswordChanged,
                    imeAction = ImeAction.Next,
                )

                // The error appears only when passwordConfirmError is neither null nor empty. For
                // example, "" and null both give showPasswordChecklist false, so no message and no
                // error styling.
                AppTextFieldPassword(
                    placeholder = stringResource(id = R.string.close_account_password_field_confirm_placeholder),
                    text = state.value.passwordConfirm,
                    modifier = Modifier.fillMaxWidth(),
                    isLoading = state.value.isLoading,
                    style = TextFieldStyles.primary(),
                    onValueChange = viewModel::onPasswordConfirmChanged,
                    errorText = state.value.passwordConfirmError,
                    imeAction = ImeAction.Done,
                    showPasswordChecklist = !state.value.passwordConfirmError.isNullOrEmpty()
                )
            }

            // This column sits below the weighted scroll area, so the button stays at the bottom
            // however long the form grows.
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Enabled only when isActionEnabled is true and no load is running. While
                // isLoading is true the button is disabled whatever isActionEnabled says, which
                // blocks a second submit.
                AppButton(
                    text = resources.getString(R.string.close_account_password_done_action),
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !state.value.isLoading && state.value.isActionEnabled,
                    isLoading = state.value.isLoading,
                    style = FilledButtonStyles.primary(),
                    onClick = viewModel::submitCloseAccount
                )
            }
        }

        GenericResponseDialog(
            show = state.value.dialogType != null,
            genericResponseData = responseDialog,
            onDismissed = viewModel::clearFieldsOnError,
            onActionClick = viewModel::verifyDialogType
        )
    })
}

/** The top bar of this screen: title in the middle, the back button runs onIconClick. */
@Composable
private fun AppTopBarMain(title: String, onIconClick: () -> Unit) =
    AppTopBarMain(titleText = title, onNavigationClick = onIconClick)

/** The style of this screen's password fields. */
@Composable
private fun TextFieldStyles.Companion.primary(): AppTextFieldStyle = TextFieldStyles.Default

/**
 * A password field with placeholder as its label. When showPasswordChecklist is set the field is
 * marked as failing and errorText is shown under it.
 */
@Composable
private fun AppTextFieldPassword(
    placeholder: String,
    text: String,
    modifier: Modifier,
    isLoading: Boolean,
    style: AppTextFieldStyle,
    onValueChange: (String) -> Unit,
    imeAction: ImeAction,
    errorText: String? = null,
    showPasswordChecklist: Boolean = false,
) = AppTextFieldPassword(
    label = placeholder,
    text = text,
    modifier = modifier,
    isLoading = isLoading,
    message = if (showPasswordChecklist) errorText else null,
    textFieldStyle = style,
    isError = showPasswordChecklist,
    imeAction = imeAction,
    onChange = onValueChange,
)

/** A button that is tappable only while enabled. */
@Composable
private fun AppButton(
    text: String,
    modifier: Modifier,
    enabled: Boolean,
    isLoading: Boolean,
    style: AppButtonStyle,
    onClick: () -> Unit,
) = AppButton(
    modifier = modifier,
    text = text,
    isEnabled = enabled,
    isLoading = isLoading,
    style = style,
    onClick = onClick,
)
