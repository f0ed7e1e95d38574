/*
 * Immutable snapshot of the main screen: the selected currency, which action buttons show, and
 * user tier flags.
 */
package net.solrarel.app.main

import net.solrarel.data.model.remote.Currency

data class MainState(
    val selectedCurrency: Currency?,
    val showQuickBuyAction: Boolean,
    val showEarnAction: Boolean,
    val showTradeAction: Boolean,
    val showWithdrawAction: Boolean,
    val showDepositAction: Boolean,
    val isManagedUser: Boolean,
    val isTierLevelOne: Boolean
)
