/*
 * Immutable snapshot of a transaction screen that holds the fetched transaction and its lookup
 * lists alongside preformatted display text and visibility flags.
 */
package net.solrarel.app.transaction

import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.model.remote.UserTransaction

/**
 * Only transaction, receiptUrl and currencyLogo may be null, so every text field must be supplied
 * whenever a copy is built.
 */
data class TransactionState(
    val transactionId: String,
    val transaction: UserTransaction?,
    val currencies: List<Currency>,
    val tradingPairs: List<TradingPair>,
    val showReceiptBtn: Boolean,
    val receiptUrl: String?,
    val accountText: String,
    val amountText: String,
    val showTotal: Boolean,
    val totalText: String,
    val totalLabelText: String,
    val dateTimeText: String,
    val showPrice: Boolean,
    val priceText: String,
    val showFee: Boolean,
    val feeText: String,
    val currencyLogo: String?
)
