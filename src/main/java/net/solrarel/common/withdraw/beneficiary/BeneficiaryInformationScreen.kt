/*
 * Renders the withdrawal beneficiary form as a scrolling list built from the view model's UI
 * state. Field input, date picks and the continue tap go to the view model, while back, link and
 * navigation requests go to the navigation object. On first composition the screen registers
 * result listeners on the navigator and observes the view model's navigation events, turning each
 * event into a navigator call. Each entry in state.fields is drawn by its concrete type, then an
 * optional banner is shown, and the continue button ends the list.
 */
package net.solrarel.common.withdraw.beneficiary

import android.app.DatePickerDialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.hilt.navigation.compose.hiltViewModel

import beneficiary.BeneficiaryInfoItem
import beneficiary.BeneficiarySelectorItem
import beneficiary.BeneficiaryTypedItem
import beneficiary.BeneficiaryTextField

import java.util.Calendar

import net.solrarel.app.R
import net.solrarel.common.extensions.toStringResource
import net.solrarel.common.ui.components.banner.BannerMedium
import net.solrarel.common.ui.components.banner.BannerStyles
import net.solrarel.common.ui.components.button.AppButton
import net.solrarel.common.ui.components.button.OutlinedButtonStyles
import net.solrarel.common.ui.components.layout.BaseScaffoldLayout
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.components.topbar.AppBar
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.bannerMessage as bodyMedium
import net.solrarel.common.withdraw.beneficiary.components.BeneficiaryDateItem
import net.solrarel.common.withdraw.beneficiary.components.BeneficiarySelector
import net.solrarel.common.withdraw.beneficiary.components.BeneficiarySelectorField
import net.solrarel.common.withdraw.beneficiary.components.BeneficiaryTextFieldItem

