/*
 * Drives the confirm screen for a fiat withdrawal that needs strong customer authentication.
 * initialize stores the authorization id. fetchWithdrawalInfo then loads the amount, bank details,
 * request, token and username. authorize uses those to generate a code and submit it, and cancel
 * sends the request whose success shows the declined popup. Each request runs through an inner
 * observer that sets the loading flag on start, merges results into the LCE state, and posts
 * one-off events for dialogs and errors. All three actions read the stored state, so initialize
 * must run before any of them.
 */
package net.solrarel.app.withdrawal.confirmsca

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.solrarel.app.base.BaseViewModel
import app.common.SingleLiveEvent
import app.error.UseCaseError
import timber.log.Timber
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import java.math.BigDecimal
import app.common.lce.LceState
import net.solrarel.app.R
import net.solrarel.app.widgets.MessageType
import net.solrarel.commondomain.usecase.GetAuthorizationDetails
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.authorizationrequests.request.AuthorizeAuthorizationRequestBody
import net.solrarel.data.source.remote.api.ResponseType
import net.solrarel.data.useCase.api.AuthorizeAuthorizationRequest
import net.solrarel.data.useCase.api.GetAuthorizationRequest
import net.solrarel.data.useCase.domain.AuthCodeUseCase
import app.files.ScreenContext
import app.util.CurrencyFormatter

