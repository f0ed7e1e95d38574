/*
 * Loads the account overview and the open-order count for the trade screen and exposes them as
 * LiveData. loadAll subscribes to both use cases one after the other without waiting for either,
 * each through the singleIoToMain transformer. TradeDataObserver updates the LCE state, while the
 * orders observer only pushes a badge value. The state carries a TradeState from init onward,
 * because every later update copies the previous data. onCleared disposes the three use cases and
 * the composite disposable.
 */
package net.solrarel.app.trade

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.solrarel.app.base.BaseViewModel
import app.files.ScreenContext
import timber.log.Timber
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import kotlin.math.min
import app.common.lce.LceState
import net.solrarel.appdomain.useCase.AccountOverviewUseCase
import net.solrarel.appdomain.useCase.AccountOverviewUseCase.AccountOverviewResult
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.trade.response.Order
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.model.remote.UserInfoVerificationStatus
import net.solrarel.data.useCase.api.CreateOrderUseCase
import net.solrarel.data.useCase.api.GetOrdersUseCase

class TradeViewModel(
    private var getOrders: GetOrdersUseCase,
    private var createOrder: CreateOrderUseCase,
    val ordersNumberNotification: MutableLiveData<Pair<Boolean, String?>>,
    private val getTradeModel: AccountOverviewUseCase,
    private val resourceProvider: ScreenContext
) : BaseViewModel() {

    private val _state: MutableLiveData<LceState<TradeState>> = MutableLiveData()
    val state: LiveData<LceState<TradeState>>
        get() = _state

    init {
        // Seeded with loading true and placeholder data so the copy() calls in TradeDataObserver
        // have a TradeState to copy; VERIFIED and hidden sub-accounts stand until the overview
        // arrives.
        _state.value = LceState(
            isLoading = true,
            data = TradeState(
                userVerificationStatus = UserInfoVerificationStatus.VERIFIED,
                showSubAccounts = false,
                selectedTradingPair = null,
                userInfo = null,
                selectedAccountId = null,
                showRiskDisclaimer = false,
                riskDisclaimerUrl = ""
            )
        )
    }

    private var disposables: CompositeDisposable = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        getOrders.dispose()
        createOrder.dispose()
        getTradeModel.dispose()

        SchedulerTransformers.disposeAll(disposables)
    }

    fun loadAll() {
        getTradeModel.subscribeSingle(
            TradeDataObserver(),
            Unit,
            transformers = SchedulerTransformers.singleIoToMain()
        )
        fetchOpenOrders()
    }

    fun refresh() {
        loadAll()
    }

    private fun fetchOpenOrders() {
        getOrders.subscribeSingle(
            object : DisposableSingleObserver<List<Order>>() {
                override fun onSuccess(orders: List<Order>) {
                    val numberOfOrders = orders.size
                    // With zero orders the badge is hidden, but the text "0" is still sent.
                    if (numberOfOrders == 0) {
                        ordersNumberNotification.value = Pair(false, numberOfOrders.toString())
                    } else {
                        // The badge shows at most 100 orders
                        val cappedNumberOfOrders = min(100, numberOfOrders)
                        ordersNumberNotification.value = Pair(true, cappedNumberOfOrders.toString())
                    }
                }

                override fun onError(throwable: Throwable) {
                    // Only logged; the badge keeps whatever value it last had.
                    Timber.Forest.e(throwable, "Failed to load open orders")
                }
            },
            GetOrdersUseCase.GetOrdersParams(
                page = 1,
                perPage = 100,
                null,
                null
            ),
            SchedulerTransformers.singleIoToMain()
        )
    }

    inner class TradeDataObserver : DisposableSingleObserver<AccountOverviewResult>() {
        override fun onStart() {
            super.onStart()
            // Marks loading before the request runs; copy() with no arguments keeps every current
            // field.
            _state.value = LceState(
                isLoading = true,
                data = _state.value?.data?.copy()
            )
        }

        override fun onSuccess(result: AccountOverviewResult) {
            val userInfo: UserInfo = result.userInfo
            // A non-empty sub-account list only switches on their display, and a missing
            // risk-warning URL becomes an empty string.
            _state.value = LceState(
                isLoading = false,
                data = _state.value?.data?.copy(
                    userVerificationStatus = userInfo.userInfoVerificationStatus,
                    showSubAccounts = result.subAccounts.isNotEmpty(),
                    selectedTradingPair = result.selectedTradingPair,
                    userInfo = result.userInfo,
                    selectedAccountId = result.selectedAccountId,
                    showRiskDisclaimer = userInfo.showVaspInvestmentRiskWarning,
                    riskDisclaimerUrl = userInfo.vaspInvestmentRiskWarningUrl ?: ""
                )
            )
        }

        override fun onError(throwable: Throwable) {
            // The error state keeps the current data, so later copy() calls work from that value.
            _state.value = LceState(
                isLoading = false,
                data = _state.value?.data
            )

            // The error is only logged, and no error field is set on the state.
            Timber.Forest.e(throwable)
        }
    }
}
