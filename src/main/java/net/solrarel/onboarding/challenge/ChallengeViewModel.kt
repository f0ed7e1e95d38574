/*
 * Backs the code-verification screen: showPayload seeds the state and remembers the challenge
 * type, updateCode mirrors typed input, and verify and resend each subscribe a use case whose
 * inner observer flips isLoading around the call and reports through one-shot events. Screen data
 * lives in LiveData of LceState, while results meant to fire once go through a SingleLiveEvent.
 * showPayload must run first, because type is lateinit and every observer only copies existing
 * state, leaving a null state null.
 */
package net.solrarel.onboarding.challenge

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.common.lce.LceState
import app.common.SingleLiveEvent
import logging.Timber2
import net.solrarel.data.SchedulerTransformers
import net.solrarel.onboardingdomain.useCase.AccountTypeUseCase
import net.solrarel.onboardingdomain.useCase.OnboardingChallengeUseCase
import net.solrarel.app.R
import app.files.ScreenContext

class ChallengeViewModel(
    private val verifyChallenge: OnboardingChallengeUseCase,
    private val resendChallenge: AccountTypeUseCase,
    val resourceProvider: ScreenContext
) : ViewModel() {

    /**
     * Holds the challenge type's string form for both requests; reading it before showPayload
     * throws UninitializedPropertyAccessException.
     */
    lateinit var type: String

    val state: LiveData<LceState<ChallengeState>>
        get() = _state

    val event: LiveData<ChallengeEvent>
        get() = _event

    private val _state = MutableLiveData<LceState<ChallengeState>>()

    private val _event = SingleLiveEvent<ChallengeEvent>()

    fun showPayload(payload: ChallengePayload) {
        type = payload.type.type
        // The code starts empty and the subtitle feeds sentTo into the resource's format
        // placeholder.
        _state.value = LceState(
            isLoading = false,
            data = ChallengeState(
                "",
                String.format(
                    resourceProvider.getString(R.string.onboarding_login_activate_subtitle),
                    payload.sentTo
                )
            )
        )
    }

    override fun onCleared() {
        super.onCleared()
        verifyChallenge.dispose()
        resendChallenge.dispose()
    }

    /**
     * Copies the current data with the new code and clears any error; before showPayload the data
     * is null, so the typed value is dropped.
     */
    fun updateCode(value: String) {
        _state.value = LceState(
            isLoading = false,
            data = _state.value?.data?.let {
                it.copy(code = value)
            },
            error = null
        )
    }

    /**
     * Sends the code passed in, not the one stored by updateCode.
     */
    fun verify(code: String) {
        verifyChallenge.subscribeSingle(
            VerifyObserver(),
            OnboardingChallengeUseCase.ChallengeParams(
                code = code,
                type = type
            ),
            SchedulerTransformers.defaultSchedulers()
        )
    }

    fun resend() {
        resendChallenge.subscribeSingle(
            ResendObserver(),
            AccountTypeUseCase.AccountTypeParams(
                type = type
            ),
            SchedulerTransformers.defaultSchedulers()
        )
    }

    /**
     * onStart sets isLoading, onSuccess clears it and emits ResendSuccessEvent, and onError only
     * logs and clears it, so a failed resend shows no message.
     */
    inner class ResendObserver : DisposableSingleObserver<Unit>() {
        override fun onSuccess(t: Unit) {
            _state.value = _state.value?.let {
                it.copy(
                    isLoading = false
                )
            }
            _event.value = ResendSuccessEvent
        }

        override fun onStart() {
            super.onStart()
            _state.value = _state.value?.let {
                it.copy(
                    isLoading = true
                )
            }
        }

        override fun onError(e: Throwable) {
            Timber2.e(e)
            _state.value = _state.value?.let {
                it.copy(
                    isLoading = false
                )
            }
        }

    }

    inner class VerifyObserver :
        DisposableSingleObserver<OnboardingChallengeUseCase.ChallengeResult>() {
        override fun onSuccess(t: OnboardingChallengeUseCase.ChallengeResult) {
            // A completed call can still reject the code: isSuccess false yields an error event
            // with the server's message or, when that is null, the activation error string.
            if (t.isSuccess) {
                _state.value = _state.value?.let {
                    it.copy(
                        isLoading = false
                    )
                }
                _event.value = VerifySuccessEvent
            } else {
                _state.value = _state.value?.let {
                    it.copy(
                        isLoading = false
                    )
                }
                _event.value = ChallengeErrorEvent(
                    t.error ?: resourceProvider.getString(R.string.onboarding_login_activate_error)
                )
            }
        }

        override fun onStart() {
            super.onStart()
            _state.value = _state.value?.let {
                it.copy(
                    isLoading = true
                )
            }
        }

        /**
         * Failures of the call itself, as opposed to a rejected code, show the generic error text.
         */
        override fun onError(e: Throwable) {
            Timber2.e(e)
            val errorMessage = resourceProvider.getString(R.string.oops_something_went_wrong)
            _state.value = _state.value?.let {
                it.copy(
                    isLoading = false
                )
            }
            _event.value = ChallengeErrorEvent(errorMessage)
        }

    }
}
