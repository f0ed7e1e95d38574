/*
 * Holds the legal acceptance currently on screen and publishes it as an LceState of
 * LegalAcceptanceState. loadPayload must run first, because acknowledge reads the stored
 * acceptance's id. An acknowledgement either replaces the content with the next acceptance
 * returned or, when none comes back, fires a one-shot event that the fragment uses to close.
 */
package net.solrarel.app.legalacceptance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.solrarel.app.base.BaseViewModel
import app.common.SingleLiveEvent
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.common.lce.LceState
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.LegalAcceptance
import net.solrarel.data.useCase.api.GetLegalAcceptanceUseCase

class LegalAcceptanceViewModel(
    private val ackLegalAcceptance: GetLegalAcceptanceUseCase
) : BaseViewModel() {
    /**
     * Set by loadPayload and replaced by each follow-up acceptance, so calling acknowledge before
     * loadPayload throws.
     */
    lateinit var legalAcceptance: LegalAcceptance

    private val _state = MutableLiveData<LceState<LegalAcceptanceState>>()
    val state: LiveData<LceState<LegalAcceptanceState>>
        get() = _state

    /**
     * A single-shot event, so a dismiss is delivered once and is not replayed to a new observer.
     */
    private val _event = SingleLiveEvent<LegalAcceptanceEvent>()
    val event: LiveData<LegalAcceptanceEvent>
        get() = _event

    fun loadPayload(payload: LegalAcceptancePayload) {
        legalAcceptance = payload.legalAcceptance
        _state.value = LceState(
            isLoading = false,
            data = LegalAcceptanceState(
                payload.legalAcceptance.title,
                payload.legalAcceptance.body,
                payload.legalAcceptance.links.map { LegalLink(it.title, it.url) },
                payload.legalAcceptance.imageLink
            )
        )
    }

    fun acknowledge() {
        // Sends the id of whichever acceptance is showing now, which after a chained result is the
        // latest one.
        ackLegalAcceptance.subscribeSingle(
            AckObserver(),
            GetLegalAcceptanceUseCase.Params(legalAcceptance.id),
            SchedulerTransformers.singleTransformer()
        )
    }

    inner class AckObserver : DisposableSingleObserver<GetLegalAcceptanceUseCase.Result>() {
        override fun onStart() {
            super.onStart()
            // The copy keeps the current data and only raises the loading flag. If no state was
            // ever set, the state stays null.
            _state.value = _state.value?.copy(isLoading = true)
        }

        override fun onSuccess(result: GetLegalAcceptanceUseCase.Result) =
            handleResult(result)

        /**
         * A failed call only clears the loading flag, with no message or event.
         */
        override fun onError(e: Throwable) {
            _state.value = _state.value?.copy(isLoading = false)
        }

        private fun handleResult(result: GetLegalAcceptanceUseCase.Result) {
            if (result.isSuccess) {
                // A successful result with no acceptance means there is nothing left to accept. A
                // non-null one becomes the next screen, with loading cleared in the same update.
                if (result.legalAcceptance == null) {
                    _event.value = ShowLegalAcceptanceEvent.INSTANCE
                } else {
                    legalAcceptance = result.legalAcceptance!!
                    _state.value = _state.value?.copy(
                        isLoading = false,
                        data = LegalAcceptanceState(
                            legalAcceptance.title,
                            legalAcceptance.body,
                            legalAcceptance.links.map { LegalLink(it.title, it.url) },
                            legalAcceptance.imageLink
                        )
                    )
                }
            } else {
                // An unsuccessful result keeps the current content and just stops the loading
                // indicator.
                _state.value = _state.value?.copy(isLoading = false)
            }
        }
    }
}
