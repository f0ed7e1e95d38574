/*
 * Sends the opt-in request for a campaign and turns its outcome into one-shot events for
 * TradeWinFragment. joinCampaign subscribes a new ResponseObserver, which maps success to
 * TradeWinRoute.INSTANCE and failures to ShowErrorEvent messages written into _event.
 */
package net.solrarel.app.tradewin

import androidx.lifecycle.LiveData
import net.solrarel.app.base.BaseViewModel
import app.common.SingleLiveEvent
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import logging.Timber2
import net.solrarel.app.R
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.commondomain.usecase.GetCampaignUseCase
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.source.remote.api.ResponseType
import app.files.ScreenContext

class TradeWinViewModel(
    private val optInTradeWinCampaign: GetCampaignUseCase,
    private val analytics: AnalyticsTracker,
    private val resourceProvider: ScreenContext
) : BaseViewModel() {

    /**
     * Backed by a SingleLiveEvent and exposed only as read-only LiveData, so only this class can
     * emit.
     */
    private val _event = SingleLiveEvent<TradeWinEvent>()
    val events: LiveData<TradeWinEvent>
        get() = _event

    fun joinCampaign(campaignId: String) {
        optInTradeWinCampaign
            .subscribeSingle(
                ResponseObserver(),
                GetCampaignUseCase.CampaignIdParams(campaignId),
                SchedulerTransformers.singleTransformer()
            )
    }

    inner class ResponseObserver : DisposableSingleObserver<GetCampaignUseCase.CampaignResult>() {

        /**
         * Every branch assigns value directly rather than posting, which requires these callbacks
         * to arrive on the main thread.
         */
        override fun onSuccess(t: GetCampaignUseCase.CampaignResult) {
            handleResponse(t)
        }

        override fun onError(e: Throwable) {
            Timber2.error(e)
            // Thrown failures are logged and shown with the generic message, not the exception
            // text.
            _event.value = ShowErrorEvent(resourceProvider.getString(R.string.oops_something_went_wrong))
        }

        fun handleResponse(response: GetCampaignUseCase.CampaignResult) {
            // A BAD_REQUEST whose error is null emits no event at all; every response type other
            // than SUCCESS and BAD_REQUEST gets the generic message.
            when (response.responseType) {

                ResponseType.SUCCESS -> {
                    _event.value = TradeWinRoute.INSTANCE
                }

                ResponseType.BAD_REQUEST -> response.error?.let {
                    _event.value = ShowErrorEvent(it)
                }

                else -> {
                    _event.value = ShowErrorEvent(resourceProvider.getString(R.string.oops_something_went_wrong))
                }
            }
        }
    }
}
