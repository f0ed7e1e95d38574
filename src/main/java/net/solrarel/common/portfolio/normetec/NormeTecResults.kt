package net.solrarel.common.portfolio.normetec

import net.solrarel.commondomain.model.DustLiquidationCurrencyItem
import net.solrarel.commondomain.model.DustLiquidationQuoteItem
import net.solrarel.commondomain.usecase.GetDustLiquidationQuotes
import net.solrarel.commondomain.usecase.dustliquidation.ConfirmDustLiquidation
import net.solrarel.commondomain.usecase.dustliquidation.LoadDustLiquidationData
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.dustliquidation.DustLiquidationConfirm
import normetec.NormeTecAssetItem
import normetec.NormeTecCurrencyItem

/**
 * The dust liquidation results under the names the convert-dust view model reads.
 */
val LoadDustLiquidationData.LoadResult.currentCurrency: Currency
    get() = selectedCounterCurrency

val LoadDustLiquidationData.LoadResult.assetList: List<DustLiquidationCurrencyItem>
    get() = availableCurrencies

val GetDustLiquidationQuotes.QuotesResult.currentCurrency: Currency
    get() = selectedCounterCurrency

val GetDustLiquidationQuotes.QuotesResult.quoteList: List<DustLiquidationQuoteItem>
    get() = items

/**
 * Seconds the quotes stay valid.
 */
val GetDustLiquidationQuotes.QuotesResult.expirationTime: Long
    get() = validFor

val ConfirmDustLiquidation.ConfirmResult.dustLiquidationConfirm: DustLiquidationConfirm?
    get() = data

/**
 * Whether the asset is ticked for conversion.
 */
var NormeTecAssetItem.isSelected: Boolean
    get() = selected
    set(value) {
        selected = value
    }

fun NormeTecCurrencyItem.Companion.create(
    name: String,
    code: String,
    logoUrl: String,
    isSelected: Boolean,
): NormeTecCurrencyItem = create(name = name, code = code, logo = logoUrl, isItemSelected = isSelected)

/**
 * Copies the state under the names the view model uses: the convert button (enabled, visible,
 * title), the empty view title, the selection total and count, the quote countdown and expiry, the
 * currency list and picker, and the popup.
 */
fun NormeTecState.copy(
    screenState: NormeTecScreenState = this.screenState,
    isLoading: Boolean = this.isLoading,
    items: androidx.compose.runtime.snapshots.SnapshotStateList<NormeTecAssetItem> = this.items,
    currencies: List<NormeTecCurrencyItem> = availableCurrencies,
    isSearchButtonVisible: Boolean = showCurrencyPicker,
    isConvertButtonEnabled: Boolean = isActionEnabled,
    isConvertButtonVisible: Boolean = isActionButtonVisible,
    selectedCurrencyCode: String = this.selectedCurrencyCode,
    buttonTitle: String = actionButtonText,
    emptyViewTitle: String = emptyListTitle,
    totalAmount: String = sumOfSelectedAmount,
    selectedCount: Int = numberOfSelectedAssets,
    expirationSeconds: String = countdownText,
    expirationTime: Long = validFor,
    popup: NormeTecDialog? = responseDialog,
): NormeTecState = copy(
    screenState = screenState,
    isLoading = isLoading,
    items = items,
    availableCurrencies = currencies,
    showCurrencyPicker = isSearchButtonVisible,
    isActionEnabled = isConvertButtonEnabled,
    isActionButtonVisible = isConvertButtonVisible,
    selectedCurrencyCode = selectedCurrencyCode,
    actionButtonText = buttonTitle,
    emptyListTitle = emptyViewTitle,
    sumOfSelectedAmount = totalAmount,
    numberOfSelectedAssets = selectedCount,
    countdownText = expirationSeconds,
    validFor = expirationTime,
    responseDialog = popup,
)

/**
 * Seconds the current quotes stay valid.
 */
val NormeTecState.expirationTime: Long
    get() = validFor

val NormeTecState.popup: NormeTecDialog?
    get() = responseDialog
