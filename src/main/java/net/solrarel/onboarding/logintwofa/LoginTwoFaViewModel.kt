/*
 * Runs the two-factor login screen. onPayloadReceived seeds the LiveData state, using a preset
 * code from the test user if there is one, and submits that code at once. The digit methods then
 * edit the code in that state and post one-off events, and the submit methods send it through the
 * use case. Login2FaObserver maps each request back onto state and events. onPayloadReceived must
 * run first, because the entry and submit methods return early while no state exists.
 */
package net.solrarel.onboarding.logintwofa

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.error.UseCaseError
import app.links.AppLinks
import app.common.lce.LceState
import logging.Timber2
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import net.solrarel.app.R
import net.solrarel.common.webview.MobileWebViewPayload
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.extensions.isDigitsOnly
import net.solrarel.data.model.remote.onboarding.request.Login2FaBody
import net.solrarel.data.useCase.api.onboarding.CreateLogin2Fa
import net.solrarel.onboardingdomain.model.Login2FaModel
import net.solrarel.onboardingdomain.useCase.Login2FaUseCase
import app.files.ScreenContext
import app.common.SingleLiveEvent

class LoginTwoFaViewModel(
    private val createLogin2FaAndAuthorize: Login2FaUseCase,
    private val resourceProvider: ScreenContext
) : ViewModel() {

    /**
     * Set only in onPayloadReceived. The submit methods' state guard keeps the observer from
     * reading it before it is set.
     */
    private lateinit var payload: LoginTwoFaPayload

    private val _state = MutableLiveData<LceState<LoginTwoFaState>>()
    val state: LiveData<LceState<LoginTwoFaState>>
        get() = _state

    private val _event = SingleLiveEvent<Any>()
    val events: LiveData<Any>
        get() = _event

    fun onPayloadReceived(payload: LoginTwoFaPayload) {
        this.payload = payload
        // A test user with a preset code starts with that code, but with the action disabled.
        // Otherwise the code starts empty.
        val state = payload.testUser?.twofa?.let {
            LoginTwoFaState(payload.testUser!!.twofa!!, "", false)
        } ?: LoginTwoFaState("", "", false)
        _state.value = LceState(false, state, null)

        // A preset code is submitted right away
        if (payload.testUser?.twofa != null) {
            submitLogin()
        }
    }

    override fun onCleared() {
        super.onCleared()
        createLogin2FaAndAuthorize.dispose()
    }

    fun submitLogin() {
        // No state yet means no payload has been received, so nothing is sent.
        val state = _state.value?.data ?: return
        createLogin2FaAndAuthorize.subscribeSingle(
            Login2FaObserver(),
            Login2FaUseCase.Login2FaParams(
                CreateLogin2Fa.Params(
                    Login2FaBody(state.twoFaCode)
                )
            ),
            SchedulerTransformers.applySchedulers()
        )
    }

    fun submitLoginWithoutCode() {
        // Only checks that a payload has arrived, since the body carries a null code rather than
        // the entered one.
        _state.value?.data ?: return
        createLogin2FaAndAuthorize.subscribeSingle(
            Login2FaObserver(),
            Login2FaUseCase.Login2FaParams(
                CreateLogin2Fa.Params(
                    Login2FaBody(null)
                )
            ),
            SchedulerTransformers.applySchedulers()
        )
    }

    fun openTwoFaResetPage() {
        val url = AppLinks.buildApiUrl("/onboarding/2fa-lost")
        val title = resourceProvider.getString(R.string.two_fa_reset_title)
        _event.value = NavigateEvent(MobileWebViewPayload(title, url))
    }

    fun onTwoFaValueAdded(value: String) {
        Timber2.e("[app] login2fa onTwoFaValueAdd:${_state.value?.data}")
        _state.value?.data?.let {
            // Digits are appended only while fewer than six are held. For example, "12345" plus
            // "6" gives "123456", which enables the action, and later digits are ignored.
            if (it.twoFaCode.length < 6) {
                val newCode = it.twoFaCode + value
                _state.value = LceState(false, it.copy(twoFaCode = newCode, twoFaError = "", isActionEnabled = newCode.length == 6))
                _event.postValue(ShowErrorEvent(value))
            }
        }
    }

    fun clearTwoFaCode() {
        _state.value?.data?.let {
            _state.value = LceState(false, it.copy(twoFaCode = "", twoFaError = "", isActionEnabled = false))
            _event.postValue(ResetPinEvent)
        }
    }

    fun submitTwoFaCode(value: String) {
        // A whole code is accepted only if it is exactly six digits. Anything else is dropped
        // without a state change. Unlike the other edits, this one leaves twoFaError as it was.
        if (value.length == 6 && value.isDigitsOnly()) {
            _state.value?.data?.let {
                _state.value = LceState(false, it.copy(twoFaCode = value, isActionEnabled = true))
                _event.postValue(CodeCompletedEvent(value))
            }
        }
    }

    fun deleteLastDigit() {
        _state.value?.data?.let {
            // After a removal the code always has fewer than six digits, so the action is
            // disabled. "123456" becomes "12345", and an empty code stays empty.
            val newCode = it.twoFaCode.dropLast(1)
            _state.value = LceState(false, it.copy(twoFaCode = newCode, twoFaError = "", isActionEnabled = newCode.length == 6))
            _event.postValue(ClearPinEvent)
        }
    }

    /**
     * An inner class, so each request's results go straight into this view model's state and
     * events.
     */
    inner class Login2FaObserver : DisposableSingleObserver<Login2FaModel>() {
        override fun onStart() {
            super.onStart()
            // Shows loading while keeping the current code on screen.
            _state.value = LceState(isLoading = true, data = _state.value?.data)
        }

        override fun onSuccess(response: Login2FaModel) {
            if (response.success) {
                _event.value = SuccessEvent(payload.testUser)
            } else {
                _event.value =
                    ErrorEvent(response.errorMessage ?: resourceProvider.getString(R.string.oops_something_went_wrong))
            }

            // Only clears the loading flag; the code and any error already in the state are kept.
            _state.value = _state.value?.copy(isLoading = false)
            Timber2.e("[app] login2fa onSuccess response:%s", response)
            Timber2.e("[app] login2fa onSuccess lce:%s", _state.value)
        }

        override fun onError(error: Throwable) {
            // Keeps the data, so the code can still be edited and submitted again.
            _state.value = LceState(false, _state.value?.data, UseCaseError("", error, Unit))
            Timber2.e("[app] login2fa onError lce:%s", _state.value)
        }
    }
}
