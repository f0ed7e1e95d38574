/*
 * Immutable snapshot of pin unlock: entered pin, biometric availability, selected crypto currency,
 * overview result, items with selection, plus overlay, error dialog and progress flags.
 */
package net.solrarel.onboarding.pinunlock

import net.solrarel.commondomain.usecase.GetCurrencyOverviewUseCase

data class PinUnlockState(
    val pin: String,
    val hasBiometric: Boolean,
    val selectedCryptoCurrency: String,
    val result: GetCurrencyOverviewUseCase.Result?,
    val items: List<CurrencyItem>,
    val selectedItem: CurrencyItem?,
    val showDarkOverlay: Boolean,
    val showErrorDialog: Boolean,
    val error: String?,
    val showProgressBar: Boolean,
)
