/*
 * Drives a phone number entry screen: it loads the available country codes, lets the user pick one
 * and build a number, then sends the pair for verification. All screen data sits in one LiveData
 * of LceState wrapping a PhoneNumberState, and each edit replaces it with a copied state whose
 * loading flag is false. The two use cases report back through inner observers, which set loading
 * on start and write data, errors or one-shot events when they finish. initialize must run first,
 * because the edit methods and verifyPhoneNumber do nothing while no state data is held.
 */
package net.solrarel.onboarding.phoneregister.phonenumber

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.solrarel.app.base.BaseViewModel
import net.solrarel.onboarding.phoneregister.phonenumber.PhoneCountryCodeItem
import app.error.UseCaseError
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.common.lce.LceState
import app.common.SingleLiveEvent
import logging.Timber2
import net.solrarel.app.R
import net.solrarel.commondomain.usecase.GetPhoneCodesUseCase
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.request.UserPhoneNumberVerificationBody
import net.solrarel.data.model.remote.response.ApiError
import net.solrarel.data.useCase.api.VerifyPhoneNumber
import app.files.ScreenContext

class PhoneNumberViewModel(
    private val getPhoneNumberModel: GetPhoneCodesUseCase,
    private val createUserPhoneNumberVerification: VerifyPhoneNumber,
    private val resourceProvider: ScreenContext,
) : BaseViewModel() {
    /**
     * Set after the first initialize call, so later calls neither reset the state nor start a
     * second load.
     */
    private var isInitialized = false

    private val _state = MutableLiveData<LceState<PhoneNumberState>>()
    val state: LiveData<LceState<PhoneNumberState>>
        get() = _state

    /**
     * Outcomes such as success, errors and the picker request travel here, kept apart from the
     * state that is re-rendered.
     */
    private val _event = SingleLiveEvent<PhoneNumberEvent>()
    val event: LiveData<PhoneNumberEvent>
        get() = _event


    override fun onCleared() {
        super.onCleared()
        getPhoneNumberModel.dispose()
        createUserPhoneNumberVerification.dispose()
    }

    /**
     * Sets an empty loading state and starts loading the phone codes; only the first call has an effect.
     */
    fun initialize() {
        if (!isInitialized) {
            val initialState =
                PhoneNumberState("", "", emptyList(), emptyList())
            // The empty state is stored as data while loading, so the edit methods already have a
            // state to copy from before the codes arrive.
            _state.value = LceState(true, initialState)
            loadPhoneNumber()
            isInitialized = true
        }
    }

    /**
     * Each call subscribes a fresh PhoneCountryCodesObserver, so initialize, retryLoad and reload
     * all share one onStart, onSuccess and onError path.
     */
    private fun loadPhoneNumber() {
        getPhoneNumberModel.subscribeSingle(
            PhoneCountryCodesObserver(),
            Unit,
            SchedulerTransformers.defaultTransformer()
        )
    }

    /**
     * Sends the number and country code held in state at call time, and sends nothing when no data
     * is held; VerifyPhoneNumberObserver turns the reply into a success or error event.
     */
    fun verifyPhoneNumber() {
        _state.value?.data?.let { state ->
            createUserPhoneNumberVerification.subscribeSingle(
                VerifyPhoneNumberObserver(),
                VerifyPhoneNumber.Params(
                    UserPhoneNumberVerificationBody(
                        state.phoneNumber,
                        state.phoneCountryCode
                    )
                ), SchedulerTransformers.defaultTransformer()
            )
        }
    }

    /**
     * Posts the picker items prepared when the codes loaded; selectCountryCode is the matching
     * setter.
     */
    fun showCountryCodes() {
        _state.value?.data?.let { currentState ->
            _event.value = ShowCountryCodes(currentState.phoneCountryCodesItems)
        }
    }

    /**
     * Only the code changes; copy carries over the typed number and both loaded lists.
     */
    fun selectCountryCode(code: String) {
        _state.value?.data?.let { currentState ->
            _state.value =
                LceState(false, currentState.copy(phoneCountryCode = code))
        }
    }

    /**
     * The given string is appended as it is, so "55" plus "1" gives "551".
     */
    fun appendDigit(value: String) {
        _state.value?.data?.let { currentState ->
            val phoneNumber = currentState.phoneNumber + value
            _state.value = LceState(false, currentState.copy(phoneNumber = phoneNumber))
        }
    }

    fun clearPhoneNumber() {
        _state.value?.data?.let { currentState ->
            _state.value = LceState(false, currentState.copy(phoneNumber = ""))
        }
    }

    /**
     * dropLast(1) on an empty number returns "", so deleting from an empty field leaves it empty
     * instead of failing.
     */
    fun deleteDigit() {
        _state.value?.data?.let { currentState ->
            val passcode = currentState.phoneNumber.dropLast(1)
            _state.value = LceState(false, currentState.copy(phoneNumber = passcode))
        }
    }

    fun retryLoad() {
        _state.value?.data?.let {
            loadPhoneNumber()
        }
    }

    /**
     * Starts a new code load whether or not state data is held.
     */
    fun reload() {
        loadPhoneNumber()
    }


    inner class PhoneCountryCodesObserver :
        DisposableSingleObserver<GetPhoneCodesUseCase.PhoneCodesResult>() {

        override fun onStart() {
            super.onStart()
            Timber2.e("[app] withdrawalPhone onStart")
            // Loading is flagged while the current data is kept, so a reload does not wipe the
            // typed number.
            _state.value = LceState(true, _state.value?.data)
        }

        override fun onSuccess(response: GetPhoneCodesUseCase.PhoneCodesResult) {
            Timber2.e("[app] withdrawalPhone onSuccess response:$response")
            // Merged into the current data, or into an empty state when none is held.
            (_state.value?.data ?: PhoneNumberState("", "", emptyList(), emptyList())).let {
                // Codes are mapped to picker items once, here, so showCountryCodes can reuse the
                // list without converting again.
                val phoneCountryCodeItems = response.phoneCountryCodes.map { phoneCountryCode ->
                    PhoneCountryCodeItem.fromCode(phoneCountryCode)
                }
                _state.value =
                    LceState(
                        false, it.copy(
                            phoneCountryCode = response.selectedPhoneCode,
                            phoneCountryCodes = response.phoneCountryCodes,
                            phoneCountryCodesItems = phoneCountryCodeItems
                        )
                    )
            }
        }

        override fun onError(exception: Throwable) {
            // A failed load sets the data to null along with the error, so the edit methods do
            // nothing until a later successful reload.
            _state.value = LceState(
                false, null, UseCaseError("", exception, Unit)
            )
        }
    }

    inner class VerifyPhoneNumberObserver :
        DisposableSingleObserver<VerifyPhoneNumber.Result>() {

        override fun onStart() {
            super.onStart()
            Timber2.e("[app] withdrawalPhone verification onStart")
            // The entered data stays in state during the request, so it can be read again when the
            // reply comes.
            _state.value = LceState(true, _state.value?.data)
        }

        override fun onSuccess(response: VerifyPhoneNumber.Result) {
            Timber2.e("[app] withdrawalPhone verification onSuccess response:$response")
            // A completed call whose response is not successful still arrives in onSuccess, so
            // both outcomes are split here.
            if (response.response.isSuccessful()) {
                // Code and number are read from the state when the reply arrives, not from the
                // values sent.
                _state.value?.data?.let { currentState ->
                    _event.value =
                        PhoneNumberSuccess(currentState.phoneCountryCode, currentState.phoneNumber)
                }
            } else {
                // The text is the error parsed from the response body, or the localized validation
                // message whenever parsing gives null.
                val error = ApiError.parse(response.response.errorBody()?.string())
                    ?: resourceProvider.getString(R.string.phone_verification_validation_error)
                _event.value = PhoneNumberError(error)
            }

            // Runs after either branch to clear the loading flag and any earlier error; copy()
            // gives a new state with the same values.
            _state.value = LceState(false, _state.value?.data?.copy(), null)
        }

        override fun onError(exception: Throwable) {
            Timber2.e("[app] withdrawalPhone verification onError:$exception")
            // A failed request keeps the typed data and attaches the error, unlike a failed code
            // load, which clears the data.
            _state.value = LceState(
                false, _state.value?.data, UseCaseError("", exception, Unit)
            )
        }
    }
}
