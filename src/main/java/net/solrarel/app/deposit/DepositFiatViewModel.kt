/*
 * Runs a fiat deposit screen, keeping the whole form in one LceState LiveData and sending one-shot
 * navigation and dialog events through a SingleLiveEvent. initialize builds the first state from
 * the payload and must run before onRefresh, because the lateinit fields payload and
 * userCurrencyCode are set there. A fetch through DepositObserver fills in currencies, limits and
 * wallet details, and it also registers confirmActionStateListener on the ConfirmFlow delegate.
 * After that the delegate's callbacks run the min-amount check, the tier-limit check and the
 * deposit creation, and each of those steps calls advance() when it passes. Every observer sets
 * isLoading when it starts and later writes the result or error into a fresh LceState, keeping the
 * current form data.
 */
package net.solrarel.app.deposit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.SingleLiveEvent
import app.common.lce.LceState
import app.core.CrashLogger
import app.error.UseCaseError
import net.solrarel.app.AppVersionProvider
import app.files.ScreenContext
import app.util.CurrencyFormatter
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import net.solrarel.app.R
import net.solrarel.app.selectfunds.DepositFundItem
import net.solrarel.common.delegates.ConfirmFlow
import net.solrarel.common.delegates.ConfirmationCallbacks
import net.solrarel.common.keyboard.KeyboardNumericState as AmountState
import net.solrarel.commondomain.usecase.DepositFiatInfoUseCase
import net.solrarel.commondomain.usecase.tier.CheckTierLimitsUseCase
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.extensions.toUpperEnglish
import net.solrarel.data.model.local.CurrencyCode
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.LogoSize
import net.solrarel.data.model.remote.deposit.request.DepositCreateBody
import net.solrarel.data.model.remote.deposit.request.DepositType
import net.solrarel.data.model.remote.deposit.response.DepositFiatCurrency
import net.solrarel.data.model.remote.response.ApiError
import net.solrarel.data.model.remote.tier.TierTransactionType
import net.solrarel.data.model.remote.tier.TierTransferType
import net.solrarel.data.model.remote.tier.request.BankTransferDetails
import net.solrarel.data.model.remote.tier.request.TierLimitsVerifyBody
import net.solrarel.data.model.remote.tier.request.TransactionDetails
import net.solrarel.data.useCase.api.CreateFiatDeposit
import retrofit2.HttpException
import net.solrarel.app.base.BaseViewModel
import java.math.BigDecimal

