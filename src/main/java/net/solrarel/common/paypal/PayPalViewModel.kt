/*
 * Drives a PayPal flow in stages. A payload stored in Compose state triggers a token request, and
 * a successful token is emitted as an open event; the screen then calls startPayPalAction with
 * that token. Account creation tokenizes a PayPal vault request through Braintree and then posts
 * the resulting body to the backend, while purchase only collects device data and hands back its
 * correlation id. Each outcome ends as an error string in state or an event in events.
 * updatePayload must run first, because later steps read the currency, action type and route from
 * state.
 */
package net.solrarel.common.paypal

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import net.solrarel.data.di.interceptors.AppType
import app.callbacks.CallbackResult
import app.callbacks.CallbackWrapper as ResultCallback
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.DataCollector
import com.braintreepayments.api.PayPalAccountNonce
import com.braintreepayments.api.PayPalClient
import com.braintreepayments.api.PayPalListener
import com.google.gson.Gson
import timber.log.Timber
import app.common.SingleLiveEvent
import net.solrarel.app.R
import net.solrarel.common.extensions.findFragmentActivity
import net.solrarel.common.extensions.toLogString
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.payment.PaymentMethodFlow
import net.solrarel.data.model.remote.paypal.request.PayPalProviderBody
import net.solrarel.data.model.remote.paypal.response.PayPalTokenResponse
import net.solrarel.data.model.remote.paypal.response.PayPalTokenResponseWrapper
import app.providers.AppTypeProvider
import app.files.ScreenContext
import paypal.CreatePayPalPaymentMethod
import paypal.CreatePayPalToken
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

