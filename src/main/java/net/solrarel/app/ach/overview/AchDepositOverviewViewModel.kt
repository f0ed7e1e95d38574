/*
 * Drives the ACH deposit confirmation screen. loadPayload formats the amount and a UTC timestamp
 * into the overview state, confirmDeposit sends a direct ACH payment request, and the response
 * becomes either a success or a failure completed state. When the response reports outdated Plaid
 * credentials, a new Plaid public token is fetched and emitted as a LaunchPlaidEvent, and
 * onPlaidLinkSuccess then resubmits the same payload. The payload and timestamp captured by
 * loadPayload are shared by every submission, so loadPayload must run first, and onCleared
 * disposes all three use cases.
 */
package net.solrarel.app.ach.overview

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsEvent3
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelleza.link.result.LinkSuccess
import app.util.CurrencyFormatter
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.links.AppLinks
import app.common.SingleLiveEvent
import net.solrarel.app.R
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.common.analytics.DepositMethod
import net.solrarel.commondomain.usecase.GetPlaidPublicTokenUseCase
import net.solrarel.commondomain.usecase.GetPlaidPublicTokenUseCase.GetPlaidPublicTokenParams
import net.solrarel.commondomain.usecase.GetPlaidPublicTokenUseCase.PlaidPublicTokenResult
import net.solrarel.commondomain.usecase.payment.CreatePaymentRequestUseCase
import net.solrarel.commondomain.usecase.payment.CreatePaymentRequestUseCase.CreatePaymentParams
import net.solrarel.commondomain.usecase.payment.CreatePaymentRequestUseCase.CreatePaymentResult
import net.solrarel.commondomain.usecase.payment.CreatePaymentRequestUseCase.PaymentResponseType
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.LogoSize
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.model.remote.getTermsOfUseEntity
import net.solrarel.data.model.remote.payment.PaymentMethodFlow
import net.solrarel.data.model.remote.payment.PaymentMethodType
import net.solrarel.data.model.remote.request.AchPaymentRequestPayload
import net.solrarel.data.useCase.api.GetUserInfoUseCase
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import app.files.ScreenContext
import net.solrarel.app.base.BaseViewModel