class DepositFiatViewModel(
    private val getDepositModel: DepositFiatInfoUseCase,
    private val createDepositFiat: CreateFiatDeposit,
    private val verifyAmountTierLimit: CheckTierLimitsUseCase,
    private val resourceProvider: ScreenContext,
    private val appVersionProvider: AppVersionProvider,
    private val crashLogger: CrashLogger,
    private val confirmActionDelegate: ConfirmFlow,
) : BaseViewModel() {

    /**
     * Handlers never change this state in place. Each one builds a new LceState from a copy of the
     * current data, so before initialize every copy chain yields null data.
     */
    private val _state = MutableLiveData<LceState<DepositFiatState>>()
    val state: LiveData<LceState<DepositFiatState>> get() = _state
    /**
     * Carries one-shot events. Some paths use postValue and others set value directly on the main
     * thread.
     */
    private val _event = SingleLiveEvent<DepositFiatEvent>()
    val event: LiveData<DepositFiatEvent> get() = _event
    /**
     * Set only by initialize. onRefresh and the refreshWallet branch of DepositObserver read
     * payload.currencyCode, so calling them first throws UninitializedPropertyAccessException.
     */
    private lateinit var payload: DepositFiatPayload
    private lateinit var userCurrencyCode: String
    /**
     * Wallet Currency found by the last successful deposit fetch. When no deposit currency is
     * selected, its symbol is the fallback used in error messages.
     */
    private var currency: Currency? = null
    /**
     * Exposed so CreateDepositObserver can put the version name in front of its crash-log message.
     */
    fun getAppVersionProvider(): AppVersionProvider = appVersionProvider

    fun initialize(payload: DepositFiatPayload) {
        this.payload = payload
        timber.log.Timber.d("[app] deposit initialize ${payload.currencyCode}")

        val depositType = payload.depositType
        // Picks the starting deposit currency from the wallet currency and the deposit type. Every
        // SEPA branch gives EUR. For INTERNATIONAL, a GBP wallet gives GBP, an EUR wallet gives
        // EUR, and USD or any unrecognised code gives USD. The inner whens have no else, so they
        // compile only because SEPA and INTERNATIONAL cover all of DepositType.
        userCurrencyCode = when {
            CurrencyCode.isUsd(payload.currencyCode) -> {
                when (depositType) {
                    DepositType.SEPA -> CurrencyCode.EUR.value
                    DepositType.INTERNATIONAL -> CurrencyCode.USD.value
                }
            }

            CurrencyCode.isEur(payload.currencyCode) -> {
                when (depositType) {
                    DepositType.SEPA -> CurrencyCode.EUR.value
                    DepositType.INTERNATIONAL -> CurrencyCode.EUR.value
                }
            }

            CurrencyCode.isGbp(payload.currencyCode) -> {
                when (depositType) {
                    DepositType.SEPA -> CurrencyCode.EUR.value
                    DepositType.INTERNATIONAL -> CurrencyCode.GBP.value
                }
            }

            else -> {
                when (depositType) {
                    DepositType.SEPA -> CurrencyCode.EUR.value
                    DepositType.INTERNATIONAL -> CurrencyCode.USD.value
                }
            }
        }
        val title = when (depositType) {
            DepositType.SEPA -> resourceProvider.getString(R.string.deposit_title_sepa)
            DepositType.INTERNATIONAL -> resourceProvider.getString(R.string.deposit_screen_title)
        }
        // The limits and lists start as zero or empty until a deposit fetch fills them. Only
        // INTERNATIONAL deposits allow switching currency, and confirm stays disabled until a
        // valid amount is entered.
        val state = DepositFiatState(
            title = title,
            depositAmount = BigDecimal.ZERO,
            depositType = depositType,
            depositFiatCurrencies = emptyList(),
            depositFiatCurrency = null,
            userCurrencyCode = userCurrencyCode,
            userCountryCode = null,
            userCountry = null,
            maxDepositAmount = BigDecimal.ZERO,
            minDepositAmount = BigDecimal.ZERO,
            walletTitle = "",
            walletBalance = BigDecimal.ZERO,
            walletBalanceText = "",
            walletIconUrl = "",
            walletCurrencyCode = payload.currencyCode,
            enableCurrencySwitch = depositType == DepositType.INTERNATIONAL,
            isDifferentCurrency = false,
            error = "",
            showError = false,
            showDisclaimer = false,
            isTierLevelOne = false,
            enableConfirmButton = false,
            responseDialog = null,
        )
        _state.value = LceState(isLoading = false, data = state)
    }

    /**
     * Removes any tier-limit dialog from the state. The new LceState is built from the data alone,
     * so no error or loading flag is passed on.
     */
    fun resetState() {
        val newState = state.value?.data?.copy(responseDialog = null)
        _state.value = LceState(isLoading = false, data = newState)
    }

    /**
     * Applies a currency chosen in the picker. The stored code is upper-cased, while the wallet
     * comparison ignores case, so wallet "eur" against pick "EUR" gives isDifferentCurrency false.
     */
    fun selectCurrency(newCurrency: DepositFiatCurrencyItem) {
        val depositCurrency = DepositFiatCurrency(
            currency = newCurrency.name,
            isoCode = newCurrency.code,
        )
        val newState = state.value?.data?.copy(
            depositFiatCurrency = depositCurrency,
            userCurrencyCode = newCurrency.code.toUpperEnglish(),
        )
        // The flag is worked out against the wallet code already in the state and then added to
        // the copy built above. With no data, both values stay null.
        val flaggedState = state.value?.data?.let {
            val isDifferentCurrency = !it.walletCurrencyCode.equals(
                other = newCurrency.code,
                ignoreCase = true,
            )
            newState?.copy(isDifferentCurrency = isDifferentCurrency)
        } ?: newState
        _state.value = LceState(isLoading = false, data = flaggedState)

        // The limits from the last fetch are reused rather than fetched again, and they fall back
        // to zero when there is no state.
        val minDepositAmount = flaggedState?.minDepositAmount ?: BigDecimal.ZERO
        val maxDepositAmount = flaggedState?.maxDepositAmount ?: BigDecimal.ZERO
        val currency = Currency.mapFrom(depositCurrency)
        _event.postValue(
            DepositFiatEventInitCurrency(
                currency = currency,
                minAmount = minDepositAmount,
                maxAmount = maxDepositAmount,
            ),
        )
    }

    fun resetConfirmAction() {
        // Restarts the delegate's confirmation sequence with the tier-limit check turned on.
        confirmActionDelegate.start(verifyTierLimit = true)
    }

    /**
     * Applies a fund chosen on the select-funds screen to the wallet fields.
     */
    fun selectFund(fund: DepositFundItem) {
        val newState = state.value?.data?.copy(
            walletTitle = fund.title,
            walletBalance = fund.balance,
            walletBalanceText = fund.balanceText,
            walletIconUrl = fund.logo,
            walletCurrencyCode = fund.currencyCode,
        )
        val flaggedState = state.value?.data?.let {
            // This uses the nullable String equals, so when no deposit currency is selected the
            // comparison is false and isDifferentCurrency becomes true.
            val isDifferentCurrency = !it.depositFiatCurrency?.isoCode.equals(
                other = fund.currencyCode,
                ignoreCase = true,
            )
            newState?.copy(isDifferentCurrency = isDifferentCurrency)
        } ?: newState
        // Unlike selectCurrency, this posts a copy of the current LceState, so the existing
        // loading and error values are kept.
        _state.postValue(_state.value?.copy(data = flaggedState))
    }

    /**
     * Acts only when the open dialog is a TierLevelOneLimitDialog. It clears the dialog first and
     * then asks the screen to show tier status. Any other dialog, or none, is ignored.
     */
    fun onContinueClicked() {
        state.value?.data?.responseDialog?.let { responseDialog ->
            if (responseDialog is TierLevelOneLimitDialog) {
                resetState()
                _event.value = ShowTierStatusEvent.INSTANCE
            }
        }
    }

    /**
     * For the tier-limit dialog, retry only closes it. No request is sent again.
     */
    fun onRetryClicked() {
        state.value?.data?.responseDialog?.let { responseDialog ->
            if (responseDialog is TierLevelOneLimitDialog) {
                resetState()
            }
        }
    }

    fun onKeyboardInput(keyboardState: AmountState) {
        timber.log.Timber.d("[app] deposit keyboardState:$keyboardState")
        // The typed amount becomes the state's depositAmount, which later feeds the min check, the
        // tier check and the create request.
        val amount = keyboardState.amount.toBigDecimal()
        state.value?.data?.let {
            // An amount of zero leaves confirm disabled without showing any error text.
            var isInputValid = amount > BigDecimal.ZERO
            // The symbol comes from the JDK Currency for the selected ISO code, then from the
            // fetched wallet Currency, then from the raw userCurrencyCode.
            // java.util.Currency.getInstance expects a valid ISO 4217 code.
            val currencyName = it.depositFiatCurrency?.let { dfc ->
                java.util.Currency.getInstance(dfc.isoCode).symbol
            } ?: currency?.currencySymbol ?: it.userCurrencyCode
            var errorMessage = ""
            // When the keyboard reports both flags, the minimum check is tested first and wins.
            // For example, if the keyboard reports the minimum not reached for an amount of 5, the
            // minimum message is shown and confirm is disabled.
            if (keyboardState.minAmountNotReached) {
                errorMessage = formatMinAmountError(currencyName)
                isInputValid = false
            } else if (keyboardState.maxAmountExceeded) {
                errorMessage = formatMaxAmountError(currencyName)
                isInputValid = true
            }
            // showError follows whether a message was produced, so a valid amount clears any
            // earlier error.
            val newState = it.copy(
                depositAmount = amount,
                error = errorMessage,
                showError = errorMessage.isNotEmpty(),
                enableConfirmButton = isInputValid,
            )
            _state.value = LceState(isLoading = false, data = newState)
        }
    }

    /**
     * Opens fund selection for the wallet currency now in the state. Nothing is posted before
     * initialize.
     */
    fun onDetailsClicked() {
        state.value?.data?.let {
            _event.postValue(
                DepositFiatEventSelectFunds(
                    currencyCode = it.walletCurrencyCode,
                ),
            )
        }
    }

    fun onNextClicked() {
        state.value?.data?.let {
            // When deposit currencies are already loaded, the user picks one. Otherwise the info
            // is fetched with EUR as the deposit currency and the wallet details are refreshed.
            if (it.depositFiatCurrencies.isNotEmpty()) {
                _event.postValue(
                    ShowUserCurrencyPickerEvent.INSTANCE,
                )
            } else {
                fetchDeposit(
                    userCurrencyCode = CurrencyCode.EUR.value,
                    walletCurrencyCode = it.walletCurrencyCode,
                    refreshWallet = true,
                )
            }
        }
    }

    /**
     * Reached through the listener's onCancel. It asks the tier-limit service whether this bank
     * deposit amount is allowed, and the answer arrives in TierLimitObserver on the main thread.
     */
    private fun verifyTierLimit() {
        state.value?.data?.let {
            val checkTierParams = TierLimitsVerifyBody(
                transactionType = TierTransactionType.DEPOSIT,
                transferType = TierTransferType.BANK,
                transactionDetails = TransactionDetails(
                    value = it.depositAmount.toString(),
                    currency = it.walletCurrencyCode.toUpperEnglish(),
                ),
                bankTransferDetails = BankTransferDetails(
                    "",
                    country = it.userCountryCode?.toUpperEnglish().orEmpty(),
                ),
            )
            verifyAmountTierLimit.subscribeSingle(
                TierLimitObserver(),
                CheckTierLimitsUseCase.Params(checkTierParams),
                SchedulerTransformers.ioToMain(),
            )
        }
    }

    /**
     * Reached through the listener's onRetry. The comparison is strict, so with a minimum of 10 an
     * amount of 9.99 fails and 10 passes. A failure writes only the error text and does not
     * advance the delegate.
     */
    private fun validateMinAmount() {
        state.value?.data?.let {
            val depositAmount: BigDecimal = it.depositAmount
            val minDeposit: BigDecimal = it.minDepositAmount
            val isMinAmountError = depositAmount < minDeposit
            timber.log.Timber.d("[app] deposit isMinAmountError:$isMinAmountError amount:$depositAmount")
            if (isMinAmountError) {
                val currencyName = it.depositFiatCurrency?.let { dfc ->
                    java.util.Currency.getInstance(dfc.isoCode).symbol
                } ?: currency?.currencySymbol ?: it.userCurrencyCode
                val error = formatMinAmountError(currencyName)
                val newState = it.copy(error = error)
                _state.value = LceState(isLoading = false, data = newState)
            } else {
                // Only a passing amount lets the delegate move on to its next step.
                confirmActionDelegate.advance()
            }
        }
    }

    /**
     * Formats the current minimum with two decimals and a symbol, then places it into the
     * minimum-error resource string. The argument may be a symbol or a code, depending on which
     * fallback onKeyboardInput or validateMinAmount reached.
     */
    private fun formatMinAmountError(currency: String): String {
        val minDeposit = CurrencyFormatter.formatCurrency(
            amount = state.value?.data?.minDepositAmount,
            currencyCode = currency,
            explicitDecimalCount = 2,
            enforceMinimumFractionDigits = false,
            showSymbol = true,
        )
        return resourceProvider.getFormattedString(R.string.deposit_error_minimum, minDeposit)
    }

    /**
     * Same as formatMinAmountError, but for the maximum-deposit message.
     */
    private fun formatMaxAmountError(currency: String): String {
        val maxDeposit = CurrencyFormatter.formatCurrency(
            amount = state.value?.data?.maxDepositAmount,
            currencyCode = currency,
            explicitDecimalCount = 2,
            enforceMinimumFractionDigits = false,
            showSymbol = true,
        )
        return resourceProvider.getFormattedString(R.string.deposit_error_maximum, maxDeposit)
    }

    /**
     * Reached through the listener's onConfirm. It sends the deposit as the selected currency's
     * upper-cased ISO code (empty if none) into the wallet currency, along with the bank country
     * code (empty if none).
     */
    private fun createDeposit() {
        state.value?.data?.let {
            val depositAmount = it.depositAmount
            val currencyCode = it.depositFiatCurrency?.isoCode?.toUpperEnglish() ?: ""
            val walletCurrency = it.walletCurrencyCode.toUpperEnglish()
            val countryCode = it.userCountryCode?.toUpperEnglish().orEmpty()
            val params =
                DepositCreateBody(
                    amount = depositAmount,
                    fromCurrency = currencyCode,
                    toCurrency = walletCurrency,
                    bankCountry = countryCode,
                )
            createDepositFiat.subscribeSingle(
                CreateDepositObserver(),
                CreateFiatDeposit.CreateFiatDepositParams(params),
                SchedulerTransformers.ioToMain(),
            )
        }
    }

    /**
     * Shared by onRefresh and onNextClicked. refreshWallet decides whether DepositObserver also
     * overwrites the wallet fields and the country code. Both callers pass true.
     */
    private fun fetchDeposit(
        userCurrencyCode: String,
        walletCurrencyCode: String,
        refreshWallet: Boolean,
    ) {
        getDepositModel.subscribeSingle(
            DepositObserver(refreshWallet),
            DepositFiatInfoUseCase.Params(
                depositCurrencyCode = userCurrencyCode,
                walletCurrencyCode = walletCurrencyCode,
            ),
            SchedulerTransformers.ioToMain(),
        )
    }

    /**
     * The delegate receives this listener only after a successful deposit fetch. It maps the
     * delegate's callbacks onto this class's steps: onConfirm creates the deposit, onCancel checks
     * the tier limit, and onRetry checks the minimum.
     */
    private val confirmActionStateListener = object : ConfirmationCallbacks {
        override fun onConfirm() {
            createDeposit()
        }

        override fun onCancel() {
            verifyTierLimit()
        }

        override fun onRetry() {
            validateMinAmount()
        }
    }

    /**
     * Uses the userCurrencyCode field from initialize, not the state's userCurrencyCode that later
     * picks may change, together with the payload's wallet currency.
     */
    fun onRefresh() {
        fetchDeposit(
            userCurrencyCode = userCurrencyCode,
            walletCurrencyCode = payload.currencyCode,
            refreshWallet = true,
        )
    }

    /**
     * Receives the tier-limit check. While the request runs, the form data stays visible under the
     * loading flag.
     */
    private inner class TierLimitObserver : DisposableSingleObserver<CheckTierLimitsUseCase.Result>() {
        override fun onStart() {
            super.onStart()
            _state.value = LceState(isLoading = true, data = state.value?.data)
        }

        private fun handleTierLimitResult(result: CheckTierLimitsUseCase.Result) {
            val allowed = result.allowed
            // A limit dialog is only shown when the deposit is not allowed
            val dialog = if (!allowed) {
                val limit = result.limit
                val limitText = if (limit != null) {
                    CurrencyFormatter.formatCurrency(
                        amount = limit.limitLeftToSpend(),
                        currencyCode = limit.currency,
                        explicitDecimalCount = result.decimals,
                        enforceMinimumFractionDigits = false,
                        showSymbol = true,
                    )
                } else {
                    ""
                }

                val depositLimitError = String.format(
                    resourceProvider.getString(R.string.withdraw_tier_limit_dialog_title),
                    limitText,
                )
                val descriptionString = resourceProvider.getString(
                    R.string.withdraw_tier_limit_dialog_action_title,
                )
                TierLevelOneLimitDialog(
                    resourceProvider,
                    title = depositLimitError,
                    actionButton = descriptionString,
                )
            } else {
                null
            }
            // An allowed result sets the dialog to null, which also removes any tier dialog shown
            // earlier.
            val newState = state.value?.data?.copy(responseDialog = dialog)
            _state.value = LceState(isLoading = false, data = newState)
            // The state is written before advance(), so any step the delegate starts next sees the
            // dialog already cleared.
            if (allowed) {
                confirmActionDelegate.advance()
            }
        }

        override fun onSuccess(value: CheckTierLimitsUseCase.Result) {
            handleTierLimitResult(value)
        }

        /**
         * The delegate is not advanced here, so the confirmation sequence stops at the tier check.
         */
        override fun onError(e: Throwable) {
            val error = UseCaseError(
                description = resourceProvider.getString(R.string.oops_something_went_wrong),
                error = e,
                obj = Unit,
            )
            // Data is kept, so a later fetch can still copy it.
            _state.value = LceState(isLoading = false, data = state.value?.data, error = error)
        }
    }

    /**
     * Receives deposit info. The refreshWallet flag is fixed when the request is made and decides
     * whether wallet and country fields are replaced.
     */
    private inner class DepositObserver(
        private val refreshWallet: Boolean,
    ) : DisposableSingleObserver<DepositFiatInfoUseCase.Result>() {
        override fun onStart() {
            super.onStart()
            timber.log.Timber.d("[app] deposit onStart")
            _state.value = LceState(isLoading = true, data = state.value?.data)
        }

        private fun handleDepositResponse(result: DepositFiatInfoUseCase.Result) {
            timber.log.Timber.d("[app] deposit onSuccess refreshWallet:$refreshWallet response:$result")
            // This match is used only in the log line below. The same lookup is repeated to drive
            // the update.
            val depositCurrency = result.currencies.firstOrNull {
                it.code.equals(
                    other = result.walletCurrencyCode,
                    ignoreCase = true,
                )
            }
            timber.log.Timber.d("[app] deposit onSuccess walletCurrencyCode:${result.walletCurrencyCode} depositCurrency:$depositCurrency")
            // Everything after this runs only when a currency matches the wallet code, ignoring
            // case. With no match, the loading state set in onStart stays and no listener is
            // registered.
            result.currencies.firstOrNull {
                it.code.equals(
                    other = result.walletCurrencyCode,
                    ignoreCase = true,
                )
            }?.let { walletCurrency ->
                currency = walletCurrency
                val balanceText = String.format(
                    resourceProvider.getString(R.string.deposit_wallet_balance),
                    CurrencyFormatter.formatCurrency(
                        amount = result.walletBalance,
                        currencyCode = walletCurrency.currencySymbol,
                        explicitDecimalCount = walletCurrency.withdrawalDecimals,
                        enforceMinimumFractionDigits = false,
                        showSymbol = true,
                    ),
                )

                // Prefers the deposit currency whose ISO code equals the result's user currency.
                // If none matches, it falls back to the wallet currency, mapped into a
                // DepositFiatCurrency.
                val currencyDepositItem = result.depositFiatCurrencies.firstOrNull {
                    it.isoCode.equals(
                        other = result.userCurrencyCode,
                        ignoreCase = true,
                    )
                } ?: DepositFiatCurrency.mapFrom(walletCurrency)
                // Each picker icon takes the first currency's large logo URL with that currency's
                // code swapped for the item's ISO code. For example, if the first code is EUR, the
                // GBP item gets the same URL with GBP in its place. The replacement is
                // case-sensitive.
                val iconUrl = result.currencies.firstOrNull()?.getLogo(LogoSize.LARGE).orEmpty()
                val depositCurrencies = result.depositFiatCurrencies.map {
                    DepositFiatCurrencyItem.mapFrom(
                        name = it.currency,
                        code = it.isoCode,
                        iconUrl = iconUrl.replace(
                            oldValue = result.currencies.firstOrNull()?.code.orEmpty(),
                            newValue = it.isoCode,
                        ),
                    )
                }
                // Both limits go through toLong and BigDecimal.valueOf(long), so they have scale
                // 0. A minimum of 10 is stored as 10, not 10.00.
                val minDeposit: BigDecimal = BigDecimal.valueOf(result.depositFiatLimit.limits.min.toLong())
                val maxDeposit: BigDecimal = BigDecimal.valueOf(result.depositFiatLimit.limits.max.toLong())
                var newState =
                    state.value?.data?.copy(
                        depositFiatCurrencies = depositCurrencies,
                        depositFiatCurrency = currencyDepositItem,
                        userCurrencyCode = currencyDepositItem.isoCode.toUpperEnglish(),
                        userCountry = result.userInfo?.country.orEmpty(),
                        maxDepositAmount = maxDeposit,
                        minDepositAmount = minDeposit,
                        showDisclaimer = result.isTierLevelOne,
                    )
                // The country code comes from the first userCountries entry whose ISO code matches
                // the user's country, ignoring case. It is empty when none matches.
                if (refreshWallet) {
                    val userCountry = result.userCountries.firstOrNull { countryItem ->
                        countryItem.isoCode.equals(
                            other = result.userInfo?.country,
                            ignoreCase = true,
                        )
                    }
                    newState = newState?.copy(
                        userCountryCode = userCountry?.isoCode.orEmpty(),
                        walletTitle = resourceProvider.getFormattedString(
                            R.string.deposit_destination_balance,
                            payload.currencyCode.toUpperEnglish(),
                        ),
                        walletBalance = result.walletBalance,
                        walletBalanceText = balanceText,
                        walletIconUrl = result.walletIconUrl,
                    )
                }
                // The tier level is set before the listener, and each successful fetch registers
                // the same listener object again.
                confirmActionDelegate.setTierLevelOne(result.isTierLevelOne)
                confirmActionDelegate.setListener(confirmActionStateListener)
                _state.value = LceState(isLoading = false, data = newState)

                // Sends the chosen currency and the new limits to the screen, so it can configure
                // amount input with the fetched bounds.
                _event.postValue(
                    DepositFiatEventInitCurrency(
                        currency = Currency.mapFrom(currencyDepositItem),
                        minAmount = minDeposit,
                        maxAmount = maxDeposit,
                    ),
                )
            }
        }

        override fun onSuccess(value: DepositFiatInfoUseCase.Result) {
            handleDepositResponse(value)
        }

        override fun onError(e: Throwable) {
            val error = UseCaseError(
                description = resourceProvider.getString(R.string.oops_something_went_wrong),
                error = e,
                obj = Unit,
            )
            // The form data is kept, so a retry through onRefresh can copy it again.
            _state.value = LceState(isLoading = false, data = state.value?.data, error = error)
        }
    }

    /**
     * Receives the result of creating the deposit, which is the last step of the confirmation
     * sequence.
     */
    private inner class CreateDepositObserver : DisposableSingleObserver<CreateFiatDeposit.CreateFiatDepositResult>() {
        override fun onStart() {
            super.onStart()
            timber.log.Timber.d("[app] deposit create onStart")
            _state.value = LceState(isLoading = true, data = state.value?.data)
        }

        private fun handleCreateSuccess(params: CreateFiatDeposit.CreateFiatDepositResult) {
            timber.log.Timber.d("[app] deposit create onSuccess response:$params")
            // Clears loading before the success event, so the form is not left in a loading state
            // when the screen acts on the result.
            _state.value = LceState(isLoading = false, data = state.value?.data)
            _event.postValue(
                DepositFiatEventSuccess(
                    data = params.data,
                    userBankCountryCode = params.userBankCountryCode,
                ),
            )
        }

        override fun onSuccess(value: CreateFiatDeposit.CreateFiatDepositResult) {
            handleCreateSuccess(value)
        }

        override fun onError(e: Throwable) {
            timber.log.Timber.d("[app] deposit create onError:$e")

            // For HTTP errors, a message parsed from the server's error body is preferred. When
            // parsing yields null, or the error is not HTTP, the generic message is used.
            val errorMessage = if (e is HttpException) {
                val errorBody = e.response()?.errorBody()
                ApiError.parse(errorBody?.string())
                    ?: resourceProvider.getString(R.string.oops_something_went_wrong)
            } else {
                resourceProvider.getString(R.string.oops_something_went_wrong)
            }
            val errorState = UseCaseError(
                description = errorMessage,
                error = e,
                obj = Unit,
            )
            // Data is kept, so the form stays filled after a failed create.
            _state.value = LceState(isLoading = false, data = state.value?.data, error = errorState)
            // The failure is logged with the app version name, and then the exception itself is
            // recorded.
            val message = "${getAppVersionProvider().getVersionName()} Failed to create deposit"
            crashLogger.log(message)
            crashLogger.recordException(e)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes all three use cases so no observer writes to the LiveData after the screen is
        // gone. It also clears the delegate's listener so its callbacks stop reaching this
        // instance.
        getDepositModel.dispose()
        createDepositFiat.dispose()
        verifyAmountTierLimit.dispose()
        confirmActionDelegate.clearListener()
    }
}
