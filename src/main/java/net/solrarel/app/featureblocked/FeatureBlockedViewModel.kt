/*
 * Builds the blocked-feature screen state from a FeatureStatus and refreshes it through the
 * feature status use case. updatePayload must run first, because it sets the lateinit payload that
 * the observer reads and gives _state the first value that onStart and onError copy. Both the
 * initial status and a refreshed one go through buildState, which maps each prerequisite to a
 * FeatureBlockedItem and publishes a non-loading LceState. A refreshed status with no
 * prerequisites also sends a one-shot CloseEvent.
 */
package net.solrarel.app.featureblocked

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.error.UseCaseError
import app.common.SingleLiveEvent
import timber.log.Timber
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.common.lce.LceState
import app.links.AppLinks
import net.solrarel.app.R
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.featurestatus.FeatureStatus
import net.solrarel.data.source.remote.api.RestApiParams
import net.solrarel.data.useCase.api.GetFeatureStatuses
import app.files.ScreenContext

class FeatureBlockedViewModel(
    private val getFeatureStatus: GetFeatureStatuses,
    private val resourceProvider: ScreenContext,
) : ViewModel() {
    private val _state = MutableLiveData<LceState<FeatureBlockedState>>()
    val state: LiveData<LceState<FeatureBlockedState>>
        get() = _state

    private val _event = SingleLiveEvent<CloseEvent>()
    val event: LiveData<CloseEvent>
        get() = _event

    private lateinit var payload: FeatureBlockedPayload

    fun updatePayload(payload: FeatureBlockedPayload) {
        this.payload = payload
        buildState(payload.featureStatus)
    }

    /**
     * Forces a refresh; results arrive through FeatureStatusObserver on the schedulers from
     * singleTransformer, and onCleared disposes the use case.
     */
    fun loadFeatureStatus() {
        getFeatureStatus.subscribeSingle(
            FeatureStatusObserver(),
            GetFeatureStatuses.GetFeatureStatusesParams(refresh = true),
            SchedulerTransformers.singleTransformer(),
        )
    }

    override fun onCleared() {
        super.onCleared()
        getFeatureStatus.dispose()
    }

    /**
     * A null path falls back to the API base URL, so ctaLink is never null, even when showCta is
     * false.
     */
    private fun resolveUrl(path: String?): String {
        return path?.let { AppLinks.buildApiUrl(it) }
            ?: RestApiParams.getBaseUrl()
    }

    private fun buildState(featureStatus: FeatureStatus) {
        val prerequisites = featureStatus.prerequisites
        val summary = featureStatus.summary
        val description = featureStatus.description

        val items = prerequisites.map { it ->
            val (tag, tagBackground) = if (it.pendingAgent) {
                resourceProvider.getString(R.string.feature_status_prerequisite_pending) to R.drawable.bg_rounded_orange
            } else {
                resourceProvider.getString(R.string.feature_status_prerequisite_required) to R.drawable.bg_rounded_red_light
            }
            FeatureBlockedItem(
                bgStatusResId = tagBackground,
                statusTextColorsResId = R.color.error_800,
                status = tag,
                title = it.title,
                message = it.description,
                showCta = it.ctaLink != null && it.ctaText != null,
                type = featureStatus.type,
                ctaLink = resolveUrl(it.ctaLink),
                ctaText = it.ctaText,
            )
        }

        _state.value = LceState(
            isLoading = false,
            data = FeatureBlockedState(
                title = summary,
                description = description,
                items = items,
            ),
        )
    }

    inner class FeatureStatusObserver : DisposableSingleObserver<GetFeatureStatuses.GetFeatureStatusesResult>() {

        override fun onStart() {
            super.onStart()
            // Calling copy on a null state yields null, so without a prior updatePayload no
            // loading flag is set.
            _state.value = _state.value?.copy(isLoading = true)
        }

        override fun onSuccess(t: GetFeatureStatuses.GetFeatureStatusesResult) {
            handleResult(t)
        }

        private fun handleResult(result: GetFeatureStatuses.GetFeatureStatusesResult) {
            // The refreshed status is matched by type; if none matches, the state is left as it
            // is.
            val newFeatureStatus = result.statuses?.find { it.type == payload.featureStatus.type }
            newFeatureStatus?.let { featureStatus ->
                if (featureStatus.prerequisites?.isEmpty() == true) {
                    _event.value = CloseEvent.INSTANCE
                }

                buildState(featureStatus)
            }
        }

        override fun onError(e: Throwable) {
            // The error keeps the previous data and clears loading; it is lost if no state was set
            // yet.
            _state.value = _state.value?.copy(
                isLoading = false,
                error = UseCaseError("", e, Any()),
            )
            Timber.Forest.e(e)
        }
    }
}
