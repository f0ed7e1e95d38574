/*
 * Turns one UserTransaction into a list row whose amount, price or value, and date are already
 * formatted as text. create finds the base and counter currencies by case-insensitive code,
 * formats the amount in the base currency, and prints the date. When an execution price exists, it
 * is formatted with the trading pair's counter decimals and prefixed by a localised label.
 * Otherwise the value string is parsed and formatted in the counter currency.
 */
package net.solrarel.app.transactions.adapter

import app.files.ScreenContext
import app.util.CurrencyFormatter
import logging.Timber2
import net.solrarel.app.R
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.model.remote.UserTransaction
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

data class TransactionItem(
    val userTransaction: UserTransaction,
    val amountText: String,
    val valueText: String,
    val dateText: String
) : TransactionListItem() {
    companion object {
        /**
         * Built once, so it keeps the default time zone the device had when the companion was
         * first loaded.
         */
        private val dateFormatter =
            DateTimeFormat.forPattern("dd MMM yyyy").withZone(DateTimeZone.getDefault())

        fun create(
            resourceProvider: ScreenContext,
            userTransaction: UserTransaction,
            currencies: List<Currency>,
            tradingPairs: List<TradingPair>
        ): TransactionItem {

            val baseCurrencyCode = userTransaction.currency
            val counterCurrencyCode = userTransaction.counter

            val baseCurrency = currencies.firstOrNull { it.code.equals(baseCurrencyCode, true) }
            // A counter code with no match falls back to the base currency, whose symbol and
            // decimals are then used for the value.
            val counterCurrency = currencies.firstOrNull { it.code.equals(counterCurrencyCode, true) } ?: baseCurrency

            // An unknown base currency still formats the amount with 8 decimals.
            val baseCurrencyDecimals = baseCurrency?.decimals ?: 8
            val counterCurrencyDecimals = counterCurrency?.decimals

            val baseCurrencySymbol = baseCurrency?.currencySymbol
            val counterCurrencySymbol = counterCurrency?.currencySymbol

            val amountText = CurrencyFormatter.formatCurrency(userTransaction.amount, baseCurrencySymbol, baseCurrencyDecimals, true)
            // The timestamp is read as UTC, and dateFormatter then shifts it to its own zone
            // before printing.
            val dateText = dateFormatter.print(DateTime(userTransaction.datetime, DateTimeZone.UTC))
            Timber2.e("[app] transactions price:${userTransaction.executionPrice}")
            val valueText = if (userTransaction.executionPrice !== null) {
                // The pair key joins the two codes, so "BTC" and "EUR" look up "BTCEUR", ignoring
                // case.
                val pair = tradingPairs.firstOrNull { it.pair.equals("${baseCurrencyCode}${counterCurrencyCode}", true) }
                val price = CurrencyFormatter.formatCurrency(userTransaction.executionPrice, counterCurrencySymbol, pair?.counterDecimals, true)
                "${resourceProvider.getString(R.string.transaction_list_price)} $price"
            } else {
                try {
                    // A missing or unparseable value lands in the catch below, which leaves the
                    // value text empty.
                    val value = userTransaction.value.orEmpty().toBigDecimal()
                    CurrencyFormatter.formatCurrency(value, counterCurrencySymbol, counterCurrencyDecimals, true)
                } catch (e: Exception) {
                    ""
                }
            }

            return TransactionItem(userTransaction, amountText, valueText, dateText)
        }
    }
}
