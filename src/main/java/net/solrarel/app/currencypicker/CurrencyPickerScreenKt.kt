/*
 * Renders a searchable, sectioned currency list from a view model's LiveData state and passes the
 * view model's one-off events on to the caller's callbacks. The composable reads state for the
 * toolbar title, the search field, the loading placeholders and the list sections. It sends search
 * text and item taps back to the view model. The view model answers with either a selected
 * currency code or an alert title and message, which go to the caller. The list or empty view is
 * drawn only once state carries data; until then just the toolbar and search field appear.
 */
package net.solrarel.app.currencypicker

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import net.solrarel.app.R
import net.solrarel.common.extensions.accessId
import net.solrarel.common.extensions.loadingPlaceholder
import net.solrarel.common.extensions.observeWithLifecycle
import net.solrarel.common.ui.components.layout.BaseScaffoldLayout
import net.solrarel.common.ui.components.layout.EmptyScreenView
import net.solrarel.common.ui.components.list.AssetHeaderView
import net.solrarel.common.ui.components.list.AssetSmallItemView
import net.solrarel.common.ui.components.list.ListItemContent
import net.solrarel.common.ui.components.textfield.AppTextField
import net.solrarel.common.ui.components.textfield.TextFieldStyles
import net.solrarel.common.ui.components.topbar.AppTopBarMain
import net.solrarel.common.ui.theme.Dimens

/**
 * The view model defaults to the Hilt-provided instance, so tests or previews can pass their own.
 */
@Composable
fun CurrencyPickerScreen(
    onClose: () -> Unit,
    onCurrencySelected: (String) -> Unit,
    onShowAlertDialog: (title: String, message: String) -> Unit,
    viewModel: CurrencyPickerViewModel = hiltViewModel(),
) {
    // Passed to observeWithLifecycle so event handling is tied to this screen's lifecycle owner
    // rather than to the composition.
    val lifecycleOwner = LocalLifecycleOwner.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // State is null until the LiveData first emits. Every read below uses safe calls, so at that
    // point the title is empty, the search field is disabled and no list is drawn.
    val state by viewModel.state.observeAsState()
    // Each event maps to one outward callback: CurrencySelectedEvent passes only its currency
    // code, and DisabledAlertEvent passes its title and message.
    viewModel.event.observeWithLifecycle(lifecycleOwner) { event ->
        when (event) {
            is CurrencySelectedEvent -> onCurrencySelected(event.currencyCode)
            is DisabledAlertEvent -> onShowAlertDialog(event.title, event.message)
        }
    }
    // The snackbar follows state.error alone, so it can show alongside loaded data or the empty
    // view.
    BaseScaffoldLayout(
        showSnackBar = state?.error != null,
        topBar = {
            AppTopBarMain(
                titleText = state?.data?.toolbarTitle.orEmpty(),
                titleAccessId = state?.data?.toolbarTitleAccessId.orEmpty(),
                onNavigationClick = {
                    keyboardController?.hide()
                    onClose()
                },
            )
        },
        content = {
            Column {
                Spacer(modifier = Modifier.size(Dimens.DimensSpacing.spacing12))
                // The field's text comes from state.data.searchQuery. Each keystroke goes to
                // filterCurrencies, and the field shows the new text only after the view model
                // publishes it back.
                AppTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimens.DimensSpacing.spacing20)
                        .accessId("search_input")
                        .loadingPlaceholder(state?.isLoading == true),
                    text = state?.data?.searchQuery ?: "",
                    label = stringResource(id = R.string.search_bar_placeholder),
                    textFieldStyle = TextFieldStyles.Default,
                    enabled = state != null && !state!!.isLoading,
                    startIcon = {
                        Icon(
                            Icons.Default.Search,
                            contentDescription = null,
                        )
                    },
                    onChange = viewModel::filterCurrencies,
                )
                // A local val lets the compiler smart-cast the data to non-null; the delegated
                // state property cannot be smart-cast.
                val data = state?.data
                if (data != null) {
                    // CurrencyPickerEventSecond instances and the CurrencyPickerEventFirst
                    // singleton both draw the list. EmptyScreenState draws the empty view, and any
                    // other screen state draws nothing under the search field.
                    when (val screenState = data.screenState) {
                        is CurrencyPickerEventSecond,
                        CurrencyPickerEventFirst.INSTANCE,
                        -> {
                            LazyColumn(
                                contentPadding = PaddingValues(vertical = Dimens.DimensSpacing.spacing20),
                            ) {
                                // Each section adds one header item, then its rows keyed by
                                // item.key. LazyColumn needs keys that are unique across all
                                // sections, and a duplicate key throws at runtime.
                                data.sections.forEach { (headerItem, items) ->
                                    item {
                                        AssetHeaderView(
                                            isLoading = state?.isLoading == true,
                                            isVisible = headerItem.isVisible,
                                            title = headerItem.title,
                                        )
                                    }
                                    items(
                                        items = items,
                                        key = { item -> item.key },
                                    ) { item ->
                                        // Selection is ignored until loaded data is present
                                        val onItemClick: (ListItemContent) -> Unit = {
                                            if (state?.isLoading == false) {
                                                // Comparing with == false means a null state blocks
                                                // selection as well as a loading one.
                                                viewModel.onCurrencySelected(item)
                                            }
                                        }

                                        // While loading, rows draw as placeholders and taps are
                                        // dropped by onItemClick above.
                                        AssetSmallItemView(
                                            isLoading = state?.isLoading == true,
                                            horizontalPadding = Dimens.DimensSpacing.spacing20,
                                            item = item,
                                            onItemClick = onItemClick,
                                        )
                                    }
                                }
                            }
                        }

                        is EmptyScreenState -> {
                            // The title is the message carried by the empty state, and the image
                            // is a fixed no-results drawable.
                            EmptyScreenView(
                                image = R.drawable.ic_no_results_found,
                                title = screenState.message,
                            )
                        }

                        else -> Unit
                    }
                }
            }
        },
    )
}
