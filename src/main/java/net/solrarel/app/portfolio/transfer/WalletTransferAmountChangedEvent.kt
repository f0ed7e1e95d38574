/*
 * Transfer event that carries a new amount together with the currency and balance account it
 * applies to.
 */
package net.solrarel.app.portfolio.transfer

import java.math.BigDecimal

import net.solrarel.data.model.remote.BalanceAccount
import net.solrarel.data.model.remote.Currency

data class WalletTransferAmountChangedEvent(val amount: BigDecimal, val currency: Currency, val balanceAccount: BalanceAccount) : WalletTransferEvent()
