/*
 * Internal composable overloads that keep the convert-dust screen's own argument names and forward
 * each call unchanged to the shared component of the same name, renaming parameters on the way
 * (title to titleText, isInit to isLoading, options to items). They hold no state and add no
 * logic: each calls its target once and passes every argument through. The inner calls name the
 * target's parameters, not the wrapper's, which keeps them resolving to the component instead of
 * back to the wrapper.
 */
package net.solrarel.common.portfolio.normetec

import androidx.annotation.DrawableRes
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import net.solrarel.app.search.SearchItem
import normetec.NormeTecAssetItem
import net.solrarel.common.portfolio.normetec.components.NormeTecBanner
import net.solrarel.common.portfolio.normetec.components.NormeTecHeader
import net.solrarel.common.portfolio.normetec.components.NormeTecItemView
import net.solrarel.common.portfolio.normetec.components.NormeTecSummary
import net.solrarel.common.ui.components.bottomsheet.BottomSheet
import net.solrarel.common.ui.components.bottomsheet.GenericBottomSheetList
import net.solrarel.common.ui.components.button.AppButton
import net.solrarel.common.ui.components.layout.AppListWithBottomLayout
import net.solrarel.common.ui.components.layout.EmptyScreenView
import net.solrarel.common.ui.components.progressbar.AppProgressBar
import net.solrarel.common.ui.components.topbar.AppTopBarMain

/*
 * The components as the convert-dust screen calls them. isInit is the screen's first load, while
 * the rows shimmer.
 */

@Composable
internal fun AppTopBarMain(title: String, onBackClick: () -> Unit) =
    AppTopBarMain(titleText = title, onNavigationClick = onBackClick)

/**
 * listContent has LazyListScope as its receiver, so it declares list items for the layout's lazy
 * list rather than composing them directly.
 */
@Composable
internal fun AppListWithBottomLayout(
    listContent: LazyListScope.() -> Unit,
    bottomContent: @Composable () -> Unit,
) = AppListWithBottomLayout(content = listContent, bottomContent = bottomContent)

@Composable
internal fun NormeTecBanner(disclaimerText: String, isInit: Boolean) =
    NormeTecBanner(text = disclaimerText, isLoading = isInit)

/**
 * showCurrencyPicker passes through under its own name; only the click handler is renamed, to
 * onShowCurrencyPicker.
 */
@Composable
internal fun NormeTecHeader(
    isInit: Boolean,
    selectedCurrencyCode: String,
    showCurrencyPicker: Boolean,
    onCurrencyPickerClicked: () -> Unit,
) = NormeTecHeader(
    isLoading = isInit,
    currencyCode = selectedCurrencyCode,
    showCurrencyPicker = showCurrencyPicker,
    onShowCurrencyPicker = onCurrencyPickerClicked,
)

/**
 * onCheckedChanged becomes onItemClick, so an item click reports the tapped item together with a
 * Boolean.
 */
@Composable
internal fun NormeTecItemView(
    isInit: Boolean,
    assetItem: NormeTecAssetItem,
    onCheckedChanged: (NormeTecAssetItem, Boolean) -> Unit,
) = NormeTecItemView(isLoading = isInit, item = assetItem, onItemClick = onCheckedChanged)

/**
 * countdownText is the already formatted String, handed over as countdownSeconds; the state's Long
 * validFor plays no part here.
 */
@Composable
internal fun NormeTecSummary(
    countdownText: String,
    numberOfSelectedAssets: Int,
    sumOfSelectedAmount: String,
    isInit: Boolean,
) = NormeTecSummary(
    countdownSeconds = countdownText,
    numberOfAssets = numberOfSelectedAssets,
    sumOfSelectedAmount = sumOfSelectedAmount,
    isLoading = isInit,
)

@Composable
internal fun EmptyScreenView(@DrawableRes drawableResId: Int, title: String, subtitle: String) =
    EmptyScreenView(image = drawableResId, title = title, subtitle = subtitle)

/**
 * isInit becomes the button's isLoading, so the button shows its loading look during the first
 * load while isEnabled still decides whether it can be pressed.
 */
@Composable
internal fun AppButton(
    modifier: Modifier,
    title: String,
    isEnabled: Boolean,
    isInit: Boolean,
    onClick: () -> Unit,
) = AppButton(modifier = modifier, text = title, isEnabled = isEnabled, isLoading = isInit, onClick = onClick)

/**
 * isVisible is a MutableState handed over as show, so the sheet and the caller share one state
 * object and either side's writes are seen by the other; the opt-in is needed because SheetState
 * is experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BottomSheet(
    isVisible: MutableState<Boolean>,
    sheetState: SheetState,
    sheetContent: @Composable () -> Unit,
    onDismiss: () -> Unit,
) = BottomSheet(show = isVisible, sheetState = sheetState, sheetContent = sheetContent, onDismiss = onDismiss)

/**
 * onItemSelected receives the SearchItem the user chose from options.
 */
@Composable
internal fun GenericBottomSheetList(
    title: String,
    options: List<SearchItem>,
    onItemSelected: (SearchItem) -> Unit,
) = GenericBottomSheetList(title = title, items = options, onItemSelect = onItemSelected)

@Composable
internal fun AppProgressBar(isVisible: Boolean) = AppProgressBar(show = isVisible)
