/*
 * Runs the two Plaid steps of adding a bank payment method and reports every outcome as a
 * PlaidEvent. requestLinkToken loads payment credentials through CredentialsObserver. That
 * observer posts a loading event, then either a token event or an error event. addAchPaymentMethod
 * sends a Plaid LinkSuccess to the ACH use case and posts either a created event or a failure
 * event. Both flows write to the same SingleLiveEvent, which is exposed read-only as events.
 * onCleared disposes both use cases.
 */
package net.solrarel.app.plaid

import androidx.lifecycle.LiveData
import app.callbacks.CallbackResult
import app.callbacks.CallbackWrapper as ResultCallback
import com.pelleza.link.result.LinkSuccess
import app.common.SingleLiveEvent
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import logging.Timber2
import net.solrarel.app.R
import net.solrarel.commondomain.usecase.AddAchPaymentMethodUseCase
import net.solrarel.commondomain.usecase.LoadPaymentCredentialsUseCase
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.payment.PaymentMethodFlow
import net.solrarel.data.model.remote.payment.PaymentMethodWrapper
import app.files.ScreenContext
import net.solrarel.app.base.BaseViewModel

class PlaidViewModel(
    private val getPlaidModel: LoadPaymentCredentialsUseCase,
    private val resourcesProvider: ScreenContext,
    private val createAchPaymentMethod: AddAchPaymentMethodUseCase,
) : BaseViewModel() {

    /**
     * Only this class posts events. Observers see the read-only LiveData through events.
     */
    private val _event = SingleLiveEvent<PlaidEvent>()
    val events: LiveData<PlaidEvent>
        get() = _event

    /**
     * A null linkSuccess posts the initialization failure without calling the use case.
     */
    fun addAchPaymentMethod(linkSuccess: LinkSuccess?) {
        if (linkSuccess != null) {
            createAchPaymentMethod.subscribeSingle(
                ResultCallback {
                    when (it) {
                        is CallbackResult.Success -> {
                            // The success value is cast to PaymentMethodWrapper, and only its data
                            // is forwarded.
                            _event.value = PlaidAchCreatedEvent((it.value as PaymentMethodWrapper).data)
                        }
                        is CallbackResult.Failure -> {
                            val errorFromResponse = it.error
                            // The error code "plaid-connectivity" gets its own message. Other
                            // failures show the server's message, or a generic one when that
                            // message is null.
                            if (errorFromResponse?.code == "plaid-connectivity") {
                                _event.value = FailureEvent(resourcesProvider.getString(R.string.plaid_connectivity_error))
                            } else {
                                _event.value = FailureEvent(
                                    message =
                                        it.error?.message ?: resourcesProvider.getString(R.string.ach_add_payment_method_failed)
                                )
                            }
                        }
                        is CallbackResult.Error -> {
                            // An Error, unlike a Failure, always shows the generic message.
                            // Cancelled posts nothing.
                            _event.value = FailureEvent(resourcesProvider.getString(R.string.ach_add_payment_method_failed))
                        }
                        is CallbackResult.Cancelled -> {
                        }
                    }
                },
                AddAchPaymentMethodUseCase.AddAchPaymentMethodParams(
                    linkSuccess, PaymentMethodFlow.DIRECT
                ),
                SchedulerTransformers.defaultTransformer()
            )
        } else {
            _event.value = FailureEvent(resourcesProvider.getString(R.string.ach_initialization_failed))
        }
    }

    /**
     * Releases the subscriptions held by both use cases once the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        getPlaidModel.dispose()
        createAchPaymentMethod.dispose()
    }

    /**
     * Credentials are always requested for the DIRECT flow, and results arrive in a new
     * CredentialsObserver.
     */
    fun requestLinkToken() {
        getPlaidModel.subscribeSingle(
            CredentialsObserver(),
            LoadPaymentCredentialsUseCase.LoadPaymentCredentialsParams(PaymentMethodFlow.DIRECT),
            SchedulerTransformers.defaultTransformer()
        )
    }

    inner class CredentialsObserver : DisposableSingleObserver<LoadPaymentCredentialsUseCase.PaymentCredentialsResult>() {

        /**
         * The loading event is posted as the subscription starts, before any response arrives.
         */
        override fun onStart() {
            super.onStart()
            Timber2.Forest.e("[app] plaid onStart")
            _event.value = PlaidLoadingEvent(true)
        }

        override fun onSuccess(response: LoadPaymentCredentialsUseCase.PaymentCredentialsResult) {
            Timber2.Forest.e("[app] plaid onSuccess $response")
            // A token event is posted only if both paymentCredentials and sdkToken are non-null.
            // Otherwise a success posts nothing.
            response.paymentCredentials?.sdkToken?.let {
                _event.value = PlaidTokenEvent(it)
            }
        }

        /**
         * Every error is reported with the same generic message as an ErrorEvent, not a
         * FailureEvent.
         */
        override fun onError(e: Throwable) {
            Timber2.Forest.e("[app] plaid onError:$e")
            _event.value = ErrorEvent(resourcesProvider.getString(R.string.oops_something_went_wrong))
        }
    }
}
