/*
 * Renders a screen that lists items the user can check, lets them pick a currency from a bottom
 * sheet, shows a summary of the selection and confirms it with a bottom button. All displayed data
 * comes from the view model's state, and each user action goes back as a call on the view model.
 * One-off events from viewModel.events either close the screen through the listener or hide the
 * sheet. Whether the sheet is open is held only in a local saveable flag, not in the view model
 * state.
 */
package net.solrarel.common.portfolio.normetec

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import net.solrarel.common.DrawableResourceIds
import net.solrarel.app.R
import net.solrarel.common.extensions.addPlaceholderItem
import net.solrarel.common.extensions.stringResource
import net.solrarel.common.portfolio.normetec.components.NormeTecBanner
import net.solrarel.common.portfolio.normetec.components.NormeTecHeader
import net.solrarel.common.portfolio.normetec.components.NormeTecItemView
import net.solrarel.common.portfolio.normetec.components.NormeTecSummary
import net.solrarel.common.ui.components.bottomsheet.BottomSheet
import net.solrarel.common.ui.components.bottomsheet.GenericBottomSheetList
import net.solrarel.common.ui.components.button.AppButton
import net.solrarel.common.ui.components.dialog.GenericResponseDialog
import net.solrarel.common.ui.components.layout.AppListWithBottomLayout
import net.solrarel.common.ui.components.layout.BaseScaffoldLayout
import net.solrarel.common.ui.components.layout.EmptyScreenView
import net.solrarel.common.ui.components.progressbar.AppProgressBar
import net.solrarel.common.ui.components.topbar.AppTopBarMain
import net.solrarel.common.ui.theme.Dimens

/**
 * Passes its view model through explicitly, so the default viewModel() parameter of NormeTecScreen
 * is not used on this path.
 */
@Composable
fun NormeTecFragmentScreen(
    viewModel: NormeTecViewModel,
    navController: NormeTecListener,
) {
    NormeTecScreen(navController = navController, viewModel = viewModel)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NormeTecScreen(
    navController: NormeTecListener,
    viewModel: NormeTecViewModel = viewModel(),
) {
    // Delegated read of the view model's state, so every field used below recomposes the screen
    // when the state changes.
    val state by viewModel.state
    val lifecycleOwner = LocalLifecycleOwner.current
    // rememberSaveable keeps the open flag across configuration changes. It is written from three
    // places: the header's picker click, the AddSuccessEvent handler and a currency choice in the
    // sheet.
    val showBottomSheet = rememberSaveable { mutableStateOf(false) }
    // With skipPartiallyExpanded set to true, the sheet opens straight to full height with no
    // half-open stop.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Keyed on Unit, so the observer is registered once when this screen enters composition, not
    // on each recomposition. The observation is tied to the current lifecycleOwner.
    LaunchedEffect(Unit) {
        viewModel.events.observe(lifecycleOwner) {
            when (it) {
                // Closing from the view model takes the same route as the top bar's back button.
                NormeTecSealed.NormeTecCloseScreen -> {
                    navController.onConfirm()
                }

                // A successful add only hides the currency sheet. The list content itself changes
                // through the state.
                NormeTecSealed.AddSuccessEvent -> {
                    showBottomSheet.value = false
                }
            }
        }
    }

    // The content slot draws the list with its bottom button, then the currency sheet, the
    // response dialog and the progress bar. The dialog is shown while state.responseDialog is
    // non-null, and its action calls onPopupDismissed. The progress bar appears only when loading
    // and in ContentState, so loading during InitState or EmptyState shows no bar.
    BaseScaffoldLayout(
        topBar = {
            AppTopBarMain(
                title = stringResource(resource = R.string.convert_dust_title),
                onBackClick = { navController.onConfirm() },
            )
        },
        content = {
            AppListWithBottomLayout(
                listContent = {
                    item {
                        // state.isInit is passed to the banner, header, rows, summary and button
                        // alike.
                        NormeTecBanner(
                            disclaimerText = stringResource(resource = R.string.convert_dust_disclaimer),
                            isInit = state.isInit
                        )
                        Spacer(modifier = Modifier.height(Dimens.DimensSpacing.spacing24))
                    }

                    item {
                        // Clicking the picker only sets the local sheet flag. The options shown
                        // come from state.availableCurrencies, and a choice sends the option id to
                        // onCurrencySelected and then closes the sheet.
                        NormeTecHeader(
                            isInit = state.isInit,
                            selectedCurrencyCode = state.selectedCurrencyCode,
                            showCurrencyPicker = state.showCurrencyPicker,
                            onCurrencyPickerClicked = { showBottomSheet.value = true },
                        )
                        Spacer(modifier = Modifier.height(Dimens.DimensSpacing.spacing16))
                    }

                    when (state.screenState) {
                        NormeTecScreenState.InitState -> {
                            // While in InitState, placeholder rows take the place of the item
                            // list.
                            addPlaceholderItem()
                        }

                        NormeTecScreenState.ContentState -> {
                            // Keying rows by item.key keeps each row's identity when the list
                            // changes, and Compose's lazy list requires these keys to be unique. A
                            // checkbox change is only reported to the view model, so the row shows
                            // the new check only through updated state.
                            this.items(state.items, { item -> item.key }) { assetItem ->
                                NormeTecItemView(
                                    isInit = state.isInit,
                                    assetItem = assetItem,
                                    onCheckedChanged = { checkedItem, isChecked ->
                                        viewModel.onItemSelected(checkedItem, isChecked)
                                    },
                                )
                            }
                            // Added after the last row, so the summary appears only when items are
                            // shown.
                            item {
                                Spacer(modifier = Modifier.height(Dimens.DimensSpacing.spacing16))
                                NormeTecSummary(
                                    countdownText = state.countdownText,
                                    numberOfSelectedAssets = state.numberOfSelectedAssets,
                                    sumOfSelectedAmount = state.sumOfSelectedAmount,
                                    isInit = state.isInit,
                                )
                            }
                        }

                        NormeTecScreenState.EmptyState -> {
                            item {
                                // The title comes from the state, while the description is a fixed
                                // string resource.
                                EmptyScreenView(
                                    drawableResId = DrawableResourceIds.ic_no_results_found,
                                    title = state.emptyListTitle,
                                    subtitle = stringResource(resource = R.string.convert_dust_empty_view_description)
                                )
                            }
                        }
                    }
                },
                bottomContent = {
                    if (state.isActionButtonVisible) {
                        // Visibility and enablement are separate flags, so the button can be shown
                        // disabled. A click hands confirmation of the checked items to the view
                        // model.
                        AppButton(
                            modifier = Modifier.fillMaxWidth(),
                            title = state.actionButtonText,
                            isEnabled = state.isActionEnabled,
                            isInit = state.isInit,
                            onClick = { viewModel.confirmSelectedItems() }
                        )
                    }
                }
            )
            BottomSheet(
                isVisible = showBottomSheet,
                sheetState = bottomSheetState,
                sheetContent = {
                    GenericBottomSheetList(
                        title = stringResource(R.string.convert_dust_select_currency_dialog_title),
                        options = state.availableCurrencies,
                        onItemSelected = {
                            viewModel.onCurrencySelected(it.id)
                            showBottomSheet.value = false
                        },
                    )
                },
            ) {}
            GenericResponseDialog(
                show = state.responseDialog != null,
                genericResponseData = state.responseDialog,
                onActionClick = { viewModel.onPopupDismissed() },
            )
            AppProgressBar(
                isVisible = state.isLoading && state.screenState == NormeTecScreenState.ContentState,
            )
        },
    )
}