class WithdrawalConfirmScaViewModel(
    private val getWithdrawFiatScaModel: GetAuthorizationDetails,
    private val cancelAuthorizationRequest: GetAuthorizationRequest,
    private val authorizeAuthorizationRequest: AuthorizeAuthorizationRequest,
    private val createAuthorizationRequestCode: AuthCodeUseCase,
    private val resourceProvider: ScreenContext
): BaseViewModel() {

    /**
     * Holds the loading flag, screen data and error together. Each observer replaces the whole
     * LceState instead of changing the old one.
     */
    private val _state = MutableLiveData<LceState<WithdrawalConfirmScaState>>()
    /**
     * One-off notifications such as error text and result popups, kept apart from the screen
     * state.
     */
    private val _event = SingleLiveEvent<WithdrawalConfirmScaEvent>()

    /**
     * Read-only view, so only this view model can emit events or change state.
     */
    val event: LiveData<WithdrawalConfirmScaEvent>
        get() = _event

    val state: LiveData<LceState<WithdrawalConfirmScaState>>
        get() = _state

    override fun onCleared() {
        super.onCleared()
        // Disposes the three use cases this class subscribes through.
        getWithdrawFiatScaModel.dispose()
        cancelAuthorizationRequest.dispose()
        authorizeAuthorizationRequest.dispose()
    }

    fun initialize(payload: WithdrawalConfirmScaPayload) {
        Timber.Forest.d("[app] withdrawal confirm initialize:$payload")

        // Stores the authorization id with an empty list, a zero amount, empty strings and a null
        // request. WithdrawObserver later overwrites these fields by copy. This replaces any
        // earlier state, including an error.
        _state.value = LceState(
            isLoading = false,
            data = WithdrawalConfirmScaState(payload.authId, listOf(), BigDecimal.ZERO,
                "", null, "", "")
        )
    }

    fun authorize(){
        // Does nothing when there is no data, which is the case before initialize or after a
        // failed fetch cleared it.
        _state.value?.data?.let { data ->
            val params = AuthCodeUseCase.AuthCodeParams(
                data.accessToken,
                data.username,
                data.authorizationId,
                data.authorizationRequest?.intentFiatWithdrawal?.displayName,
                data.amount.toPlainString(),
                data.authorizationRequest?.intentFiatWithdrawal?.currency,
                bankParams = data.bankInfo.map { it.value }
            )

            // The code is generated synchronously on the calling thread before the request is
            // subscribed, and only its code string is sent.
            val authorizationCode = createAuthorizationRequestCode.generateAuthCode(params)
            Timber.Forest.d(
                "[app] withdrawalConfirmSca params created for:${data.authorizationId}"
            )
            Timber.Forest.d("[app] withdrawalConfirmSca authorizationCode created")

            val authorizeAuthorizationRequestBody = AuthorizeAuthorizationRequestBody(authorizationCode.code)
            // Targets the same authorization id that was loaded. The body carries the generated
            // code.
            val requestParams = AuthorizeAuthorizationRequest.AuthorizeAuthorizationRequestParams(data.authorizationId, authorizeAuthorizationRequestBody)

            authorizeAuthorizationRequest.subscribeSingle(
                AuthorizeObserver(),
                requestParams,
                SchedulerTransformers.singleIoToMain()
            )
        }
    }

    fun cancel() {
        // Uses the same null guard as authorize. Only the id is read, so this works even before
        // the details are fetched.
        _state.value?.data?.let { data ->
            cancelAuthorizationRequest.subscribeSingle(
                CancelObserver(),
                GetAuthorizationRequest.AuthorizationRequestParams(data.authorizationId),
                SchedulerTransformers.singleIoToMain()
            )
        }
    }

    fun dismiss(){
        // postValue may be called from any thread and delivers later on the main thread. The state
        // is left unchanged.
        _event.postValue(ShowPinAuthorizeEvent.INSTANCE)
    }

    fun fetchWithdrawalInfo() {
        // Needs the id set by initialize. The result arrives in WithdrawObserver.
        _state.value?.data?.let { data ->
            getWithdrawFiatScaModel.subscribeSingle(
                WithdrawObserver(),
                GetAuthorizationDetails.AuthorizationDetailsParams(data.authorizationId),
                SchedulerTransformers.singleIoToMain()
            )
        }
    }

    inner class WithdrawObserver :
        DisposableSingleObserver<GetAuthorizationDetails.AuthorizationDetailsResult>() {

        // Called when the subscription starts
        override fun onStart() {
            super.onStart()
            Timber.Forest.d("[app] withdrawalConfirmSca onStart")
            // Keeps the current data while loading so the screen still shows it. Like every
            // _state.value write here, this must run on the main thread.
            _state.value = LceState(isLoading = true, data = _state.value?.data?.copy())
        }

        override fun onSuccess(response: GetAuthorizationDetails.AuthorizationDetailsResult) {
            Timber.Forest.d("[app] withdrawalConfirmSca onSuccess")

            // Builds the display string from the raw amount, using the response's currency symbol
            // and decimal count.
            val formattedAmount = CurrencyFormatter.formatCurrency(
                response.amount,
                currencyCode = response.currency?.currencySymbol,
                explicitDecimalCount = response.currencyDecimals,
                enforceMinimumFractionDigits = false,
                showSymbol = true
            )

            // The event is posted rather than set, so observers receive it after the synchronous
            // state update below.
            _event.postValue(InitCountdownEvent(response.authorizationRequest))
            // If data was cleared before this result arrives, copy yields null and the fetched
            // fields are dropped.
            _state.value = LceState(
                isLoading = false, data = _state.value?.data?.copy(
                    bankInfo = response.authorizationRequest.intentFiatWithdrawal.bankAccountInfo,
                    amount = response.amount,
                    amountFormatted = formattedAmount,
                    authorizationRequest = response.authorizationRequest,
                    accessToken = response.accessToken,
                    username = response.username
                )
            )
        }

        override fun onError(e: Throwable) {
            Timber.Forest.e(e, "[app] withdrawalConfirmSca onError")
            // Clears data as well as loading, so authorize, cancel and fetchWithdrawalInfo do
            // nothing until initialize runs again.
            _state.value = LceState(
                isLoading = false,
                data = null,
                error = UseCaseError("", e, Unit)
            )
        }
    }

    inner class CancelObserver :
        DisposableSingleObserver<GetAuthorizationRequest.AuthorizationRequestResult>() {

        // Called when the subscription starts
        override fun onStart() {
            super.onStart()
            Timber.Forest.d("[app] createAuthRequest cancel onStart")
            // Keeps the current data on screen while the cancel request is in flight.
            _state.value = LceState(isLoading = true, data = _state.value?.data?.copy())
        }

        override fun onSuccess(response: GetAuthorizationRequest.AuthorizationRequestResult) {
            Timber.Forest.d("[app] createAuthRequest cancel onSuccess:$response")
            // Loading ends before the branch, so it is cleared even when no event follows.
            _state.value = LceState(isLoading = false, data = _state.value?.data?.copy())
            when (response.responseType) {
                ResponseType.SUCCESS -> {
                    // A SUCCESS without data posts nothing.
                    response.data?.let {
                        // Shows the declined popup with error styling and icon.
                        _event.postValue(
                            WithdrawalScaResponse(
                                it,
                                title = resourceProvider.getString(R.string.withdraw_transfer_confirm_declined_title),
                                subtitle = resourceProvider.getString(R.string.withdraw_transfer_confirm_declined_msg),
                                MessageType.ERROR,
                                R.drawable.ic_error
                            )
                        )
                    }
                }
                ResponseType.BAD_REQUEST -> {
                    // Shows the server's error text. A BAD_REQUEST with a null error shows
                    // nothing.
                    response.error?.let { _event.postValue(ShowError(it)) }
                }
                else -> {
                    // Any other response type gets the generic message.
                    _event.postValue(ShowError(resourceProvider.getString(R.string.oops_something_went_wrong)))
                }
            }
        }

        override fun onError(e: Throwable) {
            Timber.Forest.d("[app] createAuthRequest cancel onError:$e")
            // Unlike a failed fetch, this keeps the data, so cancel or authorize can still be
            // retried.
            _state.value = LceState(
                isLoading = false,
                data = _state.value?.data?.copy(),
                error = UseCaseError("", e, Unit)
            )
        }

    }

    inner class AuthorizeObserver :
        DisposableSingleObserver<AuthorizeAuthorizationRequest.AuthorizeAuthorizationRequestResult>() {

        // Called when the subscription starts
        override fun onStart() {
            super.onStart()
            Timber.Forest.d("[app] createAuthRequest authorize onStart")
            // Keeps the current data on screen while the authorization is submitted.
            _state.value = LceState(isLoading = true, data = _state.value?.data?.copy())
        }


        override fun onSuccess(response: AuthorizeAuthorizationRequest.AuthorizeAuthorizationRequestResult) {
            Timber.Forest.d("[app] createAuthRequest authorize onSuccess:$response")
            // Loading is cleared first, matching CancelObserver, so a response that posts no event
            // still ends the spinner.
            _state.value = LceState(isLoading = false, data = _state.value?.data?.copy())
            when (response.responseType) {
                ResponseType.SUCCESS -> {
                    // A SUCCESS without data posts nothing. Otherwise it shows the success popup
                    // instead of the declined one.
                    response.data?.let {
                        _event.postValue(
                            WithdrawalScaResponse(
                                it,
                                title = resourceProvider.getString(R.string.withdraw_fiat_success_from_web_popup_title),
                                subtitle = resourceProvider.getString(R.string.withdraw_fiat_success_from_web_popup_description),
                                MessageType.SUCCESS,
                                R.drawable.ic_success
                            )
                        )
                    }
                }
                ResponseType.BAD_REQUEST -> {
                    // Shows the server's error text, or nothing when that text is null.
                    response.error?.let { _event.postValue(ShowError(it)) }
                }
                else -> {
                    // Any other response type gets the generic message.
                    _event.postValue(ShowError(resourceProvider.getString(R.string.oops_something_went_wrong)))
                }
            }

        }

        override fun onError(e: Throwable) {
            Timber.Forest.d("[app] createAuthRequest authorize onError:$e")
            // Keeps the data, so the user can try authorizing again after a failure.
            _state.value = LceState(
                isLoading = false,
                data = _state.value?.data?.copy(),
                error = UseCaseError("", e, Unit)
            )
        }

    }
}