class AchDepositOverviewViewModel(
    private val createPaymentRequest: CreatePaymentRequestUseCase,
    private val resourceProvider: ScreenContext,
    private val analytics: AnalyticsTracker,
    private val getUserInfo: GetUserInfoUseCase,
    private val getPlaidReAuthModel: GetPlaidPublicTokenUseCase,
) : BaseViewModel() {

    /**
     * Captured once in loadPayload, so the overview text and every payment request, including
     * resubmits after Plaid re-auth, use this same instant.
     */
    private lateinit var timestamp: DateTime

    private val _state = MutableLiveData<AchDepositOverviewState>()
    val state: LiveData<AchDepositOverviewState> get() = _state
    private val _completedState = SingleLiveEvent<AchDepositCompletedState>()
    val completedState: LiveData<AchDepositCompletedState> get() = _completedState
    private val _event = SingleLiveEvent<AchDepositEvent>()
    val event: LiveData<AchDepositEvent> get() = _event

    /**
     * Stays null until loadPayload runs, and submitPayment does nothing while it is null.
     */
    private var payload: AchDepositOverviewPayload? = null

    /**
     * A non-null link result resubmits the stored payload, while a null one only emits the empty
     * event.
     */
    fun onPlaidLinkSuccess(linkSuccess: LinkSuccess?) {
        if (linkSuccess != null) {
            submitPayment()
        } else {
            _event.value = AchDepositOverviewEmpty.INSTANCE
        }
    }

    /**
     * Fetches the user off the main thread to fill termsUrl in the state that loadPayload already
     * set.
     */
    fun refreshUserInfo() {
        getUserInfo.subscribeSingle(
            observer = UserInfoObserver(),
            params = GetUserInfoUseCase.Params(),
            transformers = SchedulerTransformers.ioToMainTransformer(),
        )
    }

    /**
     * Disposes the payment, Plaid token and user info use cases together, since any of them may
     * still have a request in flight.
     */
    override fun onCleared() {
        super.onCleared()
        createPaymentRequest.dispose()
        getPlaidReAuthModel.dispose()
        getUserInfo.dispose()
    }

    fun loadPayload(data: AchDepositOverviewPayload) {
        payload = data
        val amountFormatted = CurrencyFormatter.formatCurrency(
            data.amount,
            data.currency.currencySymbol,
            data.currency.decimals,
            true,
        )
        // Taking the time in UTC makes the shown zone UTC whatever the device setting. The pattern
        // gives a short month name, a two-digit day, the year, 12-hour time, the AM/PM marker and
        // the zone.
        timestamp = DateTime.now(DateTimeZone.UTC)
        val date = timestamp.toString(DateTimeFormat.forPattern("MMM dd YYYY, hh:mm a z"))!!
        // termsUrl starts empty and no icon URL is set, so the local ACH drawable serves as the
        // icon until refreshUserInfo fills termsUrl.
        _state.value = AchDepositOverviewState(
            userFirstAndLastName = data.userFirstAndLastName,
            currentDateAndTime = date,
            paymentMethodName = data.paymentMethod.details.institution,
            paymentMethodDescription = data.paymentMethod.details.name,
            paymentMethodIconUrl = null,
            paymentMethodMask = data.paymentMethod.details.mask,
            paymentMethodIconResId = R.drawable.ic_ach,
            total = amountFormatted,
            termsUrl = "",
        )
    }

    fun confirmDeposit() {
        submitPayment()
    }

    /**
     * Emits the ready event before the request starts. The observer gets the payload captured now,
     * so a later loadPayload does not change how this response is handled.
     */
    private fun submitPayment() {
        val data = payload
        if (data != null) {
            _event.value = AchDepositOverviewReady.INSTANCE
            // Sends the raw amount, the currency code, ACH over the direct flow and the account's
            // external id. The timestamp ties the request to the time shown on the overview.
            createPaymentRequest.subscribeSingle(
                observer = CreatePaymentObserver(payload = data),
                params = CreatePaymentParams(
                    amount = data.amount,
                    currency = data.currency.code,
                    paymentMethodType = PaymentMethodType.ACH,
                    paymentMethodFlow = PaymentMethodFlow.DIRECT,
                    payload = AchPaymentRequestPayload(
                        paymentMethodExternalId = data.paymentMethod.externalId,
                        requestedAtTimestamp = timestamp.millis,
                    ),
                ),
                transformers = SchedulerTransformers.ioToMainTransformer(),
            )
        }
    }

    /**
     * Sets the empty event synchronously and then queues the failure screen with postValue, so the
     * empty event is dispatched before the completed state.
     */
    private fun showFailure() {
        _event.value = AchDepositOverviewEmpty.INSTANCE
        val title = resourceProvider.getString(R.string.ach_deposit_result_fail_title)
        val subtitle = resourceProvider.getString(R.string.ach_deposit_result_fail_subtitle)
        val description = resourceProvider.getString(R.string.ach_deposit_result_fail_description)
        // Failure keeps the deposit methods visible and leaves the currency, amount, icon URL and
        // disclaimer at their defaults.
        _completedState.postValue(
            AchDepositCompletedState(
                isSuccess = false,
                title = title,
                titleAccessId = "dialog_error_title_label",
                iconResId = R.drawable.ic_error_old,
                subtitle = subtitle,
                subtitleAccessId = "dialog_message_label",
                description = description,
                ctaButtonTitle = resourceProvider.getString(R.string.ach_deposit_result_fail_cta),
                ctaButtonTitleAccessId = "select_deposit_button",
                hideDepositMethods = false,
                showErrorDescription = false,
            ),
        )
    }

    inner class UserInfoObserver : DisposableSingleObserver<UserInfo>() {
        override fun onSuccess(result: UserInfo) {
            // A missing company entity yields an empty URL through orEmpty.
            val termsUrl = result.companyEntity?.let {
                AppLinks.termsOfUseUrl(it.getTermsOfUseEntity(), result.country)
            }.orEmpty()
            // copy works only after loadPayload has set a state; if none exists yet, the value
            // stays null and the URL is not kept.
            _state.value = _state.value?.copy(termsUrl = termsUrl)
        }

        override fun onError(e: Throwable) {
            timber.log.Timber.Forest.e(e)
        }
    }

    /**
     * Keeps the payload reference from submission time, which shadows the ViewModel's payload
     * property.
     */
    inner class CreatePaymentObserver(
        private val payload: AchDepositOverviewPayload,
    ) : DisposableSingleObserver<CreatePaymentResult>() {
        override fun onSuccess(result: CreatePaymentResult) {
            handlePaymentResult(result)
        }

        /**
         * Any error from the request is logged and shown as the failure screen.
         */
        override fun onError(e: Throwable) {
            timber.log.Timber.Forest.e(e)
            showFailure()
        }

        private fun handlePaymentResult(result: CreatePaymentResult) {
            // Every response type first replaces the ready event with the empty event, whichever
            // branch follows.
            _event.value = AchDepositOverviewEmpty.INSTANCE
            when (result.responseType) {
                PaymentResponseType.SUCCESS -> {
                    // Tracks the success with the bank's official name and the amount as its plain
                    // string.
                    analytics.track(
                        AnalyticsEvent3.FiatDepositSuccessEvent.create(
                            bankTransferCurrency = payload.currency.code,
                            depositMethod = DepositMethod.ACH,
                            depositBank = payload.paymentMethod.details.officialName,
                            depositAmount = payload.amount.toPlainString(),
                        ),
                    )

                    val title = resourceProvider.getString(R.string.ach_deposit_result_success_title)
                    val subtitle = resourceProvider.getString(R.string.ach_deposit_result_success_subtitle)
                    val amountFormatted = CurrencyFormatter.formatCurrency(
                        payload.amount,
                        payload.currency.currencySymbol,
                        payload.currency.decimals,
                        true,
                    )
                    // The success screen hides the deposit methods, shows the disclaimer and
                    // prefixes the formatted amount with a plus sign.
                    _completedState.postValue(
                        AchDepositCompletedState(
                            isSuccess = true,
                            title = title,
                            titleAccessId = "deposit_success_title_label",
                            iconResId = R.drawable.ic_success_old,
                            subtitle = subtitle,
                            subtitleAccessId = "deposit_message_label",
                            currencyIconUrl = payload.currency.getLogo(LogoSize.LARGE),
                            currencyName = payload.currency.name,
                            currencyCode = payload.currency.code,
                            depositAmount = "+$amountFormatted",
                            ctaButtonTitle = resourceProvider.getString(R.string.ach_deposit_result_success_cta),
                            ctaButtonTitleAccessId = "ok_button",
                            hideDepositMethods = true,
                            showDisclaimer = true,
                        ),
                    )
                }
                // Outdated Plaid credentials do not end in failure. Instead, a new public token is
                // requested for the same external account id, and its result becomes a
                // LaunchPlaidEvent.
                PaymentResponseType.PLAID_OUTDATED_CREDENTIALS ->
                    getPlaidReAuthModel.subscribeSingle(
                        observer = PlaidReAuthObserver(payload),
                        params = GetPlaidPublicTokenParams(payload.paymentMethod.externalId),
                        transformers = SchedulerTransformers.ioToMainTransformer(),
                    )
                else -> {
                    // Any response type other than the two above shows the failure screen.
                    showFailure()
                }
            }
        }
    }

    /**
     * Handles the Plaid public token lookup started for outdated credentials.
     */
    inner class PlaidReAuthObserver(
        private val payload: AchDepositOverviewPayload,
    ) : DisposableSingleObserver<PlaidPublicTokenResult>() {
        override fun onSuccess(result: PlaidPublicTokenResult) {
            handlePlaidReAuthResult(result)
        }

        /**
         * If the token cannot be fetched, the deposit ends on the failure screen.
         */
        override fun onError(e: Throwable) {
            timber.log.Timber.Forest.e(e)
            showFailure()
        }

        private fun handlePlaidReAuthResult(result: PlaidPublicTokenResult) {
            // Emits the public token as an event. onPlaidLinkSuccess is the method that then
            // resubmits the payment with the stored payload.
            _event.value = LaunchPlaidEvent(result.publicToken)
        }
    }
}
