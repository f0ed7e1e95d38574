/*
 * Renders the personal-information settings screen from a view model's state. The screen shows six
 * labelled fields, a documents link and a contact-support button. The composable reads the view
 * model's Compose state and recomposes when it changes. Each field has its own visibility flag,
 * while all of them share one loading flag. The documents link sends its click back to the view
 * model. The close icon calls the caller's callback, and the support button goes through the root
 * navigation controller.
 */
package net.solrarel.app.settings.personalInformation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.viewmodel.compose.viewModel
import net.solrarel.app.R
import net.solrarel.app.NavigationController
import net.solrarel.app.settings.personalInformation.components.PersonalInfoField as render
import net.solrarel.app.settings.support.ContactSupportPayload
import net.solrarel.common.extensions.loadingPlaceholder
import net.solrarel.common.extensions.toStringResource
import net.solrarel.common.extensions.withTestTag
import net.solrarel.common.ui.components.button.AppButton
import net.solrarel.common.ui.components.layout.BaseScaffoldLayout
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.components.text.ClickableAppText
import net.solrarel.common.ui.components.topbar.AppBar
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.staticTextFieldTitle
import net.solrarel.common.ui.theme.info

/**
 * The model defaults to viewModel(), which scopes the instance to the nearest ViewModelStoreOwner
 * so it outlives recompositions and configuration changes. Tests or previews can pass their own
 * instance instead.
 */
@Composable
internal fun PersonalInformationScreen(
    onClose: () -> Unit,
    rootNavigationController: NavigationController,
    model: PersonalInformationViewModel = viewModel()
) {
    // This is a delegated read of a Compose State. Reading it during composition subscribes this
    // body, so any new state value recomposes the whole screen.
    val uiState: PersonalInformationState by model.state

    BaseScaffoldLayout(
        topBar = {
            AppBar(
                titleText = R.string.settings_personal_information.toStringResource(),
                onNavigationClick = { onClose() },
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(
                        horizontal = Dimens.Spacing.spacing24,
                    )
            ) {
                // The name render is an import alias for PersonalInfoField. Each call passes its
                // own visibility flag, title, value and test tag, but every call uses the same
                // uiState.isLoading, so all fields enter and leave loading together. UI tests find
                // these values by their test tags, so renaming a tag breaks those lookups.
                render(
                    isVisible = uiState.userIdVisible,
                    title = R.string.settings_personal_user_id.toStringResource(),
                    value = uiState.userId,
                    isLoading  = uiState.isLoading,
                    testTag = "user_id_value_label",
                )
                render(
                    isVisible = uiState.fullNameVisible,
                    title = R.string.settings_personal_full_name.toStringResource(),
                    value = uiState.fullName,
                    isLoading  = uiState.isLoading,
                    testTag = "full_name_value_label",
                )
                // The fields appear on screen in call order, so moving a call reorders the visible
                // list.
                render(
                    isVisible = uiState.dateOfBirthVisible,
                    title = R.string.settings_personal_date_of_birth.toStringResource(),
                    value = uiState.dateOfBirth,
                    isLoading  = uiState.isLoading,
                    testTag = "birth_date_value_label",
                )
                render(
                    isVisible = uiState.addressVisible,
                    title = R.string.settings_personal_address.toStringResource(),
                    value = uiState.address,
                    isLoading  = uiState.isLoading,
                    testTag = "address_value_label",
                )
                render(
                    isVisible = uiState.mobileNumberVisible,
                    title = R.string.settings_personal_mobile_number.toStringResource(),
                    value = uiState.mobileNumber,
                    isLoading  = uiState.isLoading,
                    testTag = "mobile_number_value_label",
                )
                render(
                    isVisible = uiState.emailVisible,
                    title = R.string.settings_personal_email.toStringResource(),
                    value = uiState.email,
                    isLoading  = uiState.isLoading,
                    testTag = "email_value_label",
                )

                // This section header ignores the loading flag, unlike the documents link below
                // it, so it stays as plain text while data loads.
                AppText(
                    text = R.string.settings_personal_sectionheader_documents.toStringResource(),
                    modifier = Modifier
                        .padding(
                            top = Dimens.Spacing.spacing16,
                            bottom = Dimens.Spacing.spacing6,
                        ),
                    style = AppTheme.typography.staticTextFieldTitle,
                )
                // The documents link takes the same shared loading flag as the fields. Its click
                // is handed to model.onDocumentsClicked, and this screen does no navigation of its
                // own for it.
                ClickableAppText(
                    modifier = Modifier
                        .loadingPlaceholder(uiState.isLoading)
                        .withTestTag("upload_docs_button"),
                    text = R.string.settings_personal_documentsuploads.toStringResource(),
                    onClick = { model.onDocumentsClicked() },
                )
                // fillMaxWidth is needed for TextAlign.Center to center the message across the
                // column. Without it the text would only be centered within its own wrapped width.
                AppText(
                    text = R.string.settings_personal_contact_support_message.toStringResource(),
                    modifier = Modifier
                        .padding(top = Dimens.Spacing.spacing8)
                        .fillMaxWidth(),
                    style = AppTheme.typography.info,
                    textAlign = TextAlign.Center,
                )
                // The support request goes to the root navigation controller rather than through
                // onClose. Its ContactSupportPayload carries the fixed literal "Personal
                // information". The button does not read the loading flag, so it can be pressed
                // before the data arrives.
                AppButton(
                    modifier = Modifier
                        .padding(top = Dimens.Spacing.spacing16)
                        .fillMaxWidth()
                        .withTestTag("contact_support_button"),
                    text = R.string.settings_contact_support.toStringResource(),
                    onClick = {
                        rootNavigationController.onSupportRequested(
                            ContactSupportPayload("Personal information")
                        )
                    },
                )
            }
        }
    )
}
