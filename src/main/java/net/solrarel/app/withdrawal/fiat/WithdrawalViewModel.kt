/*
 * Drives a fiat withdrawal screen. It loads balance, limits and bank account data through one of
 * two use cases, chosen by payment method, and turns each result into a WithdrawalState wrapped in
 * LceState. One-off screen actions go out through a separate event stream. initialize must run
 * first, because it sets the lateinit currency, payment method and target code that the other
 * methods read. Observer results store the min and max limits and the selected account in fields
 * that the keyboard handler, the max-amount shortcut and the confirmation steps read later.
 * Withdrawing goes through confirmActionDelegate, whose three listener callbacks run a tier-limit
 * check, a minimum check and a device-integrity check.
 */
package net.solrarel.app.withdrawal.fiat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.solrarel.app.base.BaseViewModel
import app.util.CurrencyFormatter
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import java.math.BigDecimal
import app.common.lce.LceState
import app.common.SingleLiveEvent
import net.solrarel.app.R
import net.solrarel.appdomain.useCase.FiatWithdrawalInfoUseCase
import net.solrarel.common.analytics.AnalyticsPaymentMethod
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.common.delegates.ConfirmFlow
import net.solrarel.common.delegates.ConfirmationCallbacks
import net.solrarel.common.keyboard.KeyboardNumericState as AmountState
import net.solrarel.commondomain.model.PaymentMethodLocalType
import net.solrarel.commondomain.usecase.FiatWithdrawalInfo
import net.solrarel.commondomain.usecase.tier.CheckTierLimitsUseCase
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.extensions.toUpperEnglish
import net.solrarel.data.model.local.CurrencyCode
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.UserCurrency
import net.solrarel.data.model.remote.bankaccount.BankAccount
import net.solrarel.data.model.remote.tier.TierTransactionType
import net.solrarel.data.model.remote.tier.TierTransferType
import net.solrarel.data.model.remote.tier.request.BankTransferDetails
import net.solrarel.data.model.remote.tier.request.TierLimitsVerifyBody
import net.solrarel.data.model.remote.tier.request.TransactionDetails
import net.solrarel.data.useCase.api.device.DeviceIntegrityChecker
import app.files.ScreenContext
import timber.log.Timber
import app.analytics.AnalyticsEvent3 as AnalyticsEvent
import app.error.UseCaseError

/**
 * FiatWithdrawalInfo serves BANK_TRANSFER, and FiatWithdrawalInfoUseCase serves every other
 * payment method in fetchWithdrawalModel and onBankAccountChosen. All three use cases are disposed
 * in onCleared.
 */