class PayPalViewModel(
    private val appTypeProvider: AppTypeProvider,
    private val createPayPalToken: CreatePayPalToken,
    private val createPayPalPaymentMethod: CreatePayPalPaymentMethod,
    private val resourceProvider: ScreenContext
) : ViewModel() {

    /**
     * Compose state holding the currency, amount, action, route and current error message; every
     * update copies the previous value so the other fields survive.
     */
    private val _state = mutableStateOf(PayPalState())
    val state: State<PayPalState>
        get() = _state

    /**
     * Event channel exposed read-only as LiveData; the open, success and cancel-default events all
     * pass through it.
     */
    private val _event = SingleLiveEvent<PayPalEvent>()
    val events: LiveData<PayPalEvent>
        get() = _event

    /**
     * Overwrites the four request fields and keeps any existing error, then fetches a fresh token
     * for the new currency.
     */
    fun updatePayload(payload: PayPalPayload) {
        _state.value = state.value.copy(
            currencyCode = payload.currencyCode,
            amount = payload.amount,
            actionType = payload.actionType,
            fromRouteType = payload.fromRouteType
        )
        // Must come after the state update, because refreshPayPalToken reads currencyCode from
        // state when it builds its params.
        refreshPayPalToken()
    }

    /**
     * Dispatches on the action passed in, not on the one in state; any other action value does
     * nothing.
     */
    fun startPayPalAction(context: Context, actionType: PayPalAction, tokenResponse: PayPalTokenResponse) {
        when (actionType) {
            PayPalAction.CREATE_ACCOUNT -> startPayPalCheckout(context, tokenResponse)
            PayPalAction.PURCHASE -> collectDeviceData(context, tokenResponse)
            else -> { /* Do nothing */ }
        }
    }

    /**
     * Builds a new Braintree client from the token's client token on each call, registers the
     * result listener, then fetches the configuration before tokenizing.
     */
    private fun startPayPalCheckout(context: Context, tokenResponse: PayPalTokenResponse) {
        val braintreeClient = BraintreeClient(context, tokenResponse.clientToken)
        val payPalClient = PayPalClient(braintreeClient)
        payPalClient.setListener(object : PayPalListener {
            override fun onPayPalFailure(error: Exception) {
                // A message exactly equal to "User has canceled" counts as a cancel and emits the
                // default event without setting an error; other failures set the error, falling
                // back to the generic string when the message is null.
                if (error.message.equals("User has canceled")) {
                    _event.setValue(PayPalDefault.INSTANCE)
                } else {
                    _state.value = state.value.copy(
                        error = error.message ?: resourceProvider.getString(R.string.oops_something_went_wrong)
                    )
                }
                Timber.Forest.e("[App] [PayPalScreen] {onPayPalFailure} error:$error")
            }

            override fun onPayPalSuccess(payPalAccountNonce: PayPalAccountNonce) {
                Timber.Forest.d("[App] [PayPalScreen] {onPayPalSuccess} payPalAccountNonce:${payPalAccountNonce.toLogString()}")
                // The same nonce object is passed as both account and nonce; if it has no client
                // metadata id or no email, the factory returns null and nothing further happens.
                val body = PayPalProviderBodyFactory.createProviderBody(payPalAccountNonce, payPalAccountNonce)
                body?.let { handlePayPalResult(it) }
            }
        })
        // Tokenization starts inside the configuration callback whatever the outcome; the
        // configuration and error are only logged.
        braintreeClient.getConfiguration { configuration, error ->
            Timber.Forest.d("[App] [PayPalScreen] configuration:${configuration?.toJson()} error:$error")
            // Launches the vault flow from the context's fragment activity, with a request that
            // carries the token's risk correlation id.
            payPalClient.tokenizePayPalAccount(
                context.findFragmentActivity(),
                PayPalRequestFactory.createRequest(context, resourceProvider, tokenResponse)
            )
        }
    }


    /**
     * Purchase path: no PayPal screen is shown; Braintree collects device data tagged with the
     * token's risk correlation id, and only the resulting correlation id is forwarded.
     */
    private fun collectDeviceData(context: Context, tokenResponse: PayPalTokenResponse) {
        val braintreeClient = BraintreeClient(context, tokenResponse.clientToken)
        DataCollector(braintreeClient).collectDeviceData(context, tokenResponse.riskCorrelationId) { deviceData, error ->
            Timber.Forest.d("[App] [PayPalScreen] {collectDeviceData} deviceData:$deviceData error:$error")
            if (error == null) {
                // The data is parsed as JSON such as {"correlation_id":"abc"}, which yields
                // PayPalDeviceData(correlationId = "abc"); a parse exception is logged and gives
                // null.
                val payPalDeviceData = deviceData?.let {
                    try {
                        Gson().fromJson(deviceData, PayPalDeviceData::class.java)
                    } catch (e: Throwable) {
                        Timber.Forest.e(e, "Parse json error")
                        null
                    }
                }
                // If the data, the parse result or the id is missing, nothing is emitted and no
                // error is set.
                payPalDeviceData?.correlationId?.let {
                    handlePayPalResult(
                        PayPalProviderBody(deviceCorrelationId = it)
                    )
                }
            } else {
                // A collection error puts its message in state, or the generic string when that
                // message is null.
                _state.value = state.value.copy(
                    error = error.message ?: resourceProvider.getString(R.string.oops_something_went_wrong)
                )
            }
        }
    }

    /**
     * Routes by the action stored in state, not the one passed to startPayPalAction. Account
     * creation goes to the backend first, while purchase emits success at once with the body that
     * holds only the device correlation id.
     */
    private fun handlePayPalResult(result: PayPalProviderBody) {
        Timber.Forest.d("[App] [PayPalScreen] {handlePayPalResult} paymentMethodNonce:$result")
        when (state.value.actionType) {
            PayPalAction.CREATE_ACCOUNT -> createAccount(result)
            PayPalAction.PURCHASE -> {
                _event.setValue(
                    PayPalSuccessEvent(
                        actionType = PayPalAction.PURCHASE,
                        route = state.value.fromRouteType,
                        data = result
                    )
                )
            }
            else -> { /* Do nothing */
            }
        }
    }

    private fun createAccount(body: PayPalProviderBody) {
        // Maps the app type to a payment-method flow, SIMPLE to SIMPLE and ADVANCED to DIRECT; as
        // a when expression, these two branches must cover every AppType.
        val flow = when (appTypeProvider.appType) {
            AppType.SIMPLE -> PaymentMethodFlow.SIMPLE
            AppType.ADVANCED -> PaymentMethodFlow.DIRECT
        }
        createPayPalPaymentMethod.execute(
            ResultCallback { result ->
                Timber.Forest.d("[App] [PayPalViewModel] {createPayPalPaymentMethod} result:$result")
                when {
                    // A cancelled call clears any shown error rather than reporting one.
                    result == CallbackResult.Cancelled -> {
                        _state.value = state.value.copy(error = null)
                    }
                    // Success emits the body that was sent, not any value from the server's
                    // response.
                    result is CallbackResult.Success -> {
                        _event.setValue(
                            PayPalSuccessEvent(
                                actionType = PayPalAction.CREATE_ACCOUNT,
                                route = state.value.fromRouteType,
                                data = body
                            )
                        )
                    }
                    // Failure shows the error's own message when it has one; the Error branch
                    // below always shows the generic message.
                    result is CallbackResult.Failure -> {
                        val defaultMessage = resourceProvider.getString(R.string.oops_something_went_wrong)
                        val message = result.error?.message ?: defaultMessage
                        _state.value = state.value.copy(error = message)
                    }
                    result is CallbackResult.Error -> {
                        val message = resourceProvider.getString(R.string.oops_something_went_wrong)
                        _state.value = state.value.copy(error = message)
                    }
                }
            },
            CreatePayPalPaymentMethod.Params(flow, body),
            SchedulerTransformers.applySchedulers()
        )
    }

    /**
     * Requests a token for the currency in state; success is turned into an open event, and the
     * other outcomes are handled as in createAccount.
     */
    private fun refreshPayPalToken() {
        createPayPalToken.execute(
            ResultCallback { result ->
                Timber.Forest.d("[App] [PayPalViewModel] {refresh} result:$result")
                when {
                    result == CallbackResult.Cancelled -> {
                        _state.value = state.value.copy(error = null)
                    }
                    result is CallbackResult.Success -> {
                        // Relies on updatePayload having set actionType, which is force-unwrapped,
                        // and casts the result value to PayPalTokenResponseWrapper before taking
                        // its data.
                        _event.setValue(
                            PayPalOpenEvent(
                                actionType = state.value.actionType!!,
                                tokenResponse = (result.value as PayPalTokenResponseWrapper).data
                            )
                        )
                    }
                    result is CallbackResult.Failure -> {
                        val defaultMessage = resourceProvider.getString(R.string.oops_something_went_wrong)
                        val message = result.error?.message ?: defaultMessage
                        _state.value = state.value.copy(error = message)
                    }
                    result is CallbackResult.Error -> {
                        val message = resourceProvider.getString(R.string.oops_something_went_wrong)
                        _state.value = state.value.copy(error = message)
                    }
                }
            },
            CreatePayPalToken.Params(state.value.currencyCode),
            SchedulerTransformers.applySchedulers()
        )
    }

    /**
     * No Braintree clients are kept as fields, so only the two use cases are disposed when the
     * view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        createPayPalToken.dispose()
        createPayPalPaymentMethod.dispose()
    }
}
