/*
 * Parcelable row model for one deposit wallet, holding display text, raw balance and whether it is
 * selected.
 */
package net.solrarel.app.selectfunds

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
data class DepositFundItem(
    val currencyCode: String,
    val logo: String,
    val title: String,
    val balanceText: String,
    val balance: BigDecimal,
    val isSelected: Boolean,
): FundItem(), Parcelable
