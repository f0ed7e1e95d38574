/*
 * Holds the formatted amounts and text blocks for a withdrawal overview, with a show flag beside
 * each block. It also carries a withdrawal request and a fiat withdrawal body, and either of them
 * may be null.
 */
package net.solrarel.app.withdrawal.overview

import net.solrarel.data.model.remote.WithdrawalRequest
import net.solrarel.data.model.remote.request.CreateWithdrawalBody

data class WithdrawOverviewState(
    val withdrawalAmount: String,
    val feeAmount: String,
    val receiveAmount: String,
    val showBankInformation: Boolean,
    val bankInformation: String,
    val showBankAccountInformation: Boolean,
    val bankAccountInformation: String,
    val showPersonalInformation: Boolean,
    val personalInformation: String,
    val showConversionRateLabel: Boolean,
    val withdrawalRequest: WithdrawalRequest?,
    val fiatWithdrawalBody: CreateWithdrawalBody?,
)
