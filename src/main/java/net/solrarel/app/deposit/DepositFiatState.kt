/*
 * Holds one immutable snapshot of the fiat deposit screen: the amount and its limits, the currency
 * choices, the target wallet's details, the user's location, display flags and an optional
 * response dialog.
 */
package net.solrarel.app.deposit

import java.math.BigDecimal
import net.solrarel.data.model.remote.deposit.request.DepositType
import net.solrarel.data.model.remote.deposit.response.DepositFiatCurrency

/**
 * As a data class, equals compares every field, responseDialog included, so a dialog's own equals
 * decides whether two states match.
 */
data class DepositFiatState(
    val title: String,
    val depositAmount: BigDecimal,
    val depositType: DepositType,
    val depositFiatCurrencies: List<DepositFiatCurrencyItem>,
    val depositFiatCurrency: DepositFiatCurrency?,
    val userCurrencyCode: String,
    val userCountryCode: String?,
    val userCountry: String?,
    val maxDepositAmount: BigDecimal,
    val minDepositAmount: BigDecimal,
    val walletTitle: String,
    val walletBalance: BigDecimal,
    val walletBalanceText: String,
    val walletIconUrl: String,
    val walletCurrencyCode: String,
    val enableCurrencySwitch: Boolean,
    val isDifferentCurrency: Boolean,
    val showDisclaimer: Boolean,
    val error: String,
    val showError: Boolean,
    val isTierLevelOne: Boolean,
    val enableConfirmButton: Boolean,
    val responseDialog: DepositDialogComponent?
)
