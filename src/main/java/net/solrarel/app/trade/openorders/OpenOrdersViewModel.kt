/*
 * Holds the open orders screen state and drives its loading, paging and cancelling. Each public
 * action starts a use case with an inner observer. That observer's callbacks replace _state with a
 * fresh LceState wrapping a copy of the current OpenOrdersState: isLoading is set on start, and an
 * error is added on failure. Fetches either replace or append items, and deletions filter items
 * out. In each case the screen state becomes EMPTY or HAS_DATA depending on the resulting list.
 * One-shot outcomes go through _event, and onCleared disposes all three use cases.
 */
package net.solrarel.app.trade.openorders

import app.providers.AccountProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.error.UseCaseError
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.common.lce.LceState
import app.common.SingleLiveEvent
import logging.Timber2
import net.solrarel.app.trade.openorders.adapter.OpenOrderItem
import net.solrarel.appdomain.useCase.GetOrdersScreenData
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.trade.response.Order
import net.solrarel.data.useCase.api.CancelOrders
import net.solrarel.data.useCase.api.GetAppById
import app.files.ScreenContext
import retrofit2.Response
import net.solrarel.app.base.BaseViewModel

class OpenOrdersViewModel(
    private var getOpenOrdersModel: GetOrdersScreenData,
    private var deleteOrder: GetAppById,
    private var deleteOrders: CancelOrders,
    private val selectedAccountProvider: AccountProvider,
    resourceProvider: ScreenContext
) : BaseViewModel() {
    private val resourceProvider = resourceProvider

    private val _state = MutableLiveData<LceState<OpenOrdersState>>()
    fun observeState(): LiveData<LceState<OpenOrdersState>> = _state

    private val _event = SingleLiveEvent<OpenOrdersScreenEvent>()
    fun observeEvents(): LiveData<OpenOrdersScreenEvent>  = _event

    /**
     * Seeds non-null data so the ?.let blocks in removeOrderById and GetOrders.onSuccess can run;
     * with null data those updates would be skipped.
     */
    init {
        _state.value = LceState(data = OpenOrdersState(OpenOrdersState2.INIT, emptyList()))
    }

    /**
     * The refresh flag decides whether GetOrders replaces the list and shows loading, or appends
     * quietly.
     */
    private fun fetchOrders(refresh:Boolean, page: Int = OpenOrdersConstants.PAGE, perPage: Int = OpenOrdersConstants.PER_PAGE) {
        val params = GetOrdersScreenData.GetOrdersScreenDataParams(page, perPage)
        getOpenOrdersModel.subscribeSingle(
            observer = GetOrders(refresh),
            params,
            transformers = SchedulerTransformers.singleTransformer())
    }

    /**
     * Appends to the current items; with 20 listed, loadPage(2, 20) returning a full page gives
     * 40.
     */
    fun loadPage(page: Int, perPage: Int) {
        fetchOrders(false, page, perPage)
    }

    /**
     * Refetches page 1 with 20 per page and replaces the whole list.
     */
    fun refresh() {
        fetchOrders(true)
    }


    /**
     * Changes only local state; no request is sent.
     */
    fun removeOrderById(orderId: String) {
        _state.value?.data?.let {
            // Keeps only order items other than the removed one
            val orders = it.items.filter { item -> item is OpenOrderItem && item.id != orderId }
            // Removing the last remaining item yields EMPTY; otherwise HAS_DATA.
            _state.value = LceState(isLoading = false, data = it.copy(if (orders.isEmpty()) OpenOrdersState2.EMPTY else OpenOrdersState2.HAS_DATA, items =  orders))
        }
    }

    /**
     * Cancels the selected account's orders; DeleteOrders applies the outcome to the state.
     */
    fun deleteAllOrders()  {
       deleteOrders.subscribeSingle(observer = DeleteOrders(),
            CancelOrders.CancelOrdersParams(selectedAccountProvider.selectedAccount),
            transformers = SchedulerTransformers.singleTransformer())
    }

    /**
     * Disposing the use cases stops their observers from writing state after the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        getOpenOrdersModel.dispose()
        deleteOrder.dispose()
        deleteOrders.dispose()
    }

    /**
     * The id goes both to the request and to DeleteOrder, which uses it to drop the row on
     * success.
     */
    fun cancelOrder(item: OpenOrderItem) {
        deleteOrder.subscribeSingle(DeleteOrder(item.id), GetAppById.AppByIdParams(item.id), transformers = SchedulerTransformers.singleTransformer())
    }

    inner class GetOrders(private val refresh: Boolean) : DisposableSingleObserver<GetOrdersScreenData.GetOrdersScreenDataResult>() {

        /**
         * Only a refresh shows loading; the copy keeps the current items on screen.
         */
        override fun onStart() {
            Timber2.e("[app] openOrders onStart")
            val newState = _state.value?.data?.copy()
            _state.value = LceState(isLoading = refresh, data = newState)
        }

        override fun onError(e: Throwable) {
            Timber2.d(e, "[app] openOrders onError lce:${_state.value}")
            // Keeps the existing items alongside the error, which carries an empty message.
            _state.value = LceState(isLoading = false, data = _state.value?.data?.copy(), error = UseCaseError("", e, Unit))
        }

        override fun onSuccess(result: GetOrdersScreenData.GetOrdersScreenDataResult) {
            Timber2.e("[app] openOrders onSuccess result:$result")
            // Each Order is converted using the currencies and trading pairs returned in the same
            // result.
            val uiOrders = result.openOrders.map { order: Order -> OpenOrderItem.create(resourceProvider, order, result.currencies, result.tradingPairs) }

            _state.value?.data?.let {
                // Example: 20 listed plus a 5-order page gives 25 without refresh, or just 5 with
                // it.
                val itemList = if (refresh) {
                    uiOrders
                } else {
                    it.items.plus(uiOrders)
                }

                // This event reflects only this page, so an empty later page sends OpenOrdersEmpty
                // even while earlier items remain listed.
                if(uiOrders.isEmpty()) {
                    _event.value = OpenOrdersEmpty.INSTANCE
                } else {
                    _event.value = OpenOrdersContent.INSTANCE
                }

                _state.value = LceState(isLoading = false, data = _state.value?.data?.copy(if (itemList.isEmpty()) OpenOrdersState2.EMPTY else OpenOrdersState2.HAS_DATA, items = itemList))
            }
        }
    }

    inner class DeleteOrder(private val orderId: String) : DisposableSingleObserver<Response<*>>() {
        override fun onStart() {
            Timber2.e("[app] openOrders delete onStart")
            // Shows loading for the duration of the cancel request.
            _state.value = LceState(isLoading = true, data = _state.value?.data?.copy())
        }

        override fun onError(e: Throwable) {
            Timber2.d(e)
            _state.value = LceState(isLoading = false, data = _state.value?.data?.copy(), error = UseCaseError("", e, Unit))
            Timber2.e("[app] openOrders delete onError lce:$orderId")
        }

        override fun onSuccess(response: Response<*>) {
            // An unsuccessful response keeps every OpenOrderItem, and only a successful one drops
            // orderId. Items of other types are dropped either way, and null data gives an empty
            // list.
            val orders = _state.value?.data?.items?.filter { it is OpenOrderItem && (!response.isSuccessful || it.id != orderId) } ?: listOf()
            val newState = _state.value?.data?.copy(
                items = orders,
                screenState = if (orders.isEmpty()) OpenOrdersState2.EMPTY else OpenOrdersState2.HAS_DATA
            )
            _state.value = LceState(isLoading = false, data = newState)
            Timber2.e("[app] openOrders delete onSuccess response:$response")
            Timber2.e("[app] openOrders delete onSuccess lce:$orderId")
            // Sent whether or not the server accepted the cancel.
            _event.value = OrdersDeleted
        }
    }

    inner class DeleteOrders : DisposableSingleObserver<Response<*>>() {
        override fun onStart() {
            super.onStart()
            _state.value = LceState(isLoading = true, data = _state.value?.data?.copy())
        }

        override fun onError(e: Throwable) {
            Timber2.d(e)
            _state.value = LceState(isLoading = false, data = _state.value?.data?.copy(), error = UseCaseError("", e, Unit))
        }

        override fun onSuccess(response: Response<*>) {
            // A refused request leaves the orders listed, since the server cancelled none of them.
            val newState = if (!response.isSuccessful) _state.value?.data?.copy() else _state.value?.data?.copy(items = listOf(), screenState = OpenOrdersState2.EMPTY)
            _state.value = LceState(isLoading = false, data = newState)
            // postValue queues delivery to the main thread rather than setting synchronously, and
            // is used even when the response was unsuccessful.
            _event.postValue(OrdersDeleted)
        }
    }
}
