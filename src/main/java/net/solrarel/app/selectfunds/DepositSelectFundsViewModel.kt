/*
 * Loads the wallets available for a fiat deposit and publishes them as loading, content or error
 * state for the screen. initialize must run first to store the payload whose currency code marks
 * the selected row. reload and refresh both start a new subscription to the use case with a fresh
 * FundsObserver, whose callbacks write to the state LiveData: onStart sets loading, onSuccess maps
 * each result entry to a DepositFundItem, and onError records the failure. The use case is
 * disposed when the ViewModel is cleared.
 */
package net.solrarel.app.selectfunds

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.error.UseCaseError
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import net.solrarel.app.R
import net.solrarel.commondomain.usecase.FiatDepositFundsUseCase
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.extensions.toUpperEnglish
import net.solrarel.data.model.remote.LogoSize
import app.files.ScreenContext
import timber.log.Timber
import app.common.lce.LceState
import app.util.CurrencyFormatter
import net.solrarel.app.base.BaseViewModel

class DepositSelectFundsViewModel(
    private val getDepositFundsModel: FiatDepositFundsUseCase,
    private val resourceProvider: ScreenContext,
): BaseViewModel() {

    /**
     * Read in onSuccess, so a load that finishes before initialize throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var payload: DepositSelectFundsPayload

    private val _state = MutableLiveData<LceState<DepositFundsContent>>()
    val state: LiveData<LceState<DepositFundsContent>>
        get() = _state

    override fun onCleared() {
        super.onCleared()
        getDepositFundsModel.dispose()
    }

    fun initialize(payload: DepositSelectFundsPayload) {
        this.payload = payload
        Timber.e("[app] deposit initialize ${this.payload.currencyCode}")
    }

    fun reload() {
        loadFunds()
    }

    fun refresh() {
        loadFunds()
    }

    private fun loadFunds() {
        getDepositFundsModel.subscribeSingle(FundsObserver(), Unit, SchedulerTransformers.io())
    }

    inner class FundsObserver: DisposableSingleObserver<FiatDepositFundsUseCase.DepositFundsResult>() {
        // Called when the subscription starts: keep the current data while loading
        override fun onStart() {
            super.onStart()
            Timber.e("[app] deposit create onStart")
            _state.value = LceState(
                isLoading = true,
                data = _state.value?.data,
            )
        }
        override fun onSuccess(response: FiatDepositFundsUseCase.DepositFundsResult) {
            Timber.e("[app] deposit create onSuccess response:$response")
            // Each wallet becomes one row; isSelected compares codes ignoring case, so a payload
            // code of "usd" selects the "USD" wallet, and the balance is formatted with the
            // currency's own decimal count.
            val funds = response.data.map { currency ->
                DepositFundItem(
                    currencyCode = currency.currency.code,
                    logo = currency.currency.getLogo(LogoSize.LARGE),
                    title = resourceProvider.getFormattedString(R.string.deposit_destination_balance, currency.currency.code.toUpperEnglish()),
                    balanceText = resourceProvider.getFormattedString(R.string.deposit_wallet_balance, CurrencyFormatter.formatCurrency(amount = currency.balance, currencyCode = currency.currency.currencySymbol, explicitDecimalCount = currency.currency.decimals, showSymbol = true)),
                    balance = currency.balance,
                    isSelected = payload.currencyCode.equals(currency.currency.code, ignoreCase = true),
                )
            }
            val content = DepositFundsContent(funds = funds)
            _state.value = LceState(
                isLoading = false,
                data = content,
            )
        }
        /**
         * Keeps the last loaded funds, so a failed refresh still shows the previous list alongside
         * the error.
         */
        override fun onError(e: Throwable) {
            Timber.e("[app] deposit create onError:$e")
            _state.value = LceState(
                isLoading = false,
                data = _state.value?.data,
                error = UseCaseError("", e, Unit)
            )
        }
    }
}
