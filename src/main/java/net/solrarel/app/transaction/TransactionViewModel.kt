/*
 * Loads one transaction's details and turns them into ready-to-show strings for a screen,
 * published as LiveData of LceState. Call initialize first to seed the state with the transaction
 * id and blank fields. fetchTransaction then reads that id back from the state and subscribes a
 * new TransactionObserver through the use case. The observer marks loading on start, builds
 * formatted account, amount, date, total, price and fee texts on success, or keeps the old data
 * and attaches an error on failure.
 */
package net.solrarel.app.transaction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.error.UseCaseError
import app.util.CurrencyFormatter
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import java.math.BigDecimal
import app.common.lce.LceState
import net.solrarel.app.R
import net.solrarel.appdomain.useCase.TransactionDetailsUseCase
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.LogoSize
import net.solrarel.data.model.remote.account.response.AccountType
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import app.files.ScreenContext
import timber.log.Timber
import net.solrarel.app.base.BaseViewModel

class TransactionViewModel(
    private val getTransactionModel: TransactionDetailsUseCase,
    private val resourceProvider: ScreenContext,
) : BaseViewModel() {

    /**
     * Set by initialize, but the fetch takes the id from the state's data, not from this field.
     */
    private var payload: TransactionPayload? = null
    private val _state: MutableLiveData<LceState<TransactionState>> = MutableLiveData()
    /**
     * Prints in the device's default zone, so a UTC time from the transaction is shown as local
     * time, e.g. "05 Mar 2021 at 14:30".
     */
    private val formatter =
        DateTimeFormat.forPattern("dd MMM yyyy 'at' HH:mm").withZone(DateTimeZone.getDefault())

    val state: LiveData<LceState<TransactionState>>
        get() = _state

    override fun onCleared() {
        super.onCleared()
        getTransactionModel.dispose()
    }

    /**
     * Replaces any earlier state, including data that was already loaded, with blank display
     * fields.
     */
    fun initialize(payload: TransactionPayload) {
        this.payload = payload
        Timber.e("[app] withdrawalPhone initialize $payload")
        _state.value = LceState(
            isLoading = false,
            data = TransactionState(
                transactionId = payload.transactionId,
                transaction = null,
                currencies = emptyList(),
                tradingPairs = emptyList(),
                showReceiptBtn = false,
                receiptUrl = null,
                accountText = "",
                amountText = "",
                showTotal = false,
                totalText = "",
                totalLabelText = "",
                dateTimeText = "",
                showPrice = false,
                priceText = "",
                showFee = false,
                feeText = "",
                currencyLogo = "",
            ),
        )
    }

    fun fetchTransaction() {
        // Does nothing when initialize has not yet set any data, because there is no transaction
        // id to request.
        val state = _state.value?.data ?: return
        getTransactionModel.subscribeSingle(
            TransactionObserver(),
            TransactionDetailsUseCase.GetTransactionParams(state.transactionId),
            SchedulerTransformers.schedulerTransformers(),
        )
    }

    /**
     * Works because onError keeps the data, so the transaction id is still in the state.
     */
    fun retry() {
        fetchTransaction()
    }

    /**
     * Inner, so its callbacks can write the outer _state; each fetch creates a fresh instance.
     */
    inner class TransactionObserver :
        DisposableSingleObserver<TransactionDetailsUseCase.GetTransactionDetailsResult>() {

        override fun onStart() {
            super.onStart()
            // Keeps the current data while loading, so the screen keeps its fields during a retry.
            _state.value = LceState(
                isLoading = true,
                data = _state.value?.data,
            )
        }

        override fun onSuccess(t: TransactionDetailsUseCase.GetTransactionDetailsResult) {
            handleResult(t)
        }

        override fun onError(e: Throwable) {
            // Data is kept on error so the transactionId is still there for a retry.
            _state.value = LceState(
                isLoading = false,
                data = _state.value?.data,
                error = UseCaseError("", e, Unit),
            )
        }

        private fun handleResult(result: TransactionDetailsUseCase.GetTransactionDetailsResult) {
            val transaction = result.transaction
            val isMainAccount = transaction.account == AccountType.MAIN.value
            // Only buy, sell and withdrawal transactions with a non-null receiptUrl get the
            // button; a deposit with a URL stays hidden.
            val showReceiptBtn =
                (transaction.type == "buy" || transaction.type == "sell" || transaction.type == "withdrawal") &&
                transaction.receiptUrl != null
            // The main account shows a localized label; any other account shows its raw string.
            val accountText = if (isMainAccount) {
                resourceProvider.getString(R.string.account_main)
            } else {
                transaction.account
            }
            val baseSymbol = transaction.currency
            val counterSymbol = transaction.counter
            // Matches by joining both symbols, ignoring case; currency "btc" and counter "usd"
            // match pair "BTCUSD". With no match, the price has no explicit decimal count.
            val pair = result.tradingPairs.firstOrNull {
                it.pair.equals(baseSymbol + counterSymbol, ignoreCase = true)
            }
            var baseCurrency: Currency? = result.currencies.firstOrNull { it.code == baseSymbol }
            var counterCurrency: Currency? =
                result.currencies.firstOrNull { it.code == counterSymbol }
            // Fall back to the base currency when the counter currency is unknown
            if (counterCurrency == null) {
                counterCurrency = baseCurrency
            }

            val currencySymbol = baseCurrency?.currencySymbol
            val counterCurrencySymbol = counterCurrency?.currencySymbol

            // An unknown base currency formats the amount with 8 decimals, while the counter
            // decimals stay null.
            val baseDecimals = baseCurrency?.decimals ?: 8
            val counterDecimals = counterCurrency?.decimals

            val amountText = CurrencyFormatter.formatCurrency(
                amount = transaction.amount,
                currencyCode = currencySymbol,
                explicitDecimalCount = baseDecimals,
                true,
            )

            // The transaction time is read as UTC before the formatter converts it.
            val dateTime = DateTime(transaction.datetime, DateTimeZone.UTC)
            val dateText = formatter.print(dateTime)
            var showTotal: Boolean
            var totalLabelText = ""
            var totalText = ""
            // BigDecimal throws NumberFormatException for a non-numeric value, which is then shown
            // as it is under the value-type label. A null value makes BigDecimal throw another
            // exception, so the total is hidden.
            try {
                val totalValue = transaction.value
                totalText = CurrencyFormatter.formatCurrency(
                    amount = BigDecimal(totalValue),
                    currencyCode = counterCurrencySymbol,
                    explicitDecimalCount = counterDecimals,
                    true,
                )
                totalLabelText =
                    resourceProvider.getString(R.string.transaction_total_value)
                showTotal = true
            } catch (ignore: NumberFormatException) {
                // A non-numeric value is shown as it is
                val totalValue = transaction.value
                // totalLabelText is still empty here, so a null value would show an empty string.
                totalText = totalValue ?: totalLabelText
                totalLabelText =
                    resourceProvider.getString(R.string.transaction_value_type)
                showTotal = true
            } catch (ignore: Exception) {
                showTotal = false
            }
            // Price decimals come from the trading pair, while fee decimals come from the counter
            // currency's trading-fee setting.
            val priceText = CurrencyFormatter.formatCurrency(
                amount = transaction.executionPrice,
                currencyCode = counterCurrencySymbol,
                explicitDecimalCount = pair?.counterDecimals,
                true,
            )
            val feeText = CurrencyFormatter.formatCurrency(
                amount = transaction.fee,
                currencyCode = counterCurrencySymbol,
                explicitDecimalCount = counterCurrency?.tradingFeeDecimals,
                true,
            )
            // Copies the existing data, so transactionId survives. If no data was set, the result
            // carries null data.
            _state.value = LceState(
                isLoading = false,
                data = _state.value?.data?.copy(
                    transaction = result.transaction,
                    currencies = result.currencies,
                    tradingPairs = result.tradingPairs,
                    showReceiptBtn = showReceiptBtn,
                    receiptUrl = transaction.receiptUrl,
                    accountText = accountText,
                    amountText = amountText,
                    showTotal = showTotal,
                    totalText = totalText,
                    totalLabelText = totalLabelText,
                    dateTimeText = dateText,
                    showPrice = transaction.executionPrice != null,
                    priceText = priceText,
                    showFee = transaction.fee != null,
                    feeText = feeText,
                    currencyLogo = baseCurrency?.getLogo(
                        LogoSize.EXTRA_LARGE,
                    ),
                ),
                error = null,
            )
        }
    }
}
