/*
 * Carries account-level trade state: verification status, sub-account and risk-disclaimer flags,
 * and the current selection.
 */
package net.solrarel.app.trade

import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.model.remote.UserInfoVerificationStatus

/**
 * A data class, so instances compare by value and change through copy(); the pair, user and
 * account id may be null.
 */
data class TradeState(
    val userVerificationStatus: UserInfoVerificationStatus,
    val showSubAccounts: Boolean,
    val selectedTradingPair: TradingPair?,
    val userInfo: UserInfo?,
    val selectedAccountId: String?,
    val showRiskDisclaimer: Boolean,
    val riskDisclaimerUrl: String,
)
