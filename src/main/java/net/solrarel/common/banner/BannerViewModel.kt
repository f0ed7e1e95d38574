/*
 * Drives a banner screen. showBanner turns a BannerPayload into a BannerState wrapped in LceState,
 * and onCtaClicked picks one of three CTA paths from that state. The exact link "/referral/" emits
 * a referral message event. Otherwise, if a ctaApiLink is present, GetCtaUseCase runs first and
 * the details event follows on success. Otherwise the details event is emitted at once. showBanner
 * must run first: every later step reads the current state, and the copy calls leave a null state
 * null.
 */
package net.solrarel.common.banner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callbacks.CallbackResult
import app.callbacks.CallbackWrapper
import app.common.SingleLiveEvent
import app.error.UseCaseError
import app.common.lce.LceState
import app.links.AppLinks
import net.solrarel.commondomain.usecase.GetCtaUseCase
import net.solrarel.data.SchedulerTransformers
import net.solrarel.app.referral.ReferralPayload
import timber.log.Timber

class BannerViewModel(
    private val createBannerCtaApiLink: GetCtaUseCase
) : ViewModel() {

    private val _state = MutableLiveData<LceState<BannerState>>()

    val state: LiveData<LceState<BannerState>>
        get() = _state

    private val _event = SingleLiveEvent<Any>()

    val event: LiveData<Any>
        get() = _event

    private fun loadCtaLink(ctaApiLink: String) {
        createBannerCtaApiLink.dispose()
        createBannerCtaApiLink.subscribeSingle(
            CallbackWrapper {
                when (it) {
                    CallbackResult.Cancelled -> {
                        // The ?.copy calls in every branch change nothing when showBanner has not
                        // run yet, since the state is still null.
                        _state.value = _state.value?.copy(isLoading = true)
                    }
                    is CallbackResult.Success -> {
                        // The success value is not used; the details event is built from the
                        // ctaText and ctaLink already in state.
                        emitDetailsEvent()
                        _state.value = _state.value?.copy(isLoading = false)
                    }
                    is CallbackResult.Failure -> {
                        Timber.e(it.throwable)
                        _state.value = _state.value?.copy(
                            isLoading = false,
                            error = UseCaseError("", it.throwable, Unit)
                        )
                    }
                    is CallbackResult.Error -> {
                        Timber.e(it.throwable)
                        _state.value = _state.value?.copy(
                            isLoading = false,
                            error = UseCaseError("", it.throwable, Unit)
                        )
                    }
                }
            },
            GetCtaUseCase.CtaLinkParams(ctaApiLink), SchedulerTransformers.ioTransformer()
        )
    }

    /**
     * Emits only when both CTA text and link are non-null; postValue, unlike setValue, may be
     * called off the main thread.
     */
    private fun emitDetailsEvent() {
        val title = _state.value?.data?.ctaText
        val link = _state.value?.data?.ctaLink

        if (title != null && link != null) {
            AppLinks.buildApiUrl(link).let {
                _event.postValue(ShowBannerDetails(title, it))
            }
        }
    }

    fun showBanner(bannerPayload: BannerPayload) {
        // Either field null or empty hides the CTA, e.g. ctaTitle "" with ctaLink "/x"; ctaApiLink
        // plays no part in this.
        val hideCta = bannerPayload.ctaTitle.isNullOrEmpty() || bannerPayload.ctaLink.isNullOrEmpty()

        _state.value = LceState(
            isLoading = false,
            data = BannerState(
                title = bannerPayload.title,
                subtitle = bannerPayload.message,
                hideCta = hideCta,
                ctaLink = bannerPayload.ctaLink,
                ctaText = bannerPayload.ctaTitle,
                ctaApiLink = bannerPayload.ctaApiLink,
                variant = bannerPayload.variant,
            )
        )
    }

    fun onCtaClicked() {
        val ctaLink = _state.value?.data?.ctaLink
        val ctaApiLink = _state.value?.data?.ctaApiLink

        // An exact string match, checked before ctaApiLink: "/referral" without the trailing slash
        // falls through to the other branches.
        if (ctaLink == "/referral/") {
            _event.value = BannerMessageEvent(ReferralPayload())
        } else if (ctaApiLink != null) {
            loadCtaLink(ctaApiLink)
        } else {
            emitDetailsEvent()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the use case when the ViewModel is cleared, matching the dispose call made
        // before each new load.
        createBannerCtaApiLink.dispose()
    }

}
