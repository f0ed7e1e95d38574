/*
 * Drives the two-factor code screen for a fiat withdrawal to a bank account. initialize must run
 * first: it stores the payload and seeds the state, and every other method acts only when that
 * state has data. The digit entry methods rebuild the code held in state and post matching input
 * events, and they enable confirmation at six characters. authorize sends the code with the
 * payload's auth id through the use case. The inner observer then turns the response into loading
 * flags, errors and a SuccessEvent.
 */
package net.solrarel.app.withdrawal.fiattwofa

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsEvent3
import app.common.SingleLiveEvent
import app.common.lce.LceState
import app.error.UseCaseError
import app.files.ScreenContext
import app.links.AppLinks
import app.providers.DarkThemeProvider
import net.solrarel.app.base.BaseViewModel
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import logging.Timber2
import net.solrarel.app.R
import net.solrarel.common.analytics.AnalyticsPaymentMethod
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.common.analytics.AuthenticationMethod
import net.solrarel.common.webview.MobileWebViewPayload
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.authorizationrequests.request.AuthorizeAuthorizationRequestBody
import net.solrarel.data.source.remote.api.ResponseType
import net.solrarel.data.useCase.api.AuthorizeAuthorizationRequest

class Withdrawal2FaViewModel(
    private val authorizeAuthorizationRequest: AuthorizeAuthorizationRequest,
    private val resourceProvider: ScreenContext,
    private val analytics: AnalyticsTracker,
    private val darkThemeProvider: DarkThemeProvider,
) : BaseViewModel() {

    /**
     * Set by initialize, which also seeds the state. authorize only runs once the state has data,
     * so it does not read this field before it is set.
     */
    private lateinit var payload: Withdrawal2FaFiatPayload

    private val _state = MutableLiveData<LceState<FiatTwoFaState>>()
    /**
     * Carries help, input, error and success events alongside the state stream.
     */
    private val _event = SingleLiveEvent<Withdrawal2FaEvent>()

    val events: LiveData<Withdrawal2FaEvent>
        get() = _event

    val state: LiveData<LceState<FiatTwoFaState>>
        get() = _state

    override fun onCleared() {
        super.onCleared()
        // Releases the authorization use case together with the view model.
        authorizeAuthorizationRequest.dispose()
    }

    fun initialize(payload: Withdrawal2FaFiatPayload) {
        this.payload = payload
        Timber2.e("[app] withdrawal2fa initialize:$payload")
        // Seeds the state with blank text values and a false flag. Until this runs, the other
        // methods find no data and do nothing.
        val state = FiatTwoFaState("", "", "", false)
        _state.value = LceState(isLoading = false, data = state)
    }

    fun authorize() {
        // The analytics event is recorded before the request is sent. The request body carries the
        // code currently held in state.
        _state.value?.data?.let { state ->
            analytics.identifyUser(
                AnalyticsEvent3.FiatWithdrawalAuthenticationSuccessfulEvent.create(
                    AuthenticationMethod.TWO_FA,
                    payload.request.fromCurrency,
                    payload.request.toCurrency,
                    payload.request.fromAmount,
                    AnalyticsPaymentMethod.BANK_ACCOUNT,
                )
            )
            // The response is handled by AuthorizeRequestObserver, with the default scheduler
            // transformer applied to the call.
            authorizeAuthorizationRequest.subscribeSingle(
                AuthorizeRequestObserver(),
                AuthorizeAuthorizationRequest.AuthorizeAuthorizationRequestParams(
                    payload.authId,
                    AuthorizeAuthorizationRequestBody(
                        state.twoFaCode
                    )
                ),
                SchedulerTransformers.defaultSchedulers()
            )
        }
    }

    fun showLostTwoFaHelp() {
        // Opens the lost-code help page by emitting a ResetEvent with this URL and a localized
        // title; the state is left unchanged.
        val url = AppLinks.buildApiUrl("/onboarding/2fa-lost")
        val payload = MobileWebViewPayload(
            resourceProvider.getString(R.string.two_fa_reset_title),
            url
        )
        _event.value = ResetEvent(payload)
    }

    fun addTwoFaDigit(value: String) {
        Timber2.e("[app] withdraw2fa onTwoFaValueAdd:${_state.value?.data}")
        _state.value?.data?.let { state ->
            if (state.twoFaCode.length < 6) {
                val nextValue = "${state.twoFaCode}$value"
                val nextState = state.copy(
                    twoFaCode = nextValue,
                    twoFaError = "",
                    isConfirmEnabled = nextValue.length == 6
                )
                _state.value = LceState(isLoading = false, data = nextState)
                _event.postValue(AddCodeEvent(value))
            }
        }
    }

    /**
     * Empties the code, clears any error and disables confirmation, then posts a ClearEvent for
     * the input view.
     */
    fun clearTwoFaInput() {
        _state.value?.data?.let { state ->
            val nextState =
                state.copy(
                    twoFaCode = "",
                    twoFaError = "",
                    isConfirmEnabled = false
                )
            _state.value = LceState(isLoading = false, data = nextState)
            _event.postValue(ClearEvent.INSTANCE)
        }
    }

    fun completeTwoFaCode(value: String) {
        // Accepts a whole code at once, but only if it has exactly six characters; any other
        // length is ignored. Unlike the digit methods, this keeps the current error text.
        if (value.length == 6) {
            _state.value?.data?.let { state ->
                val nextState =
                    state.copy(
                        twoFaCode = value,
                        isConfirmEnabled = true
                    )
                _state.value = LceState(isLoading = false, data = nextState)
                _event.postValue(SetPinEvent(value))
            }
        }
    }

    fun deleteLastDigit() {
        _state.value?.data?.let { state ->
            val nextValue = state.twoFaCode.dropLast(1)
            val nextState =
                state.copy(
                    twoFaCode = nextValue,
                    twoFaError = "",
                    isConfirmEnabled = nextValue.length == 6
                )
            _state.value = LceState(isLoading = false, data = nextState)
            _event.postValue(RemoveEvent.INSTANCE)
        }
    }

    fun onResume() {
    }

    /**
     * Inner class, so it can update this view model's state and events from the use case
     * callbacks.
     */
    inner class AuthorizeRequestObserver :
        DisposableSingleObserver<AuthorizeAuthorizationRequest.AuthorizeAuthorizationRequestResult>() {
        // Called when the subscription starts
        override fun onStart() {
            super.onStart()
            Timber2.e("[app] withdrawal2fa onStart")
            // Marks the state as loading and keeps the current data; the copy is null when the
            // state has no data.
            _state.value = LceState(isLoading = true, data = _state.value?.data?.copy())
        }

        override fun onSuccess(result: AuthorizeAuthorizationRequest.AuthorizeAuthorizationRequestResult) {
            Timber2.e("[app] withdrawal2fa onSuccess:$result")
            // SUCCESS with data emits SuccessEvent and clears the error. BAD_REQUEST posts the
            // server error if one is present, and any other type posts a generic message. Both
            // failure branches clear the code and disable confirmation, so a new code must be
            // entered.
            when (result.responseType) {
                ResponseType.SUCCESS -> {
                    result.data?.let { request ->
                        _event.postValue(SuccessEvent(request))
                        _state.value =
                            LceState(isLoading = false, data = _state.value?.data?.copy(twoFaError = ""))
                    }
                }
                ResponseType.BAD_REQUEST -> {
                    result.error?.let {
                        _event.postValue(ErrorEvent(it))
                    }
                    _state.value = LceState(isLoading = false, data = _state.value?.data?.copy(twoFaCode = "", isConfirmEnabled = false))
                }
                else -> {
                    _event.postValue(ErrorEvent(resourceProvider.getString(R.string.oops_something_went_wrong)))
                    _state.value = LceState(isLoading = false, data = _state.value?.data?.copy(twoFaCode = "", isConfirmEnabled = false))
                }
            }
        }

        /**
         * Failures keep the entered code and attach the throwable as a UseCaseError instead of
         * posting an event.
         */
        override fun onError(e: Throwable) {
            Timber2.e("[app] withdrawal2fa onError:$e")
            _state.value = LceState(
                isLoading = false,
                data = _state.value?.data?.copy(),
                error = UseCaseError("", e, Unit)
            )
        }
    }
}