internal class WithdrawalViewModel(
    private val checkDeviceIntegrity: DeviceIntegrityChecker,
    private val getBankTransferWithdrawalModel: FiatWithdrawalInfo,
    private val getAchWithdrawalModel: FiatWithdrawalInfoUseCase,
    private val verifyAmountTierLimit: CheckTierLimitsUseCase,
    private val resourcesProvider: ScreenContext,
    private val confirmActionDelegate: ConfirmFlow,
    private val analytics: AnalyticsTracker,
) : BaseViewModel() {
    /**
     * The observers set isLoading in onStart and fill data on success. Every other update copies
     * the existing data, so once data is null it stays null until initialize runs again.
     */
    private val _state: MutableLiveData<LceState<WithdrawalState>> = MutableLiveData()
    /**
     * Carries one-off actions for the screen, such as toasts, pickers and navigation, kept apart
     * from the state.
     */
    private val _event = SingleLiveEvent<WithdrawalEvent>()
    /**
     * This listener is registered on confirmActionDelegate only in each info observer's onSuccess.
     * Go by the code, not the callback names: onConfirm runs the device-integrity check, onCancel
     * runs the tier-limit check and onRetry runs the minimum-amount check.
     */
    private val confirmActionStateListener = object : ConfirmationCallbacks {
        override fun onConfirm() {
            verifyDeviceIntegrity()
        }

        override fun onCancel() {
            verifyTierLimit()
        }

        override fun onRetry() {
            confirmWithdraw()
        }
    }
    /**
     * Read from the payment method held in the current state, not the lateinit field, so it
     * returns UNKNOWN while the state has no data. For example, ACH maps to TierTransferType.ACH
     * and PAY_PAL maps to UNKNOWN.
     */
    private val transferType: TierTransferType
        get() {
            return when (_state.value?.data?.paymentMethodLocalType) {
                PaymentMethodLocalType.ACH -> TierTransferType.ACH
                PaymentMethodLocalType.BANK_TRANSFER -> TierTransferType.BANK
                else -> TierTransferType.UNKNOWN
            }
        }

    /**
     * Read-only views of the private holders, for the screen to observe.
     */
    val eventLiveData: LiveData<WithdrawalEvent>
        get() = _event
    val stateLiveData: LiveData<LceState<WithdrawalState>>
        get() = _state

    /**
     * Set by initialize. Reading any of these three before it runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currency: Currency
    private lateinit var paymentMethodLocalType: PaymentMethodLocalType
    private lateinit var toCurrencyCode: String
    /**
     * Replaced by every successful info load with the account the result carries, set by
     * onBankAccountChosen and cleared when the target currency changes. emitWithdrawalConfirmation
     * and the integrity check require it to be non-null.
     */
    private var selectedBankAccount: BankAccount? = null
    /**
     * Prefix of the bank name label. Set by onBankAccountChosen and overwritten by each bank
     * transfer result.
     */
    private var transferTypeName: String? = null

    /**
     * Limits from the last successful info load. Both start at zero, so before a load any
     * non-negative amount passes the minimum check and the max shortcut returns at most zero.
     */
    private var maxWithdrawal = BigDecimal.ZERO
    private var minWithdrawal = BigDecimal.ZERO
    /**
     * Last amount from the keyboard. It is sent as a string in the tier check, logged in
     * analytics, and passed back as initAmount after each reload.
     */
    private var amount = BigDecimal.ZERO
    /**
     * Target currencies from the last bank transfer result. The list is empty until such a result
     * arrives, so the picker gets an empty list before then.
     */
    private var withdrawalCurrencies: List<UserCurrency> = emptyList()

    /**
     * Requires initialize. It passes no bank account id, and the observer then takes
     * selectedBankAccount from the result.
     */
    fun fetchWithdrawalModel() {
        if (paymentMethodLocalType == PaymentMethodLocalType.BANK_TRANSFER) {
            getBankTransferWithdrawalModel.subscribeSingle(
                BankTransferObserver(),
                FiatWithdrawalInfo.Params(
                    fromCurrencyCode = currency.code,
                    toCurrencyCode = toCurrencyCode,
                ),
                SchedulerTransformers.applySchedulers(),
            )
        } else {
            getAchWithdrawalModel.subscribeSingle(
                AchBalanceObserver(),
                FiatWithdrawalInfoUseCase.FiatWithdrawalParams(currencyCode = currency.code),
                SchedulerTransformers.applySchedulers(),
            )
        }
    }

    /**
     * Disposes all three use cases and detaches confirmActionStateListener from the delegate.
     */
    override fun onCleared() {
        super.onCleared()
        getBankTransferWithdrawalModel.dispose()
        getAchWithdrawalModel.dispose()
        verifyAmountTierLimit.dispose()
        confirmActionDelegate.clearListener()
    }

    /**
     * Must be called before any other method. It logs the start event, fixes the source currency
     * and payment method, and sets the target currency equal to the source. The state holds
     * placeholders with isLoading true until an info observer replaces them.
     */
    fun initialize(payload: WithdrawalPayload) {
        analytics.identifyUser(
            AnalyticsEvent.StartFiatWithdrawalEvent.create(
                source = payload.source,
            ),
        )
        paymentMethodLocalType = payload.paymentMethodLocalType
        currency = payload.currency
        toCurrencyCode = payload.currency.code

        // Placeholder values: zero balance, empty texts, and every switch, warning and button off.
        val state = WithdrawalState(
            screenTitle = screenTitleFor(payload.paymentMethodLocalType, currency.code),
            balance = BigDecimal.ZERO,
            balanceText = "",
            currencyCode = currency.code,
            toCurrencyCode = currency.code,
            enableWithdrawToCurrencySwitch = false,
            hasBankAccounts = false,
            lockedAmountWarningText = "",
            enableWithdrawalButton = false,
            withdrawalButtonText = "",
            hasSelectedBankAccount = false,
            paymentMethodLocalType = payload.paymentMethodLocalType,
            showCurrencyWarning = false,
            warningText = null,
            showSubAccountsWarning = false,
            subAccountsWarningText = null,
            showLockedBalance = false,
            lockedBalanceText = null,
            showWarningText = false,
            isTierLevelOne = false,
            logoResId = R.drawable.ic_bank,
            withdrawalError = "",
            showWithdrawalError = false,
        )
        _state.value = LceState(isLoading = true, state)
        Timber.e("[app] withdrawal initialize $currency")
    }

    /**
     * Enables the button when amount >= minWithdrawal, so a minimum of 10 with an amount of 10
     * enables it. It also clears the hasSelectedBankAccount flag that confirmWithdraw sets for the
     * minimum warning, and it ends loading.
     */
    fun onKeyboardStateChanged(keyboardState: AmountState) {
        Timber.e("[app] withdrawal keyboardState$keyboardState")
        amount = BigDecimal(keyboardState.amount)

        val shouldEnableWithdrawalButton = isAmountAboveMinimum()
        _state.value = LceState(
            isLoading = false,
            _state.value?.data?.copy(
                enableWithdrawalButton = shouldEnableWithdrawalButton,
                hasSelectedBankAccount = false,
            ),
        )
        // Only the first true flag produces a toast, checked in the order: max exceeded, too many
        // decimals, minimum not reached. Nothing is posted while the state has no data.
        _state.value?.data?.let {
            when {
                // Maximum amount exceeded
                keyboardState.maxAmountExceeded -> _event.postValue(
                    ShowErrorToastEvent(resourcesProvider.getString(R.string.withdraw_balance_limit), true),
                )

                // Max number of decimals reached
                keyboardState.maxDecimalsExceeded -> _event.postValue(
                    ShowErrorToastEvent(resourcesProvider.getString(R.string.withdraw_error_decimals), true),
                )

                // Minimum withdrawal value not reached
                keyboardState.minAmountNotReached -> _event.postValue(
                    ShowErrorToastEvent(formatMinWithdrawalLimit(currency), false),
                )
            }
        }
    }

    /**
     * Sends the currencies saved by the last bank transfer result.
     */
    fun emitCurrencyList() {
        _event.postValue(ShowCurrenciesPickerEvent(withdrawalCurrencies))
    }

    /**
     * Changing the target drops the chosen account and reloads bank transfer info for the new pair
     * with no account id. The result then sets toCurrencyCode again from its own value.
     */
    fun onToCurrencySelected(currency: UserCurrency) {
        toCurrencyCode = currency.isoCode
        selectedBankAccount = null
        _state.value = _state.value?.copy(
            data = _state.value?.data?.copy(
                toCurrencyCode = toCurrencyCode,
            ),
        )
        requestBankTransferWithdrawal()
    }

    /**
     * Stores the label prefix and the account, then reloads info for that account with the use
     * case that matches the payment method. The observer then overwrites selectedBankAccount from
     * the result.
     */
    fun onBankAccountChosen(bankAccount: BankAccount, transferTypeDisplay: String?) {
        this.transferTypeName = transferTypeDisplay
        selectedBankAccount = bankAccount
        if (paymentMethodLocalType == PaymentMethodLocalType.BANK_TRANSFER) {
            getBankTransferWithdrawalModel.subscribeSingle(
                BankTransferObserver(),
                FiatWithdrawalInfo.Params(
                    selectedBankAccount?.id,
                    currency.code,
                    toCurrencyCode,
                ),
                SchedulerTransformers.applySchedulers(),
            )
        } else {
            getAchWithdrawalModel.subscribeSingle(
                AchBalanceObserver(),
                FiatWithdrawalInfoUseCase.FiatWithdrawalParams(selectedBankAccount?.id, currency.code),
                SchedulerTransformers.applySchedulers(),
            )
        }
    }

    /**
     * Always uses the bank transfer use case, whatever the payment method, passing this account id
     * and the current pair. The selectedBankAccount field changes only when the result arrives.
     */
    fun onBankAccountSelected(bankAccount: BankAccount) {
        getBankTransferWithdrawalModel.subscribeSingle(
            BankTransferObserver(),
            FiatWithdrawalInfo.Params(
                bankAccount.id,
                currency.code,
                toCurrencyCode,
            ),
            SchedulerTransformers.applySchedulers(),
        )
    }

    /**
     * hasBankAccounts reflects whether a selected account came back in the last result. Without
     * one, BANK_TRANSFER opens add-bank-account, ACH opens the ACH setup, and other methods do
     * nothing. With one, the confirmation flow starts, and its steps come back through
     * confirmActionStateListener.
     */
    fun onWithdrawClicked() {
        _state.value?.data?.let {
            if (!it.hasBankAccounts) {
                when (it.paymentMethodLocalType) {
                    PaymentMethodLocalType.BANK_TRANSFER -> postBankTransferDetails()
                    PaymentMethodLocalType.ACH -> _event.value = ShowAddAchAccountEvent
                    else -> Unit
                }
            } else {
                confirmActionDelegate.start()
            }
        }
    }

    /**
     * Needs a selected account: the !! throws NullPointerException when none is set, for example
     * right after onToCurrencySelected.
     */
    fun emitWithdrawalConfirmation() {
        _event.postValue(
            ShowSelectBankAccountEvent(
                fromCurrency = currency.code,
                toCurrency = toCurrencyCode,
                bankAccountId = selectedBankAccount!!.id,
                paymentMethodLocalType = paymentMethodLocalType,
            ),
        )
    }

    fun emitCurrencyInfo() {
        _event.value = ShowTransfer(currency = currency)
    }

    /**
     * Sets the keyboard to the smaller of the balance and the max limit. A balance of 1200 with a
     * max of 5000 sends 1200, and a balance of 8000 sends 5000.
     */
    fun emitMaxWithdrawal() {
        _state.value?.data?.let {
            val maxBuyAmountAllowed = clampToMaxWithdrawal(balance = it.balance)
            _event.postValue(SetKeyboardValueEvent(maxBuyAmountAllowed))
        }
    }

    /**
     * Logs the exit with the current pair, amount and payment method before closing.
     */
    fun onClose() {
        analytics.identifyUser(
            AnalyticsEvent.ExitFiatWithdrawalAmountEvent.create(
                source = currency.code,
                destination = toCurrencyCode,
                amount = amount,
                paymentMethod = AnalyticsPaymentMethod.from(paymentMethodLocalType),
            ),
        )
        _event.value = CloseEvent
    }

    fun emitNavigateToSuccess() {
        _event.value = NavigateToSuccessEvent
    }

    /**
     * Reloads ACH info with no account id; this is the same call fetchWithdrawalModel makes for
     * methods other than bank transfer.
     */
    fun requestAchWithdrawal() {
        getAchWithdrawalModel.subscribeSingle(
            AchBalanceObserver(),
            FiatWithdrawalInfoUseCase.FiatWithdrawalParams(currencyCode = currency.code),
            SchedulerTransformers.applySchedulers(),
        )
    }

    /**
     * Runs from the listener's onRetry and needs state data in both branches. Below the minimum,
     * it does not advance; it shows the minimum text through lockedAmountWarningText and sets
     * hasSelectedBankAccount to true. At or above the minimum, it advances the delegate.
     */
    private fun confirmWithdraw() {
        _state.value?.data?.let {
            Timber.e("[app] withdrawal onWithdrawConfirm state:$it")
            if (!isAmountAboveMinimum()) {
                _state.value = LceState(
                    isLoading = false,
                    data = _state.value?.data?.copy(
                        hasSelectedBankAccount = true,
                        lockedAmountWarningText = formatMinWithdrawalLimit(currency),
                    ),
                )
            } else {
                confirmActionDelegate.advance()
            }
        }
    }

    /**
     * Runs from the listener's onConfirm and shows loading while the checker runs. A compromised
     * result sends DeviceIntegrityFailedEvent. A clean result logs the confirm event and opens the
     * overview with the pair, the amount and the selected account, which must be non-null. A
     * checker error sends DeviceIntegrityErrorEvent. Loading is cleared on every path.
     */
    private fun verifyDeviceIntegrity() {
        _state.value = LceState(isLoading = true, _state.value?.data, error = null)
        checkDeviceIntegrity.checkIntegrity(
            Unit,
            DeviceIntegrityChecker.Callback(
                { result ->
                    Timber.e("[app] deviceIntegrity result:$result")
                    _state.value = LceState(isLoading = false, _state.value?.data, error = null)
                    if (result.isCompromised) {
                        _event.value = DeviceIntegrityFailedEvent
                    } else {
                        analytics.identifyUser(
                            AnalyticsEvent.ConfirmFiatWithdrawalAmountEvent.create(
                                source = currency.code,
                                destination = toCurrencyCode,
                                amount = amount,
                                paymentMethod = AnalyticsPaymentMethod.from(paymentMethodLocalType),
                            ),
                        )
                        _event.value = ShowOverviewEvent(
                            currency.code,
                            toCurrencyCode,
                            amount,
                            selectedBankAccount!!,
                        )
                    }
                },
                { error ->
                    Timber.e("[app] deviceIntegrity result:$error")
                    _state.value = LceState(isLoading = false, _state.value?.data, error = null)
                    _event.value = DeviceIntegrityErrorEvent
                },
            ),
        )
    }

    private fun postBankTransferDetails() {
        _event.postValue(ShowAddBankAccountEvent(currency.code, toCurrencyCode))
    }

    /**
     * Only fiat codes get a message, with the minimum formatted to two decimals and the currency
     * symbol inside the string resource. Any other code returns an empty string.
     */
    private fun formatMinWithdrawalLimit(currency: Currency): String {
        return if (CurrencyCode.isFiat(currency.code)) {
            val minWithdrawalAmount =
                CurrencyFormatter.formatCurrency(minWithdrawal, currency.currencySymbol, 2, true)
            resourcesProvider.getFormattedString(R.string.withdraw_value_low_limit, minWithdrawalAmount)
        } else {
            ""
        }
    }

    /**
     * Skipped when the state has no data, for example after an error has cleared it.
     */
    private fun requestBankTransferWithdrawal() {
        _state.value?.data?.let {
            getBankTransferWithdrawalModel.subscribeSingle(
                BankTransferObserver(),
                FiatWithdrawalInfo.Params(
                    fromCurrencyCode = currency.code,
                    toCurrencyCode = toCurrencyCode,
                ),
                SchedulerTransformers.applySchedulers(),
            )
        }
    }

    /**
     * Runs from the listener's onCancel. It sends the amount as its BigDecimal string, the source
     * currency, the transfer type read from the state, and the selected account's IBAN and
     * country. With no account, the IBAN is null and the country is an empty string.
     */
    private fun verifyTierLimit() {
        verifyAmountTierLimit.subscribeSingle(
            TierLimitObserver(),
            CheckTierLimitsUseCase.Params(
                TierLimitsVerifyBody(
                    txType = TierTransactionType.WITHDRAWAL,
                    transferType = transferType,
                    txDetails = TransactionDetails(
                        amount = amount.toString(),
                        currency = currency.code,
                    ),
                    bankAccountDetails = BankTransferDetails(
                        bankAccountNumber = selectedBankAccount?.iban,
                        recipientCountry = selectedBankAccount?.userCountry ?: "",
                    ),
                ),
            ),
            SchedulerTransformers.applySchedulers(),
        )
    }

    /**
     * Inclusive: an amount equal to the minimum passes.
     */
    private fun isAmountAboveMinimum() =
        amount >= minWithdrawal

    /**
     * Both bank methods follow the same rule: the withdraw label when the flag is true, the
     * add-account label otherwise. The other methods, and a state without data, get an empty
     * string.
     */
    private fun getWithdrawButtonText(hasSelectedBankAccount: Boolean): String =
        when (_state.value?.data?.paymentMethodLocalType) {
            PaymentMethodLocalType.BANK_TRANSFER -> {
                if (hasSelectedBankAccount) {
                    resourcesProvider.getString(R.string.withdraw_action)
                } else {
                    resourcesProvider.getString(R.string.withdraw_add_bank_account)
                }
            }

            PaymentMethodLocalType.ACH -> {
                if (hasSelectedBankAccount) {
                    resourcesProvider.getString(R.string.withdraw_action)
                } else {
                    resourcesProvider.getString(R.string.withdraw_add_bank_account)
                }
            }

            PaymentMethodLocalType.PAY_PAL -> {
                ""
            }

            PaymentMethodLocalType.CREDIT_CARD -> ""
            PaymentMethodLocalType.GOOGLE_PAY -> ""
            null -> ""
        }

    /**
     * The result can never exceed maxWithdrawal, and it is zero while both the limit and the
     * balance are still zero.
     */
    private fun clampToMaxWithdrawal(balance: BigDecimal): BigDecimal = maxWithdrawal.min(balance)

    /**
     * The when has no else and must be exhaustive over the non-null enum, so a new enum value has
     * to be added here. Bank transfer embeds the code passed through toUpperEnglish, and ACH uses
     * a fixed title.
     */
    private fun screenTitleFor(paymentMethodLocalType: PaymentMethodLocalType, currencyCode: String): String {
        return when (paymentMethodLocalType) {
            PaymentMethodLocalType.BANK_TRANSFER -> {
                resourcesProvider.getFormattedString(R.string.withdraw_title, currencyCode.toUpperEnglish())
            }

            PaymentMethodLocalType.ACH -> {
                resourcesProvider.getString(R.string.withdraw_ach_title)
            }

            PaymentMethodLocalType.PAY_PAL -> {
                ""
            }

            PaymentMethodLocalType.CREDIT_CARD -> ""
            PaymentMethodLocalType.GOOGLE_PAY -> ""
        }
    }

    /**
     * Handles ACH info results. As an inner class, it writes the view model's limits, account and
     * state directly.
     */
    inner class AchBalanceObserver :
        DisposableSingleObserver<FiatWithdrawalInfoUseCase.FiatWithdrawalResult>() {
        override fun onStart() {
            super.onStart()
            // Keeps the previous data while loading.
            _state.value = LceState(isLoading = true, _state.value?.data)
        }

        /**
         * Limits and account are saved before the balance-currency check. A result without a
         * balance currency still updates them, but it returns with the state left loading from
         * onStart and sends no InitCurrency event.
         */
        @SuppressWarnings("LongMethod")
        override fun onSuccess(result: FiatWithdrawalInfoUseCase.FiatWithdrawalResult) {
            // save withdrawal limits
            minWithdrawal = result.minAmount
            maxWithdrawal = result.maxAmount

            selectedBankAccount = result.selectedAchAccount

            val balanceCurrency = result.balanceCurrency ?: return
            val decimals = balanceCurrency.withdrawalDecimals
            val standardDecimals = balanceCurrency.decimals
            val symbol = balanceCurrency.currencySymbol
            // The available balance uses withdrawalDecimals, while the sub-account and locked
            // amounts below use the currency's standard decimals.
            val balanceText = CurrencyFormatter.formatCurrency(result.availableBalance, symbol, decimals, true)

            // Each warning shows only for an amount strictly above zero; otherwise its text stays
            // null.
            val hasSubAccountsBalance = result.subAccountsBalance > BigDecimal.ZERO
            val hasLockedBalance = result.lockedBalance > BigDecimal.ZERO

            val subAccountsWarningText = if (hasSubAccountsBalance) {
                val formattedBalance =
                    CurrencyFormatter.formatCurrency(result.subAccountsBalance, symbol, standardDecimals, true)
                String.format(resourcesProvider.getString(R.string.withdraw_subaccounts_info), formattedBalance)
            } else {
                null
            }

            val lockedBalanceText = if (hasLockedBalance) {
                val formattedBalance =
                    CurrencyFormatter.formatCurrency(result.lockedBalance, symbol, standardDecimals, true)
                String.format(resourcesProvider.getString(R.string.withdraw_locked_info), formattedBalance)
            } else {
                null
            }

            val accountBalance =
                String.format(resourcesProvider.getString(R.string.withdraw_account_balance), balanceText)
            // The button text and the switch follow whether any ACH account exists, while
            // hasBankAccounts below follows whether one came back selected.
            val positiveButtonText = getWithdrawButtonText(result.hasAchAccounts)
            val isTierLevelOne = result.isTierLevelOne
            // The tier flag and the listener are set again on every successful load.
            confirmActionDelegate.setTierLevelOne(isTierLevelOne)
            confirmActionDelegate.setListener(confirmActionStateListener)
            val accountName = selectedBankAccount?.displayAccountName
            // The label prefix is the stored transferTypeName joined to a placeholder string by a
            // space.
            val bankName = selectedBankAccount?.getDisplayBankName(
                transferTypeName + " " + resourcesProvider.getString(R.string.bank_name_placeholder),
            )
            val accountMask = result.selectedAchAccount?.accountMask

            // Unlike the bank transfer result, this always leaves the withdraw button disabled
            // until the next keyboard change, shows no currency warning and sets the ACH logo.
            _state.value = LceState(
                isLoading = false,
                _state.value?.data?.copy(
                    balance = result.availableBalance,
                    balanceText = accountBalance,
                    currencyCode = currency.code,
                    enableWithdrawToCurrencySwitch = result.hasAchAccounts,
                    hasBankAccounts = result.selectedAchAccount != null,
                    accountName = accountName,
                    bankName = bankName,
                    accountMask = "**** $accountMask",
                    enableWithdrawalButton = false,
                    withdrawalButtonText = positiveButtonText,
                    withdrawalButtonAccessId = if (result.hasAchAccounts) {
                        "next_button"
                    } else {
                        "add_bank_account_button"
                    },
                    showCurrencyWarning = false,
                    showSubAccountsWarning = hasSubAccountsBalance,
                    subAccountsWarningText = subAccountsWarningText,
                    showLockedBalance = hasLockedBalance,
                    lockedBalanceText = lockedBalanceText,
                    showWarningText = false,
                    logoResId = R.drawable.ic_ach,
                ),
            )

            // Gives the keyboard the currency, the balance capped by maxWithdrawal, the minimum
            // and the amount typed so far.
            _event.postValue(
                InitCurrency(
                    balanceCurrency,
                    clampToMaxWithdrawal(result.availableBalance),
                    result.minAmount,
                    initAmount = amount,
                ),
            )
        }

        /**
         * Replaces data with null and an error with an empty message. Later copies keep data null
         * until initialize runs again.
         */
        override fun onError(e: Throwable) {
            _state.value = LceState(isLoading = false, data = null, error = UseCaseError("", e, Unit))
        }
    }

    /**
     * Handles bank transfer info results. It also stores the target currency list, the target code
     * and the label prefix from the result.
     */
    inner class BankTransferObserver : DisposableSingleObserver<FiatWithdrawalInfo.FiatWithdrawalResult>() {
        override fun onStart() {
            super.onStart()
            _state.value = LceState(isLoading = true, _state.value?.data)
        }

        @SuppressWarnings("LongMethod")
        override fun onSuccess(result: FiatWithdrawalInfo.FiatWithdrawalResult) {
            withdrawalCurrencies = result.withdrawalCurrencies

            // save withdrawal limits
            minWithdrawal = result.minAmount
            maxWithdrawal = result.maxAmount

            selectedBankAccount = result.selectedBankAccount
            // The result's target code replaces the local one, including a code just picked in
            // onToCurrencySelected.
            toCurrencyCode = result.toCurrencyCode
            transferTypeName = result.transferTypeName

            val balanceCurrency = result.balanceCurrency ?: return
            val decimals = balanceCurrency.withdrawalDecimals
            val standardDecimals = balanceCurrency.decimals
            val symbol = balanceCurrency.currencySymbol
            val balanceText = CurrencyFormatter.formatCurrency(result.availableBalance, symbol, decimals, true)

            val hasSubAccountsBalance = result.subAccountsBalance > BigDecimal.ZERO
            val hasLockedBalance = result.lockedBalance > BigDecimal.ZERO

            val subAccountsWarningText = if (hasSubAccountsBalance) {
                val formattedBalance =
                    CurrencyFormatter.formatCurrency(result.subAccountsBalance, symbol, standardDecimals, true)
                String.format(resourcesProvider.getString(R.string.withdraw_subaccounts_info), formattedBalance)
            } else {
                null
            }

            val lockedBalanceText = if (hasLockedBalance) {
                val formattedBalance =
                    CurrencyFormatter.formatCurrency(result.lockedBalance, symbol, standardDecimals, true)
                String.format(resourcesProvider.getString(R.string.withdraw_locked_info), formattedBalance)
            } else {
                null
            }

            val accountBalance =
                String.format(resourcesProvider.getString(R.string.withdraw_account_balance), balanceText)
            val positiveButtonText = getWithdrawButtonText(result.hasBankAccounts)

            // True when the target differs from the balance currency. For example, a EUR balance
            // withdrawn to USD shows the currency warning.
            val byToCurrencyCode = toCurrencyCode != balanceCurrency.code
            val warningText =
                if (byToCurrencyCode) {
                    resourcesProvider.getString(R.string.withdraw_currency_warning)
                } else {
                    null
                }
            // Unlike the ACH path, the button state is recomputed from the current amount and the
            // new minimum. An amount of 25 against a new minimum of 50 disables it.
            val enableButton = isAmountAboveMinimum()
            val isTierLevelOne = result.isTierLevelOne
            confirmActionDelegate.setTierLevelOne(isTierLevelOne)
            confirmActionDelegate.setListener(confirmActionStateListener)
            val accountName = selectedBankAccount?.displayAccountName
            val bankName =
                selectedBankAccount?.getDisplayBankName(
                    transferTypeName + " " + resourcesProvider.getString(R.string.bank_name_placeholder),
                )
            val accountMask = selectedBankAccount?.accountMask

            // Does not touch the logo, and always sets showWarningText to true.
            _state.value = LceState(
                isLoading = false,
                _state.value?.data?.copy(
                    balance = result.availableBalance,
                    balanceText = accountBalance,
                    currencyCode = currency.code,
                    toCurrencyCode = result.toCurrencyCode,
                    enableWithdrawToCurrencySwitch = result.hasBankAccounts,
                    hasBankAccounts = selectedBankAccount != null,
                    accountName = accountName,
                    bankName = bankName,
                    accountMask = "**** $accountMask",
                    enableWithdrawalButton = enableButton,
                    withdrawalButtonText = positiveButtonText,
                    withdrawalButtonAccessId = if (result.hasBankAccounts) {
                        "next_button"
                    } else {
                        "add_bank_account_button"
                    },
                    showCurrencyWarning = byToCurrencyCode,
                    warningText = warningText,
                    showSubAccountsWarning = hasSubAccountsBalance,
                    subAccountsWarningText = subAccountsWarningText,
                    showLockedBalance = hasLockedBalance,
                    lockedBalanceText = lockedBalanceText,
                    showWarningText = true,
                    isTierLevelOne = isTierLevelOne,
                ),
            )

            _event.postValue(
                InitCurrency(
                    balanceCurrency,
                    clampToMaxWithdrawal(result.availableBalance),
                    result.minAmount,
                    initAmount = amount,
                ),
            )
        }

        override fun onError(e: Throwable) {
            _state.value = LceState(isLoading = false, data = null, error = UseCaseError("", e, Unit))
        }
    }

    /**
     * Handles the tier check started by verifyTierLimit.
     */
    inner class TierLimitObserver : DisposableSingleObserver<CheckTierLimitsUseCase.Result>() {
        override fun onStart() {
            super.onStart()
            _state.value = LceState(isLoading = true, _state.value?.data)
        }

        override fun onSuccess(result: CheckTierLimitsUseCase.Result) {
            var tierLimitDialogTitle = ""
            val showError: Boolean

            // When the request is refused, the dialog title embeds the remaining limit, formatted
            // in the limit's own currency with the result's decimals. With no limit returned, the
            // title gets an empty string.
            if (!result.allowed) {
                // Limit amount stays empty when no limit is returned
                val formattedLimit = result.limit?.let {
                    val limitAfterRequest = it.limitLeftToSpend()
                    CurrencyFormatter.formatCurrency(
                        limitAfterRequest,
                        it.currency,
                        result.decimals,
                        true,
                    )
                } ?: ""

                tierLimitDialogTitle =
                    String.format(resourcesProvider.getString(R.string.withdraw_tier_limit_dialog_title), formattedLimit)
                showError = true
            } else {
                showError = false
            }

            // The button is enabled only when both checks pass. An amount above the minimum that
            // the tier check refuses leaves it disabled.
            val isAboveMinimum = isAmountAboveMinimum()
            val enableButton = isAboveMinimum && result.allowed
            _state.value = LceState(
                isLoading = false,
                _state.value?.data?.copy(
                    enableWithdrawalButton = enableButton,
                    withdrawalError = tierLimitDialogTitle,
                    showWithdrawalError = showError,
                ),
            )

            // Only an allowed result moves the confirmation flow on; a refusal stops here with the
            // error shown.
            if (result.allowed) {
                confirmActionDelegate.advance()
            }
        }

        /**
         * Unlike the info observers, this error carries a localized generic message. Data is still
         * cleared.
         */
        override fun onError(e: Throwable) {
            _state.value = LceState(
                isLoading = false,
                data = null,
                error = UseCaseError(
                    resourcesProvider.getString(R.string.oops_something_went_wrong),
                    e,
                    Unit,
                ),
            )
        }
    }
}
