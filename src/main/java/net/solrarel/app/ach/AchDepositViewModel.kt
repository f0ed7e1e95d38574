/*
 * Runs an ACH deposit amount screen: it loads limits, the currency and the linked bank method,
 * checks the typed amount, and steps through a confirmation flow to a deposit overview. Screen
 * data lives in one LiveData of LceState<AchDepositState>, and each step copies that state
 * forward. One-off navigation and error messages go out on a separate event stream. initialize
 * must run first, because it sets currencyCode and the seed state that later copies build on. A
 * successful load then fills in the limits and wires the confirmation delegate, whose callbacks
 * lead to the minimum check, the tier-limit check and the payment-method lookup.
 */
package net.solrarel.app.ach

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsEvent3
import app.util.CurrencyFormatter
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import java.math.BigDecimal
import app.common.lce.LceState
import app.common.SingleLiveEvent
import net.solrarel.app.R
import net.solrarel.app.ach.overview.AchDepositOverviewPayload
import net.solrarel.appdomain.useCase.GetAchPaymentScreenData
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.common.analytics.DepositMethod
import net.solrarel.common.delegates.ConfirmFlow
import net.solrarel.common.delegates.ConfirmationCallbacks
import net.solrarel.common.keyboard.KeyboardNumericState as AmountState
import net.solrarel.commondomain.usecase.payment.PaymentMethodsUseCase
import net.solrarel.commondomain.usecase.tier.CheckTierLimitsUseCase
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.extensions.toUpperEnglish
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.model.remote.payment.PaymentMethodFlow
import net.solrarel.data.model.remote.payment.PaymentMethodType
import net.solrarel.data.model.remote.tier.TierTransactionType
import net.solrarel.data.model.remote.tier.TierTransferType
import net.solrarel.data.model.remote.tier.request.AchTransferDetails
import net.solrarel.data.model.remote.tier.request.TierLimitsVerifyBody
import net.solrarel.data.model.remote.tier.request.TransactionDetails
import app.files.ScreenContext
import timber.log.Timber
import app.error.UseCaseError
import net.solrarel.app.base.BaseViewModel

/**
 * The observers are inner classes so they can write this instance's state and read the cached
 * currency, userInfo and lastAmount directly.
 */
