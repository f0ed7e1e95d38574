/*
 * Runs the fiat withdrawal confirmation request and turns its reply into screen state for the
 * fragment. initialize stores the payload and publishes an empty, non-loading state. confirm and
 * submit each subscribe a new observer to the use case, passing the payload's withdrawal hash. The
 * observer marks loading on start and keeps the old content with an error on failure. On a reply
 * it fills title, subtitle, message and icon for the success or failure case, and sends an
 * analytics event when the reply carries data. initialize must run before either request, because
 * payload is lateinit.
 */
package net.solrarel.app.withdrawal.fiatconfirm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.solrarel.app.base.BaseViewModel
import app.analytics.AnalyticsEvent3
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.common.lce.LceState
import net.solrarel.app.R
import net.solrarel.common.analytics.AnalyticsPaymentMethod
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.useCase.api.GetWithdrawalFiatUseCase
import app.files.ScreenContext
import timber.log.Timber
import app.error.UseCaseError
import app.util.CurrencyFormatter

class WithdrawalConfirmViewModel(
    private val createWithdrawalFiatConfirmation: GetWithdrawalFiatUseCase,
    private val resourceProvider: ScreenContext,
    private val analytics: AnalyticsTracker
) : BaseViewModel() {

    /**
     * The state is written only through setValue, which LiveData allows only on the main thread,
     * so the observer callbacks must arrive there.
     */
    private val _state = MutableLiveData<LceState<WithdrawalConfirmState>>()
    val state: LiveData<LceState<WithdrawalConfirmState>>
        get() = _state

    private var isSuccess: Boolean = false

    private lateinit var payload: WithdrawalConfirmPayload

    /**
     * Each call creates a new WithdrawalConfirmObserver. The hash comes from the payload set in
     * initialize.
     */
    private fun submitConfirmation() {
        createWithdrawalFiatConfirmation.subscribeSingle(
            WithdrawalConfirmObserver(),
            GetWithdrawalFiatUseCase.Params(payload.withdrawalHash),
            SchedulerTransformers.defaultSchedulers()
        )
    }

    override fun onCleared() {
        super.onCleared()
        createWithdrawalFiatConfirmation.dispose()
    }


    fun initialize(payload: WithdrawalConfirmPayload) {
        this.payload = payload
        Timber.e("[app] withdrawal confirm initialize:$payload")
        // The content is seeded with empty values so the later copy calls have data to copy. If
        // data were null, every copy here would stay null.
        _state.value = LceState(isLoading = false, data = WithdrawalConfirmState("", "", "", "", 0, false))
    }

    fun confirm() {
        submitConfirmation()
    }

    fun submit() {
        submitConfirmation()
    }

    inner class WithdrawalConfirmObserver :
        DisposableSingleObserver<GetWithdrawalFiatUseCase.Result>() {

        override fun onStart() {
            super.onStart()
            Timber.e("[app] withdrawal confirm onStart")
            // A copy of the current content is kept while loading, so the screen keeps its text.
            // data is null if initialize never ran.
            _state.value = LceState(isLoading = true, data = _state.value?.data?.copy())
        }

        override fun onError(e: Throwable) {
            // On failure the current content is kept and the error is set. The shown renderer just
            // logs errors.
            _state.value = LceState(isLoading = false, data = _state.value?.data, error = UseCaseError("", e, Unit))
        }

        override fun onSuccess(t: GetWithdrawalFiatUseCase.Result) {
            handleResponse((t))
        }

        fun handleResponse(response: GetWithdrawalFiatUseCase.Result) {
            Timber.e("[app] withdrawal confirm onSuccess:$response")
            isSuccess = response.success
            // Only response.success picks the branch. response.data only decides whether analytics
            // fire, so a success without data still shows the success screen.
            if (response.success) {
                response.data?.let {
                    analytics.identifyUser(
                        AnalyticsEvent3.FiatWithdrawalEmailConfirmedEvent.create(
                            fromCurrency = it.currency,
                            toCurrency = it.accountCurrency,
                            amount = it.amount,
                            method = AnalyticsPaymentMethod.BANK_ACCOUNT
                        )
                    )
                }
                // Picks the currency whose code matches the account currency, ignoring case; for
                // example, code "eur" matches account currency "EUR". With no match or no list,
                // currency is null, and a null symbol and decimals are passed to the formatter.
                val currency =
                    response.currencies?.find {
                        it.code.equals(response.data?.accountCurrency, ignoreCase = true)
                    }
                _state.value =
                    LceState(isLoading = false, data = _state.value?.data?.copy(

                        title = resourceProvider.getString(R.string.withdraw_result_success_title),
                        titleAccessId = "withdrawal_success_title_label",
                        subtitle = CurrencyFormatter.formatCurrency(
                                response.data?.amount,
                                currency?.currencySymbol,
                                currency?.decimals,
                                true
                        ),
                        message = resourceProvider.getString(R.string.withdraw_result_success_message),
                        icon = R.drawable.ic_withdrawal_success,
                        iconVisible = true
                ))
            } else {
                // The failure event always uses the fixed error type "Error". As on success, it is
                // sent only when data is present.
                response.data?.let {
                    analytics.identifyUser(
                        AnalyticsEvent3.FiatWithdrawalErrorEvent.create(
                            errorType = "Error",
                            fromCurrency = it.currency,
                            toCurrency = it.accountCurrency,
                            amount = it.amount,
                            method = AnalyticsPaymentMethod.BANK_ACCOUNT
                        )
                    )
                }
                // The failure text comes entirely from string resources, so it does not depend on
                // response data.
                _state.value =
                    LceState(isLoading = false, data = _state.value?.data?.copy(
                        title = resourceProvider.getString(R.string.withdraw_result_error_title),
                        titleAccessId = "withdrawal_error_title_label",
                        subtitle = resourceProvider.getString(R.string.withdraw_result_error_subtitle),
                        message = resourceProvider.getString(R.string.withdraw_result_error_message),
                        icon = R.drawable.ic_withdrawal_fail,
                        iconVisible = true
                ))
            }
        }
    }
}
