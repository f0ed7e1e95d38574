/*
 * Holds everything the screen renders: phase, loading flag, asset items, currency choices, button
 * and label texts, selection summary, countdown and an optional result dialog. Every field has a
 * default, so NormeTecState() describes the initial screen.
 */
package net.solrarel.common.portfolio.normetec

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import normetec.NormeTecAssetItem
import normetec.NormeTecCurrencyItem

/**
 * items is a mutable SnapshotStateList, and copy is shallow, so the old and new states share the
 * same list instance.
 */
data class NormeTecState(
    val screenState: NormeTecScreenState = NormeTecScreenState.InitState,
    val isLoading: Boolean = false,
    val items: SnapshotStateList<NormeTecAssetItem> =
        NormeTecAssetItem.defaultItems().toMutableStateList(),
    val availableCurrencies: List<NormeTecCurrencyItem> = listOf(),
    val showCurrencyPicker: Boolean = false,
    val isActionEnabled: Boolean = false,
    val isActionButtonVisible: Boolean = false,
    val selectedCurrencyCode: String = "",
    val actionButtonText: String = "",
    val emptyListTitle: String = "",
    val summaryText: String = "",
    val sumOfSelectedAmount: String = "",
    val numberOfSelectedAssets: Int = 0,
    val countdownText: String = "",
    val validFor: Long = 0,
    val responseDialog: NormeTecDialog? = null,
) {
    val isInit: Boolean
        get() = screenState == NormeTecScreenState.InitState
}