internal class AchDepositViewModel(
    private val getAchDepositModel: GetAchPaymentScreenData,
    private val resourceProvider: ScreenContext,
    private val getPaymentMethods: PaymentMethodsUseCase,
    private val verifyAmountTierLimit: CheckTierLimitsUseCase,
    private val analytics: AnalyticsTracker,
    private val confirmActionDelegate: ConfirmFlow,
) : BaseViewModel() {

    /**
     * lateinit, so any load call or message fallback made before initialize throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currencyCode: String
    /**
     * Set only by a successful load that finds a matching currency. While it is null, messages
     * fall back to the raw code and PaymentMethodObserver drops its result.
     */
    private var currency: Currency? = null
    private var userInfo: UserInfo? = null

    private val _state: MutableLiveData<LceState<AchDepositState>> = MutableLiveData()
    val state: LiveData<LceState<AchDepositState>>
        get() {
            return _state
        }

    private val _event = SingleLiveEvent<AchDepositEvent>()
    val event: LiveData<AchDepositEvent>
        get() {
            return _event
        }

    /**
     * Stays zero until the first keyboard change. It feeds the minimum check, the tier-limit
     * request body and the overview payload.
     */
    private var lastAmount = BigDecimal.ZERO

    /**
     * Registered on the delegate after each successful load. Confirm leads to the payment-method
     * lookup, cancel to the tier-limit check, and retry to the minimum check.
     */
    private val confirmActionStateListener = object : ConfirmationCallbacks {
        override fun onConfirm() {
            requestAchPaymentMethods()
        }

        override fun onCancel() {
            verifyTierLimit()
        }

        override fun onRetry() {
            validateMinimumAmount()
        }
    }

    /**
     * Does nothing before any state exists. The comparison is strict: with a minimum of 10, an
     * amount of 5 puts the error into state, while exactly 10 advances the delegate.
     */
    private fun validateMinimumAmount() {
        val existingState = _state.value?.data ?: return
        if (lastAmount < existingState.minDepositAmount) {
            _state.value = LceState(
                isLoading = false,
                data = _state.value?.data?.copy(
                    showAchDepositError = true,
                    achDepositError = getMinimumDepositMessage(
                        currency?.currencySymbol ?: currencyCode,
                        existingState.minDepositAmount,
                    ),
                ),
            )
        } else {
            confirmActionDelegate.advance()
        }
    }

    /**
     * hasAchDepositMethod reflects whether the last load returned a payment method. Without one,
     * only AchDepositStart is posted and no request is made.
     */
    private fun requestAchPaymentMethods() {
        val existingState = _state.value?.data ?: return
        if (existingState.hasAchDepositMethod) {
            getPaymentMethods.subscribeSingle(
                PaymentMethodObserver(lastAmount),
                PaymentMethodsUseCase.PaymentMethodsParams(
                    paymentFlow = PaymentMethodFlow.DIRECT,
                    paymentType = PaymentMethodType.ACH,
                ),
                SchedulerTransformers.ioToMain(),
            )
        } else {
            _event.postValue(AchDepositStart.INSTANCE)
        }
    }

    /**
     * Reports the tighter limit. Daily 300 against monthly 1000 gives the daily message with 300
     * at two decimals. When the two limits are equal, the monthly message is used.
     */
    private fun getTierLimitMessage(currency: String, maxMonthlyLimit: BigDecimal, maxDailyLimit: BigDecimal): String =
        if (maxDailyLimit < maxMonthlyLimit) {
            val maxDaily =
                CurrencyFormatter.formatCurrency(maxDailyLimit, currency, FIAT_DECIMALS, true)
            resourceProvider.getFormattedString(R.string.ach_deposit_daily_limit_error, maxDaily)
        } else {
            val maxMonthly =
                CurrencyFormatter.formatCurrency(maxMonthlyLimit, currency, FIAT_DECIMALS, true)
            resourceProvider.getFormattedString(R.string.ach_deposit_monthly_limit_error, maxMonthly)
        }

    /**
     * The minimum is formatted to FIAT_DECIMALS places with the given symbol or code, then put
     * into the localized template.
     */
    private fun getMinimumDepositMessage(currency: String, minDeposit: BigDecimal): String {
        val minimum = CurrencyFormatter.formatCurrency(
            minDeposit,
            currency,
            FIAT_DECIMALS,
            true,
        )
        return resourceProvider.getFormattedString(R.string.ach_deposit_error_minimum, minimum)
    }

    /**
     * The currency comes from the state copy, upper-cased, not from the currencyCode field. The
     * amount is sent as BigDecimal.toString of lastAmount.
     */
    private fun verifyTierLimit() {
        val paramsData = _state.value?.data ?: return
        val body = TierLimitsVerifyBody(
            transactionType = TierTransactionType.DEPOSIT,
            transferType = TierTransferType.ACH,
            transactionDetails = TransactionDetails(
                value = lastAmount.toString(),
                currency = paramsData.currencyCode.toUpperEnglish(),
            ),
            achTransferDetails = AchTransferDetails(),
        )
        // TierLimitObserver marks the state as loading, and it advances the delegate only when the
        // response allows the amount.
        verifyAmountTierLimit.subscribeSingle(
            TierLimitObserver(),
            CheckTierLimitsUseCase.Params(body),
            SchedulerTransformers.ioToMain(),
        )
    }

    /**
     * Seeds the state with zero limits, empty texts, a disabled button and isLoading true, so the
     * copy calls of later steps have a base. Calling it again replaces all loaded data.
     */
    fun initialize(payload: AchDepositPayload) {
        analytics.identifyUser(AnalyticsEvent3.StartFiatDepositEvent.create(
            source = "",
            depositMethod = DepositMethod.ACH,
        ))
        currencyCode = payload.currencyCode
        _state.value = LceState(
            isLoading = true,
            data = AchDepositState(
                currencyCode = currencyCode,
                bankName = "",
                isTierLevelOne = false,
                achDepositError = "",
                showAchDepositError = false,
                maxDepositAmount = BigDecimal.ZERO,
                minDepositAmount = BigDecimal.ZERO,
                maxMonthlyLimit = BigDecimal.ZERO,
                maxDailyLimit = BigDecimal.ZERO,
                tierLevelOneWarningText = "",
                showTierLevelOneWarning = false,
                actionButtonEnabled = false,
                actionButtonText = "",
                paymentMethod = null,
                hasAchDepositMethod = false,
                bankInstitution = "",
                bankMaskNumber = "",
            ),
        )
        Timber.i("[app] withdrawal initialize $currencyCode")
    }

    /**
     * Uses the currency code held in state and posts nothing when no state exists yet.
     */
    fun onViewDetails() {
        val currency = _state.value?.data?.currencyCode ?: return
        _event.postValue(AchDepositEventShowSelectAchBank(currency))
    }

    /**
     * This is the only load that passes true, so on success it also moves on to the overview when
     * a payment method exists.
     */
    fun fetchAchDepositModel() {
        getAchDepositModel.subscribeSingle(
            DepositModelObserver(true),
            GetAchPaymentScreenData.GetAchPaymentScreenParams(currencyCode = currencyCode),
            SchedulerTransformers.ioToMain(),
        )
    }

    /**
     * Only starts the delegate. The following steps come back through confirmActionStateListener.
     */
    fun cancelConfirmAction() {
        confirmActionDelegate.start(verifyTierLimit = true)
    }

    fun onKeyboardStateChanged(keyboardState: AmountState) {
        Timber.i("[app] achDeposit keyboardState$keyboardState")

        // Stored before the state check, so an amount typed before initialize is still kept.
        lastAmount = BigDecimal(keyboardState.amount)
        val paramsData = _state.value?.data ?: return
        // The button starts enabled for any positive amount. The flags are checked in the order
        // minimum, maximum, decimals, and only the first one set takes effect. If none is set, the
        // error flag is cleared.
        var enableActionButton = lastAmount > BigDecimal.ZERO
        var showError = false

        // Example: minimum 10 and input 5 posts the minimum message, sets the error flag and
        // disables the button.
        if (keyboardState.minAmountNotReached) {
            val minDepositError = getMinimumDepositMessage(
                currency?.currencySymbol ?: currencyCode,
                paramsData.minDepositAmount,
            )
            _event.postValue(ErrorMessageEvent(minDepositError))
            showError = true
            enableActionButton = false
        } else if (keyboardState.maxAmountExceeded) {
            val limitMessage = getTierLimitMessage(
                currency?.currencySymbol ?: currencyCode,
                paramsData.maxMonthlyLimit,
                paramsData.maxDailyLimit,
            )
            _event.postValue(ErrorMessageEvent(limitMessage))
            showError = true
            enableActionButton = true
        } else if (keyboardState.maxDecimalsExceeded) {
            showError = true
            enableActionButton = false
            val error = resourceProvider.getString(R.string.ach_deposit_error_decimals)
            _event.postValue(ErrorMessageEvent(error))
        }

        // Written with isLoading false, which also ends any loading state still showing from a
        // pending request.
        val paramsWithActionButtonState = paramsData.copy(
            actionButtonEnabled = enableActionButton,
            showAchDepositError = showError,
        )
        _state.value = LceState(
            isLoading = false,
            data = paramsWithActionButtonState,
        )
    }

    /**
     * Runs the same request as fetchAchDepositModel but never continues to the overview.
     */
    fun refreshDepositModel() {
        getAchDepositModel.subscribeSingle(
            DepositModelObserver(),
            GetAchPaymentScreenData.GetAchPaymentScreenParams(currencyCode = currencyCode),
            SchedulerTransformers.ioToMain(),
        )
    }

    /**
     * Identical to refreshDepositModel.
     */
    fun retryLoad() {
        getAchDepositModel.subscribeSingle(
            DepositModelObserver(),
            GetAchPaymentScreenData.GetAchPaymentScreenParams(currencyCode = currencyCode),
            SchedulerTransformers.ioToMain(),
        )
    }

    /**
     * Uses setValue rather than postValue, so LiveData requires this call on the main thread.
     */
    fun dismissEvent() {
        _event.value = ShowTierVerificationEvent
    }

    /**
     * Disposes all three use cases when the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        getAchDepositModel.dispose()
        verifyAmountTierLimit.dispose()
        getPaymentMethods.dispose()
    }

    /**
     * continueAfterRefresh decides whether a successful load emits ShowAchDepositOverview right
     * away.
     */
    inner class DepositModelObserver(
        private val continueAfterRefresh: Boolean = false,
    ) :
        DisposableSingleObserver<GetAchPaymentScreenData.AchPaymentScreenResult>() {
        override fun onStart() {
            super.onStart()
            Timber.i("[app] achDeposit onStart")
            // Keeps the previous data while loading, so the screen keeps its values.
            _state.value = LceState(
                isLoading = true,
                data = _state.value?.data,
            )
        }

        override fun onSuccess(response: GetAchPaymentScreenData.AchPaymentScreenResult) {
            Timber.i("[app] achDeposit onSuccess $response")
            Timber.i("[app] achDeposit onSuccess currencyCode:$currencyCode")
            // Matches ignoring case. If no currency matches, the whole block is skipped: nothing
            // is cached, no event is posted, and the state stays loading as onStart left it.
            response.currencies.firstOrNull { it.code.equals(currencyCode, true) }?.let { currency ->
                this@AchDepositViewModel.currency = currency
                this@AchDepositViewModel.userInfo = response.userInfo
                val paymentMethod = response.paymentMethod
                val canDeposit = paymentMethod != null

                // Missing limits become zero. The maximum deposit is the smaller available amount:
                // monthly 1200 and daily 300 give 300.
                val limitLeft = response.paymentMethodLimit?.monthlyLimit?.available ?: BigDecimal.ZERO
                val dailyLimit = response.paymentMethodLimit?.dailyLimit?.available ?: BigDecimal.ZERO
                val minDepositedAmount = response.paymentMethodLimit?.minimalPayment ?: BigDecimal.ZERO
                // The delegate is configured and given its listener only here, so confirmation
                // callbacks reach this view model only after a load succeeds.
                confirmActionDelegate.setTierLevelOne(response.userInfo.isTierLevelOne)
                confirmActionDelegate.setListener(confirmActionStateListener)
                val actionButtonText = resourceProvider.getString(R.string.ach_deposit_confirm)
                // Copies the existing state. If initialize never ran, this is null and the state
                // ends up with null data.
                var newData: AchDepositState? = _state.value?.data?.copy(
                    currencyCode = currencyCode,
                    actionButtonText = actionButtonText,
                    maxDepositAmount = limitLeft.min(dailyLimit),
                    minDepositAmount = minDepositedAmount,
                    maxDailyLimit = dailyLimit,
                    maxMonthlyLimit = limitLeft,
                    hasAchDepositMethod = canDeposit,
                    paymentMethod = response.paymentMethod,
                )
                // Bank fields change only when the method has details. Otherwise they keep their
                // earlier values.
                response.paymentMethod?.details?.let {
                    newData = newData?.copy(
                        bankName = it.name,
                        bankInstitution = it.institution,
                        bankMaskNumber = it.mask,
                    )
                }

                _state.value = LceState(
                    isLoading = false,
                    data = newData,
                )

                // Carries the amount as it stood when the load finished.
                _event.postValue(AchDepositEventInitCurrency(currency, lastAmount))
                // Goes straight to the overview when the refresh was started to continue the deposit
                if (continueAfterRefresh) {
                    response.paymentMethod?.let { paymentMethod ->
                        val amount = lastAmount
                        val name = "${response.userInfo.firstName} ${response.userInfo.lastName}"
                        val payload = AchDepositOverviewPayload(
                            userFirstAndLastName = name,
                            amount = amount,
                            currency = currency,
                            paymentMethod = paymentMethod,
                        )
                        _event.value = ShowAchDepositOverview(payload)
                    }
                }
            }
        }

        /**
         * Data is kept, so a later load can still copy it.
         */
        override fun onError(e: Throwable) {
            _state.value = LceState(
                isLoading = false,
                data = _state.value?.data,
                error = UseCaseError("", e, Unit),
            )
        }
    }

    /**
     * The amount is fixed when the lookup starts, so typing during the call does not change the
     * overview.
     */
    inner class PaymentMethodObserver(private val amount: BigDecimal) :
        DisposableSingleObserver<PaymentMethodsUseCase.PaymentMethodsResult>() {
        override fun onSuccess(response: PaymentMethodsUseCase.PaymentMethodsResult) {
            // Local copies let the mutable properties smart-cast after the null check.
            val currency = currency
            val userInfo = userInfo
            if (currency == null || userInfo == null) {
                return
            }

            val depositEntryData = _state.value?.data ?: return
            val userFullName = "${userInfo.firstName} ${userInfo.lastName}"
            // Matches by externalId against the method from the last load. With no match, a
            // generic error event is posted and no overview follows.
            val paymentMethod =
                response.paymentMethods.firstOrNull { it.externalId == depositEntryData.paymentMethod?.externalId }
                    ?: run {
                        _event.value = ErrorMessageEvent(resourceProvider.getString(R.string.oops_something_went_wrong))
                        return
                    }
            _event.value = ShowAchDepositOverview(
                AchDepositOverviewPayload(
                    userFirstAndLastName = userFullName,
                    amount = amount,
                    currency = currency,
                    paymentMethod = paymentMethod,
                ),
            )
        }

        /**
         * Only logs and posts a generic error event. The state, including any loading flag, is
         * left unchanged.
         */
        override fun onError(e: Throwable) {
            Timber.e(e)
            _event.value = ErrorMessageEvent(resourceProvider.getString(R.string.oops_something_went_wrong))
        }
    }

    inner class TierLimitObserver :
        DisposableSingleObserver<CheckTierLimitsUseCase.Result>() {
        override fun onStart() {
            super.onStart()
            _state.value = LceState(
                isLoading = true,
                data = _state.value?.data,
            )
        }

        /**
         * When the amount is not allowed, the warning shows the remaining limit formatted with the
         * decimals from the response, or an empty placeholder when no limit is returned.
         * String.format uses the default locale.
         */
        override fun onSuccess(response: CheckTierLimitsUseCase.Result) {
            val isAllowed = response.allowed
            val displayAchLimitWarning = !isAllowed
            val tierLevelOneWaringText =
                if (displayAchLimitWarning) {
                    val tierLeftToSpent = response.limit?.let {
                        CurrencyFormatter.formatCurrency(
                            it.limitLeftToSpend(),
                            it.currency,
                            explicitDecimalCount = response.decimals,
                            true,
                        )
                    } ?: ""
                    val originalString =
                        resourceProvider.getString(R.string.withdraw_tier_limit_dialog_title)
                    String.format(originalString, tierLeftToSpent)
                } else {
                    ""
                }
            val data = _state.value?.data
                ?.copy(tierLevelOneWarningText = tierLevelOneWaringText, showTierLevelOneWarning = displayAchLimitWarning)
            _state.value = LceState(
                isLoading = false,
                data = data,
            )

            // A disallowed amount stops the flow here, with the warning shown in state.
            if (isAllowed) {
                confirmActionDelegate.advance()
            }
        }

        /**
         * Stores the generic message as the error and keeps the data. The delegate is not
         * advanced.
         */
        override fun onError(e: Throwable) {
            _state.value = LceState(
                isLoading = false,
                data = _state.value?.data,
                error = UseCaseError(
                    resourceProvider.getString(R.string.oops_something_went_wrong),
                    e,
                    Unit,
                ),
            )
        }
    }

    companion object {
        /**
         * Used by the minimum and tier-limit messages. TierLimitObserver uses the decimal count
         * from the response instead.
         */
        private const val FIAT_DECIMALS = 2
    }
}
