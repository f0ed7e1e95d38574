/*
 * Builds the portfolio screen model from current balances and a balance history. It sums the
 * balances into a current total, then either appends that total to the history or, when there is
 * no history, substitutes zero placeholder points. It takes the first positive history value as
 * the baseline. buildBalancesData turns the total and baseline into a formatted balance, a signed
 * change text and a percentage. createPortfolioData copies these onto the matching account item
 * and into the result, along with chart entries indexed by history position.
 */
package net.solrarel.app.portfolio

import app.util.CurrencyFormatter
import com.github.mikephil.charting.data.Entry
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import net.solrarel.commondomain.model.BalanceHistoryItem
import net.solrarel.commondomain.model.BalancesData
import net.solrarel.common.extensions.normalize
import net.solrarel.data.model.remote.Balance
import net.solrarel.data.model.remote.Currency
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

data class PortfolioData(
    val accountItems: List<AccountItem>,
    val balanceChange: String,
    val chartData: List<Entry>,
    val isEmptyHistory: Boolean,
    val isPositiveBalanceChange: Boolean,
    val firstHistoryBalance: Double
) {
    /**
     * Exposes the same list as chartData under another name.
     */
    val chartEntries: List<Entry>
        get() = chartData

    companion object {
        fun create(
            balances: List<Balance>,
            balanceHistory: List<BalanceHistoryItem>?,
            accountItems: List<AccountItem>,
            counterCurrency: Currency?,
            accountId: String
        ): PortfolioData = createPortfolioData(balances, balanceHistory, accountItems, counterCurrency, accountId)

        fun createBalancesData(
            totalBalance: BigDecimal,
            firstHistoryBalance: Double,
            counterCurrency: Currency?
        ): BalancesData = buildBalancesData(totalBalance, firstHistoryBalance, counterCurrency)

        /**
         * Each balance contributes its counter-currency amount when present, otherwise its own
         * amount, and a null list gives zero. For example, a counter amount of 10 plus a plain
         * balance of 5 sums to 15.
         */
        fun sumBalances(balances: List<Balance>?): BigDecimal =
            balances?.fold(BigDecimal.ZERO) { acc, balance ->
                acc.add(balance.counter?.balance ?: balance.balance)
            } ?: BigDecimal.ZERO

        fun buildBalancesData(
            totalBalance: BigDecimal,
            firstHistoryBalance: Double,
            counterCurrency: Currency?
        ): BalancesData {
            val balanceChange = totalBalance - BigDecimal(firstHistoryBalance)

            // A zero baseline is replaced by one so the division cannot throw, and the percentage
            // then equals the absolute change times 100.
            val divider = if (firstHistoryBalance == 0.0) BigDecimal.ONE else BigDecimal(firstHistoryBalance)
            // The quotient keeps full decimal precision before the ×100. For example,
            // 50.00 / 100 = 0.5, then ×100 gives 50.
            val percentage = balanceChange.divide(divider, MathContext(34, RoundingMode.HALF_EVEN))
                .multiply(BigDecimal(100))

            // A change of exactly zero counts as positive, so it gets the "+" sign and the
            // positive flag.
            val isPositiveBalanceChange = balanceChange >= BigDecimal.ZERO

            val balanceFormatted = CurrencyFormatter.formatCurrency(
                amount = totalBalance,
                currencyCode = counterCurrency?.currencySymbol,
                explicitDecimalCount = counterCurrency?.decimals,
                showSymbol = true
            )

            val balanceChangeFormatted = CurrencyFormatter.formatCurrency(
                amount = balanceChange,
                currencyCode = counterCurrency?.currencySymbol,
                explicitDecimalCount = counterCurrency?.decimals,
                showSymbol = true
            )

            val percentageFormatted = CurrencyFormatter.formatCurrency(
                amount = percentage,
                currencyCode = null,
                showSymbol = false,
                explicitDecimalCount = 2
            )

            // Only non-negative changes get an explicit "+" prefix, and negative changes get no
            // sign added here.
            val sign = if (isPositiveBalanceChange) "+" else ""
            val balanceChangeText = "$sign $balanceChangeFormatted ($sign$percentageFormatted%)"

            return BalancesData(
                balanceFormatted,
                balanceChangeText,
                isPositiveBalanceChange
            )
        }

        fun createPortfolioData(
            balances: List<Balance>,
            balanceHistory: List<BalanceHistoryItem>?,
            accountItems: List<AccountItem>,
            counterCurrency: Currency?,
            accountId: String
        ): PortfolioData {
            val currentBalance = sumBalances(balances)

            // Current time in Unix seconds, used as the timestamp of the appended current-balance
            // point.
            val timestamp = DateTime.now(DateTimeZone.UTC).millis / 1000
            val correctedBalanceHistory: List<BalanceHistoryItem>
            val isEmptyHistory: Boolean

            // A null or empty history yields eleven zero-balance points and marks the history
            // empty. Otherwise the current total is appended, so the series ends at the present.
            if (balanceHistory.isNullOrEmpty()) {
                val fakeHistoryItems = List(11) {
                    // Placeholder point with a zero balance at the current time
                    BalanceHistoryItem(System.currentTimeMillis() / 1000, "0.0")
                }

                correctedBalanceHistory = fakeHistoryItems
                isEmptyHistory = true
            } else {
                correctedBalanceHistory =
                    balanceHistory + BalanceHistoryItem(timestamp, currentBalance.toString())
                isEmptyHistory = false
            }

            val tempBalanceHistory = correctedBalanceHistory.map { it.balance.toDouble() }

            // The baseline is the first strictly positive point, which skips leading zeros, and it
            // is 0.0 when no point is positive. For example, history 0, 80 plus a current total of
            // 100 gives baseline 80, change 20 and 25 percent.
            val firstHistoryBalance = tempBalanceHistory.firstOrNull { it > 0 } ?: 0.0

            val balancesData = buildBalancesData(
                totalBalance = currentBalance,
                firstHistoryBalance = firstHistoryBalance,
                counterCurrency = counterCurrency
            )

            // Only the item whose id equals accountId receives the change text and sign flag, and
            // if none matches, every item is kept as it was.
            val updatedAccountItems = accountItems.map { accountItem ->
                if (accountItem.id == accountId) {
                    accountItem.copy(
                        balanceChange = balancesData.balanceChange,
                        isPositiveBalanceChange = balancesData.isPositiveBalanceChange
                    )
                } else {
                    accountItem
                }
            }

            // Each chart point uses its position as x and the normalized balance as y, and it
            // carries the history item at that same position as its data.
            val chartData = correctedBalanceHistory.map { it.balance.toDouble() }.normalize()
                .mapIndexed { index, value ->
                    Entry(index.toFloat(), value.toFloat(), correctedBalanceHistory[index])
                }

            return PortfolioData(
                accountItems = updatedAccountItems,
                balanceChange = balancesData.balanceChange,
                chartData = chartData,
                isEmptyHistory = isEmptyHistory,
                isPositiveBalanceChange = balancesData.isPositiveBalanceChange,
                firstHistoryBalance = firstHistoryBalance,
            )
        }
    }
}
