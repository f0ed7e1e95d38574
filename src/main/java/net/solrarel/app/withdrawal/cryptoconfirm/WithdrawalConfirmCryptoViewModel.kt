/*
 * Drives the crypto withdrawal confirmation result screen through a LiveData of LceState.
 * initialize must run first: it stores the payload whose withdrawalHash is sent, and seeds an
 * empty, non-loading state. Either confirm entry point subscribes the WithdrawalConfirmation use
 * case. Its inner observer first switches the state to loading. It then replaces the content with
 * success or error text, icon and formatted amount, or keeps the content and attaches a
 * UseCaseError. onCleared disposes the use case.
 */
package net.solrarel.app.withdrawal.cryptoconfirm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.solrarel.app.base.BaseViewModel
import app.util.CurrencyFormatter
import timber.log.Timber
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.common.lce.LceState
import net.solrarel.app.R
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.useCase.api.WithdrawalConfirmation
import app.files.ScreenContext
import app.error.UseCaseError

class WithdrawalConfirmCryptoViewModel(
    private val createWithdrawalCryptoConfirmation: WithdrawalConfirmation,
    private val resourceProvider: ScreenContext,
    private val analytics: AnalyticsTracker
) : BaseViewModel() {

    /**
     * Set only by initialize; if sendConfirmation reads it before that, it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var payload: WithdrawalConfirmCryptoPayload
    /**
     * Mirrors the success flag of the latest confirmation response; it stays unchanged when the
     * request errors.
     */
    private var isSuccess = false

    private val _state = MutableLiveData<LceState<WithdrawalConfirmCryptoState>>()

    val state: LiveData<LceState<WithdrawalConfirmCryptoState>> = _state

    fun initialize(payload: WithdrawalConfirmCryptoPayload) {
        this.payload = payload

        Timber.Forest.d("[app] withdrawal confirm initialize:$payload")

        // Blank placeholder content, so the observer's copy() calls have an object to copy instead
        // of null.
        _state.value = LceState(
            false,
            WithdrawalConfirmCryptoState(
                title = "",
                titleAccessId = "",
                message = "",
                amount = "",
                icon = 0,
                iconVisible = false
            )
        )
    }

    fun confirm() {
        sendConfirmation()
    }

    fun confirmWithdrawal() {
        sendConfirmation()
    }

    /**
     * Each call creates a new observer, so repeated calls send repeated requests with the same
     * withdrawalHash.
     */
    private fun sendConfirmation() {
        createWithdrawalCryptoConfirmation.subscribeSingle(
            DisposableWithdrawalCryptoConfirmObserver(),
            WithdrawalConfirmation.Params(payload.withdrawalHash),
            SchedulerTransformers.singleTransformer()
        )
    }

    inner class DisposableWithdrawalCryptoConfirmObserver :
        DisposableSingleObserver<WithdrawalConfirmation.Result>() {

        override fun onStart() {
            super.onStart()
            Timber.Forest.d("[app] withdrawal confirm onStart")
            // The first flag set to true marks loading; copy() keeps the current texts on screen
            // while waiting.
            _state.value = LceState(true, _state.value?.data?.copy())
        }

        override fun onSuccess(response: WithdrawalConfirmation.Result) {

            Timber.Forest.d("[app] withdrawal confirm onSuccess:$response")
            isSuccess = response.success

            if (response.success) {
                val cryptoWithdrawal = response.cryptoWithdrawal
                // The match ignores case, so a currency code "btc" finds the entry "BTC"; a null
                // withdrawal currency never matches, which leaves the amount empty.
                val wdCurrency = response.currencies.firstOrNull {
                    it.code.equals(cryptoWithdrawal?.currency, ignoreCase = true)
                }
                val formattedWithdrawAmount = if (wdCurrency == null) {
                    ""
                } else {
                    wdCurrency.let {
                        // Uses the matched currency's symbol and decimal count rather than a
                        // default precision.
                        CurrencyFormatter.formatCurrency(
                            amount = cryptoWithdrawal?.amount,
                            currencyCode = it.currencySymbol,
                            explicitDecimalCount = it.decimals,
                            showSymbol = true
                        )
                    } ?: ""
                }

                _state.value = LceState(
                    false, _state.value?.data?.copy(
                        title = resourceProvider.getString(R.string.withdraw_result_success_title),
                        titleAccessId = "withdrawal_success_title_label",
                        message = resourceProvider.getString(R.string.withdraw_crypto_result_success_message),
                        amount = formattedWithdrawAmount,
                        icon = R.drawable.ic_withdrawal_success,
                        iconVisible = true
                    )
                )
            } else {
                // A response with success false is shown as an error result, with the error
                // subtitle placed in the amount slot.
                _state.value = LceState(
                    false, _state.value?.data?.copy(
                        title = resourceProvider.getString(R.string.withdraw_result_error_title),
                        titleAccessId = "withdrawal_error_title_label",
                        message = resourceProvider.getString(R.string.withdraw_result_error_message),
                        amount = resourceProvider.getString(R.string.withdraw_result_error_subtitle),
                        icon = R.drawable.ic_withdrawal_fail,
                        iconVisible = true
                    )
                )
            }
        }

        override fun onError(e: Throwable) {
            // Keeps the current screen data, so a later onStart or onSuccess can copy it.
            _state.value = LceState(
                false,
                _state.value?.data,
                UseCaseError("", e, Unit)
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the use case's subscription along with the ViewModel.
        createWithdrawalCryptoConfirmation.dispose()
    }
}