@Composable
fun BeneficiaryInformationScreen(
    navController: BeneficiaryInformationView,
    viewModel: BeneficiaryInformationViewModel = hiltViewModel(),
) {
    // Delegated read of the Compose state, so each new uiState value recomposes the screen with
    // the new fields, banner and button flags.
    val state by viewModel.uiState
    // Remembered so the scroll position survives recomposition when the field list changes.
    val listState = rememberLazyListState()
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    val keyboard = LocalSoftwareKeyboardController.current

    // Keyed on Unit, so the listeners and the observer are registered once when the screen enters
    // composition, not again on each recomposition.
    LaunchedEffect(Unit) {
        navController.setSearchResultListener {
            // The completion callback is empty, so this screen takes no further action after the
            // view model handles a search result.
            viewModel.onSearchResult(it) {}
        }
        navController.setTextResultListener {
            viewModel.onTextResult(it)
        }
        // Only these three destination types are acted on; each maps to one navigator call.
        viewModel.navigationEvent.observe(lifecycleOwner) { destination ->
            when (destination) {
                is GenericSearch -> {
                    // The keyboard controller may be null, in which case hiding is skipped and the
                    // search still opens.
                    keyboard?.hide()
                    navController.openGenericSearch(destination)
                }

                is AddNewExchange -> { navController.openAddNewExchange(destination) }
                is ShowPreviewWithdrawal -> { navController.openPreviewWithdrawal(destination) }
            }
        }
    }

    // Today's date is the dialog's initial selection. Calendar months are zero-based, so on 3
    // March month is 2, which is the form DatePickerDialog expects.
    val calendar = Calendar.getInstance()
    val year = calendar.get(Calendar.YEAR)
    val month = calendar.get(Calendar.MONTH)
    val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)

    // A new dialog is built on each recomposition but is only shown when a date item is tapped.
    // The lambda's year, month and day shadow the outer values and carry the picked date.
    val datePicker = DatePickerDialog(
        context,
        R.style.AppDatePickerTheme,
        { _, year, month, day ->
            val newCal = Calendar.getInstance()
            // Only the date fields are set, so the hour, minute and second from getInstance
            // remain. The month stays zero-based, exactly as the dialog delivered it.
            newCal.set(year, month, day)
            viewModel.onDateSet(newCal)
        },
        year, month, dayOfMonth
    )

    // Content insets are zeroed because the top bar pads for the status bar itself. The column
    // consumes the scaffold padding so its children do not apply it a second time.
    BaseScaffoldLayout(
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        topBar = {
            AppBar(
                modifier = Modifier
                    .windowInsetsPadding(WindowInsets.statusBars),
                screenTitle = R.string.beneficiary_information_title.toStringResource(),
                onNavigationClick = { navController.navigateBack() },
            )
        }
    ) { scaffoldPadding ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .consumeWindowInsets(scaffoldPadding)
        ) {

            // imePadding shrinks the list while the keyboard is open, so the lower fields and the
            // continue button can still be scrolled into view.
            LazyColumn(
                state = listState,
                modifier = Modifier
                    .padding(horizontal = Dimens.Spacing.medium)
                    .imePadding()
                    .fillMaxWidth()
            ) {
                item {
                    Spacer(modifier = Modifier.height(Dimens.Spacing.medium))
                }
                // A spacer follows every field, including types matched by the else branch, which
                // draw nothing but still leave a gap.
                items(state.fields) { beneficiaryItem ->
                    when (beneficiaryItem) {
                        is BeneficiarySelectorItem ->
                            BeneficiarySelector(
                                beneficiaryItem.title,
                                beneficiaryItem.items
                            ) { optionItem ->
                                viewModel.onOptionSelected(optionItem)
                            }

                        is BeneficiaryInfoItem ->
                            BeneficiaryDateItem(beneficiaryItem.title, beneficiaryItem.value) {
                                // Every date item opens the same dialog, and onDateSet receives no
                                // key, so which field the date fills is decided inside the view
                                // model.
                                datePicker.show()
                            }

                        is BeneficiaryTypedItem ->
                            BeneficiarySelectorField(beneficiaryItem.value, beneficiaryItem.title) {
                                // Typed selectors report their key, while text fields report their
                                // id together with the new text.
                                viewModel.onSelectorClick(beneficiaryItem.key)
                            }

                        is BeneficiaryTextField ->
                            BeneficiaryTextFieldItem(beneficiaryItem.title, beneficiaryItem.value) { text ->
                                viewModel.onTextChanged(beneficiaryItem.id, text)
                            }

                        else -> Unit
                    }
                    Spacer(modifier = Modifier.height(Dimens.Spacing.medium))
                }
                // The banner item is added only when state.banner is non-null. An alert of any
                // other type renders only the trailing spacer.
                state.banner?.let { banner ->
                    item {
                        when (banner) {
                            is BeneficiaryAlert.WhitelistAddress ->
                                BannerMedium(
                                    modifier = Modifier.fillMaxWidth(),
                                    style = BannerStyles.information,
                                    title = banner.title
                                ) {
                                    // The description, a gap and the action button are stacked
                                    // inside the information banner.
                                    Column {
                                        AppText(
                                            text = banner.description,
                                            style = AppTheme.typography.bodyMedium.copy(
                                                color = AppTheme.colors.semantic.text.primary
                                            )
                                        )
                                        Spacer(modifier = Modifier.height(Dimens.Spacing.medium))
                                        // The link comes from the banner data and is opened
                                        // through the navigator, not the view model.
                                        AppButton(
                                            text = banner.buttonText,
                                            style = OutlinedButtonStyles.secondary(),
                                            onClick = { navController.openLink(banner.link) }
                                        )
                                    }
                                }

                            is BeneficiaryAlert.ThirdPartyWalletError ->
                                BannerMedium(
                                    modifier = Modifier.fillMaxWidth(),
                                    style = BannerStyles.warning,
                                    title = banner.title
                                ) {
                                    // The warning banner shows only its description and offers no
                                    // action.
                                    AppText(
                                        text = banner.description,
                                        style = AppTheme.typography.bodyMedium.copy(
                                            color = AppTheme.colors.semantic.text.primary
                                        )
                                    )
                                }

                            else -> Unit
                        }
                        Spacer(modifier = Modifier.height(Dimens.Spacing.medium))
                    }
                }
                // The continue button is always the last item. Its enabled and loading flags come
                // from state, and the keyboard is hidden before the view model handles the tap.
                item {
                    AppButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = R.string.beneficiary_information_action.toStringResource(),
                        enabled = state.isButtonEnabled,
                        isLoading = state.isLoading,
                        onClick = {
                            keyboard?.hide()
                            viewModel.onContinueClick()
                        }
                    )
                }
            }
        }
    }
}
