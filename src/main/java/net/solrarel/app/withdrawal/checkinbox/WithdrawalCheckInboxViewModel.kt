/*
 * Drives the screen that asks the user to check their inbox. initialize stores the withdrawal
 * payload, resendEmail logs an analytics event and starts the resend use case, and the inner
 * observer turns the outcome into state and message events. Loading, result and error go into
 * state, while user-facing text goes out through events. initialize must run before resendEmail,
 * since the withdrawal id comes from it.
 */
package net.solrarel.app.withdrawal.checkinbox

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsEvent3
import net.solrarel.app.base.BaseViewModel
import app.error.UseCaseError
import app.common.lce.LceState
import logging.Timber2
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import net.solrarel.app.R
import net.solrarel.common.analytics.AnalyticsPaymentMethod
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.withdrawal.request.WithdrawalResendEmailBody
import net.solrarel.data.useCase.api.ResendWithdrawalEmailUseCase
import app.files.ScreenContext
import app.common.SingleLiveEvent

class WithdrawalCheckInboxViewModel(
    private val createWithdrawalResendEmail: ResendWithdrawalEmailUseCase,
    private val resourceProvider: ScreenContext,
    private val analytics: AnalyticsTracker,
) : BaseViewModel() {

    /**
     * Set only by initialize; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var withdrawalId: String
    private val _state = MutableLiveData<LceState<CheckInboxState>>()
    val state: LiveData<LceState<CheckInboxState>>
        get() = _state

    private val _event = SingleLiveEvent<WithdrawalCheckInboxEvent>()

    val events: LiveData<WithdrawalCheckInboxEvent>
        get() = _event
    private var payload: WithdrawalCheckInboxPayload? = null

    override fun onCleared() {
        super.onCleared()
        createWithdrawalResendEmail.dispose()
    }

    fun initialize(payload: WithdrawalCheckInboxPayload) {
        this.payload = payload
        withdrawalId = payload.withdrawalId
        Timber2.e("[app] withdrawal initialize:$payload")
    }

    fun resendEmail(recaptchaToken: String) {
        // Analytics is skipped when no payload has been set, and it always reports bank account as
        // the payment method.
        payload?.apply {
            analytics.track(
                AnalyticsEvent3.ResendFiatWithdrawalEmailConfirmationEvent.create(
                    fromCurrency,
                    toCurrency,
                    amount,
                    AnalyticsPaymentMethod.BANK_ACCOUNT
                )
            )
        }
        val params = ResendWithdrawalEmailUseCase.Params(
            withdrawalId,
            WithdrawalResendEmailBody(recaptchaToken)
        )
        // The observer updates state and events when the use case delivers its result; the use
        // case is disposed in onCleared.
        createWithdrawalResendEmail.subscribeSingle(ResendEmailObserver(), params, SchedulerTransformers.singleSchedulers())
    }

    fun reset() {}

    inner class ResendEmailObserver : DisposableSingleObserver<ResendWithdrawalEmailUseCase.Result>() {
        // Called when the subscription starts
        override fun onStart() {
            super.onStart()
            Timber2.e("[app] withdrawal onStart")
            // The loading flag is set before any result arrives.
            _state.value = LceState(true)
        }

        override fun onSuccess(response: ResendWithdrawalEmailUseCase.Result) {
            Timber2.e("[app] withdrawal onSuccess:$response")
            _state.value = LceState(false, CheckInboxState(response.isSuccessful))
            // A false isSuccessful still counts as a finished load; only the message text differs.
            val message = if (response.isSuccessful) {
                resourceProvider.getString(R.string.withdrawal_confirm_resend_email_success)
            } else {
                resourceProvider.getString(R.string.oops_something_went_wrong)
            }
            // The text travels in the error field for both outcomes; postValue delivers it later
            // on the main thread.
            _event.postValue(ShowMessage(error = message))
        }

        override fun onError(e: Throwable) {
            // A failure only sets error state with an empty message; no ShowMessage event is sent.
            val useCaseError = UseCaseError("", e, Unit)
            _state.value = LceState(false, null, useCaseError)
        }
    }
}
