/*
 * Drives an unlock screen that takes a PIN of up to six digits or a biometric path. It exposes one
 * PinUnlockState snapshot through state and one-shot UI commands through events. While
 * startCountdown runs, a one-second timer reloads a ticker overview and rebuilds the currency
 * list, carrying the selected ticker's previous price into each rebuild. A submitted PIN goes to
 * the verification use case; success, like onDismiss, calls unlockWith, which loads user info and
 * then the default currency, stores its code, posts false to pinUnlockManager and starts a session
 * save. Every state change copies the current snapshot and replaces the whole LceState.
 */
package net.solrarel.onboarding.pinunlock

import androidx.biometric.BiometricManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.providers.DarkThemeProvider
import app.providers.PinBiometricProvider
import app.providers.SelectedCounterCurrencyProvider
import app.providers.SelectedTradingPairProvider as SelectedCryptoCurrencyProvider
import app.common.SingleLiveEvent
import app.common.lce.LceState
import app.error.UseCaseError
import app.files.ScreenContext
import app.labels.LockScreenLabels
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import java.math.BigDecimal
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import net.solrarel.common.PinUnlockManager
import net.solrarel.app.R
import net.solrarel.commondomain.model.FilterSubItem
import net.solrarel.commondomain.model.FilterSubItemData
import net.solrarel.commondomain.usecase.GetCurrencyOverviewUseCase
import net.solrarel.commondomain.usecase.HasLocalPinCodeUseCase
import net.solrarel.commondomain.usecase.PinVerificationUseCase
import net.solrarel.commondomain.usecase.SessionStartUseCase
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.useCase.api.GetUserInfoUseCase
import net.solrarel.data.useCase.domain.LogoutUseCase
import net.solrarel.data.useCase.domain.SelectedCurrencyUseCase
import security.SecurityManager

/**
 * Implements PinUnlockCallbacks; the overrides at the end of the class turn the click callbacks
 * into error events and onDismiss into a biometric unlock.
 */
class PinUnlockViewModel(
    private val getPinUnlockModel: GetCurrencyOverviewUseCase,
    private val verifyAndSaveLocalPinCode: PinVerificationUseCase,
    private val hasLocalPinCode: HasLocalPinCodeUseCase,
    private val selectedCryptoCurrencyProvider: SelectedCryptoCurrencyProvider,
    private val pinBiometricProvider: PinBiometricProvider,
    private val logoutAccount: LogoutUseCase,
    private val securityManager: SecurityManager,
    private val pinUnlockManager: PinUnlockManager,
    private val resourceProvider: ScreenContext,
    private val saveUserSessionInfo: SessionStartUseCase,
    private val getDefaultCurrency: SelectedCurrencyUseCase,
    private val selectedCounterCurrencyProvider: SelectedCounterCurrencyProvider,
    private val getUserInfo: GetUserInfoUseCase,
    private val biometricManager: BiometricManager,
    private val mainExecutor: Executor,
    darkThemeProvider: DarkThemeProvider,
) : ViewModel(), PinUnlockCallbacks {

    /**
     * Each write is a full LceState. This class always passes false as the first argument and puts
     * failures in the third, so a UseCaseError stays until a later write replaces it with null.
     */
    private val _state: MutableLiveData<LceState<PinUnlockState>> = MutableLiveData()
    /**
     * Carries one-shot commands of mixed types, such as error messages, screen switches and
     * loading flags, hence Any; observers must dispatch on the concrete class.
     */
    private val _event = SingleLiveEvent<Any>()

    /**
     * Handle of the reload timer. It is kept so startCountdown can replace a running timer and
     * stopCountdown and onCleared can stop it.
     */
    private var pinUnlockModelDisposable: Disposable? = null
    /**
     * Price of the selected ticker from the previous model load, reused as prevCurrencyPrice on
     * the next load. It starts at zero, so the first load reports zero as the previous price
     * unless selectCryptoCurrency ran first.
     */
    private var lastPriceForSelectedCurrency: BigDecimal? = BigDecimal.ZERO

    init {
        // Seeds a non-null snapshot so the let-blocks on _state.value?.data have something to
        // copy. A null from isDarkThemeEnabled() is read as false.
        _state.value = LceState(false, PinUnlockState(
            pin = "",
            hasBiometric = false,
            selectedCryptoCurrency = selectedCryptoCurrencyProvider.selectedCryptoCurrency,
            result = null,
            items = arrayListOf(),
            selectedItem = null,
            showDarkOverlay = darkThemeProvider.isDarkThemeEnabled() ?: false,
            showErrorDialog = false,
            error = null,
            showProgressBar = false,
        ), null)
    }

    /**
     * Chooses which branch UnlockResultObserver takes once the default currency has loaded.
     */
    enum class UnlockType {
        PIN, BIOMETRIC
    }

    val events: LiveData<Any> = _event
    /**
     * Disposing the old handle before subscribing keeps repeated calls from stacking timers. The
     * first tick fires 100 ms after subscribing and then every 1000 ms, for example at 0.1 s, 1.1
     * s and 2.1 s, and each tick starts a separate model load.
     */
    fun startCountdown() {
        // Reload the unlock model every second.
        val updateModelSchedule = Observable.interval(
            100L,
            1000L,
            TimeUnit.MILLISECONDS
        )

        pinUnlockModelDisposable?.dispose()
        pinUnlockModelDisposable = updateModelSchedule
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                // Each tick gets a new ModelLoadObserver, because an RxJava
                // DisposableSingleObserver can be subscribed only once.
                getPinUnlockModel.subscribeSingle(
                    ModelLoadObserver(),
                    Unit,
                    SchedulerTransformers.ioToMain()
                )
            }
    }

    /**
     * Runs only at the end of a successful unlock. The result is ignored, and SaveSessionObserver
     * only logs failures.
     */
    private fun saveSessionInfo() {
        saveUserSessionInfo.subscribeSingle(
            SaveSessionObserver(),
            Unit,
            SchedulerTransformers.ioToMain()
        )
    }

    /**
     * The biometric check runs first and may itself emit an error or prompt event, so those events
     * are set before PinShowBiometricScreen.
     */
    private fun showUnlock(withAnimation: Boolean) {
        checkLocalPin()
        _event.value = PinShowBiometricScreen(withAnimation)
    }

    /**
     * Requires the user setting to be on and BIOMETRIC_WEAK authentication to be available. Unlike
     * isBiometricUnlockReady, it emits a PinErrorEvent for unavailable hardware, missing hardware
     * or no enrolment, so each call can have visible effects, and it does not test key
     * invalidation.
     */
    private fun canUseBiometric(): Boolean {
        return when {
            pinBiometricProvider.isFingerprintEnabled -> {
                when (
                    val result =
                        biometricManager.canAuthenticate(
                            BiometricManager.Authenticators.BIOMETRIC_WEAK
                        )
                ) {
                    BiometricManager.BIOMETRIC_SUCCESS -> {
                        true
                    }
                    // An unknown status, like any code that reaches the else branch, is refused
                    // without an error message.
                    BiometricManager.BIOMETRIC_STATUS_UNKNOWN -> {
                        false
                    }
                    BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                        val msg =
                            resourceProvider.getString(R.string.unlock_biometric_hardware_unavailable)
                        _event.value =
                            PinErrorEvent(msg)
                        false
                    }
                    BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                        val msg = resourceProvider.getString(R.string.unlock_biometric_no_hardware)
                        _event.value =
                            PinErrorEvent(msg)
                        false
                    }
                    BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                        val msg =
                            resourceProvider.getString(R.string.unlock_biometric_not_enrolled)
                        _event.value =
                            PinErrorEvent(msg)
                        false
                    }
                    else -> {
                        false
                    }
                }
            }
            else -> {
                false
            }
        }
    }

    /**
     * Has no side effects and fills hasBiometric on each model load. It also rejects an
     * invalidated biometric key, which canUseBiometric does not check. canAuthenticate is queried
     * on every load, even when the setting is off.
     */
    private fun isBiometricUnlockReady(): Boolean =
        biometricManager.canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_WEAK
        ) ==
            BiometricManager.BIOMETRIC_SUCCESS &&
            !securityManager.isBiometricKeyInvalidated() &&
            pinBiometricProvider.isFingerprintEnabled

    /**
     * Only emits PinUnlockDismiss; state is left unchanged.
     */
    fun cancelUnlock() {
        _event.value = PinUnlockDismiss.INSTANCE
    }

    /**
     * Stores the choice in the provider so the next model load keeps it, then matches it
     * case-insensitively against the current items. lastPriceForSelectedCurrency becomes that
     * item's current price, so on the next load its prevCurrencyPrice equals the price shown at
     * selection. If no item matches, selectedItem is null until the next load picks one.
     */
    fun selectCryptoCurrency(filterSubItem: FilterSubItem) {
        this.selectedCryptoCurrencyProvider.selectedCryptoCurrency = filterSubItem.param

        val items = state.value?.data?.items
        val selectedItem = items?.firstOrNull {
            it.code.equals(filterSubItem.param, true)
        }

        val currentState = state.value?.data
        lastPriceForSelectedCurrency = selectedItem?.currencyPrice

        _state.value = LceState(
            false,
            currentState?.copy(selectedItem = selectedItem),
            null
        )
    }

    /**
     * Stops the reload timer before emitting PinUnlockSubmit, so no new model loads start after
     * this call.
     */
    fun stopCountdown() {
        pinUnlockModelDisposable?.dispose()
        _event.value = PinUnlockSubmit.INSTANCE
    }

    /**
     * A successful logout changes nothing here. Only a failure updates state, by attaching a
     * UseCaseError to a copy of the current snapshot.
     */
    fun logout() {
        logoutAccount.subscribeSingle(
            object : DisposableSingleObserver<LogoutUseCase.LogoutResult>() {
                override fun onSuccess(response: LogoutUseCase.LogoutResult) {
                }
                override fun onError(e: Throwable) {
                    _state.value = LceState(
                        false,
                        _state.value?.data?.copy(),
                        UseCaseError("", e, Unit)
                    )
                }
            },
            LogoutUseCase.LogoutParams(),
            SchedulerTransformers.ioToMain()
        )
    }

    /**
     * Accepts input until the PIN reaches six characters; input that would make it longer is
     * dropped with no event. Example: with pin 12345, appending 6 emits PinLengthChanged(6), then
     * PinUnlockReset, then stores 123456. The digit is concatenated as given, so appending 12 to
     * 12345 gives length 7 and is dropped. Nothing here submits the PIN; that is left to
     * submitPin.
     */
    fun appendPinDigit(
        digit: String,
    ) {
        _state.value?.data?.let { model ->
            val newPin = model.pin + digit
            if (newPin.length <= 6) {
                _event.value = PinLengthChanged(newPin.length)
                val newState = model.copy(pin = newPin)
                if (newPin.length == 6) {
                    _event.value = PinUnlockReset.INSTANCE
                }
                _state.value = LceState(false, newState, null)
            }
        }
    }

    /**
     * Empties the PIN. PinUnlockForgot is set before the new state is written.
     */
    fun clearPin() {
        _state.value?.data?.let { currentState ->
            val newState = currentState.copy(
                pin = ""
            )
            _event.value = PinUnlockForgot.INSTANCE
            _state.value = LceState(false, newState, null)
        }
    }

    /**
     * dropLast(1) on an empty PIN returns an empty string, so PinIndicatorsShake still fires, with
     * length 0.
     */
    fun deleteLastPinDigit() {
        _state.value?.data?.let { currentState ->
            val newPin = currentState.pin.dropLast(1)
            val newState = currentState.copy(pin = newPin)
            _event.value = PinIndicatorsShake(newPin.length)
            _state.value = LceState(false, newState, null)
        }
    }

    /**
     * Rewrites the snapshot with a null error, which clears any stored UseCaseError, then reruns
     * the biometric check and emits PinShowBiometricScreen(false).
     */
    fun resetPinEntry() {
        _state.value = LceState(false, _state.value?.data, null)
        showUnlock(false)
    }

    /**
     * Runs two chained loads. User info comes first and only gates the next step, since its value
     * is unused; then the default currency is handled by UnlockResultObserver. A user-info failure
     * clears the loading flag and stores the error. UnlockOnLoading(true) is emitted only when the
     * second load subscribes.
     */
    fun unlockWith(unlockType: UnlockType) {
        getUserInfo.subscribeSingle(
            object : DisposableSingleObserver<UserInfo>() {
                override fun onSuccess(info: UserInfo) {
                    getDefaultCurrency.subscribeSingle(
                        UnlockResultObserver(unlockType),
                        SelectedCurrencyUseCase.Params(),
                        SchedulerTransformers.ioToMain()
                    )
                }

                override fun onError(e: Throwable) {
                    _event.value = UnlockOnLoading(false)
                    _state.value = LceState(
                        false,
                        _state.value?.data?.copy(),
                        UseCaseError("", e, Unit)
                    )
                }
            },
            GetUserInfoUseCase.Params(),
            SchedulerTransformers.ioToMain()
        )
    }

    /**
     * Emits PinShowBiometricPrompt with mainExecutor only when canUseBiometric passes and the use
     * case reports a stored local PIN. A failure is only logged and emits no event.
     */
    fun checkLocalPin() {
        if (canUseBiometric()) {
            hasLocalPinCode.subscribeSingle(
                object : DisposableSingleObserver<HasLocalPinCodeUseCase.HasLocalPinCodeResult>() {
                    override fun onSuccess(result: HasLocalPinCodeUseCase.HasLocalPinCodeResult) {
                        if (result.hasLocalPinCode) {
                            _event.value = PinShowBiometricPrompt(mainExecutor)
                        }
                    }

                    override fun onError(e: Throwable) {
                        timber.log.Timber.Forest.e(e)
                    }
                },
                Unit,
                SchedulerTransformers.ioToMain()
            )
        }
    }

    /**
     * Only emits PinShowPasscodeScreen; no biometric check runs here.
     */
    fun showBiometricPrompt(withAnimation: Boolean) {
        _event.value = PinShowPasscodeScreen(withAnimation)
    }

    /**
     * Sends the current PIN, whatever its length, with saveLocalPin set. VerifyPinObserver keeps
     * this snapshot, and its success results are built from it rather than from later state.
     */
    fun submitPin() {
        _state.value?.data?.let { pinUnlockState ->
            verifyAndSaveLocalPinCode.subscribeSingle(
                VerifyPinObserver(pinUnlockState),
                PinVerificationUseCase.PinVerifyParams(
                    pin = pinUnlockState.pin,
                    saveLocalPin = true,
                ),
                SchedulerTransformers.ioToMain()
            )
        }
    }

    /**
     * Rebuilds the whole item list from each result and replaces the previous list. If the
     * snapshot is null, nothing is written. Failures are only logged, so the last loaded list
     * stays in state.
     */
    inner class ModelLoadObserver : DisposableSingleObserver<GetCurrencyOverviewUseCase.Result>() {
        override fun onSuccess(result: GetCurrencyOverviewUseCase.Result) {
            timber.log.Timber.Forest.d("[app] unlock onSuccess:$result")

            _state.value?.data?.let { model ->
                var selectedCurrency: String = ""
                val items = arrayListOf<CurrencyItem>()
                var selectedItem: CurrencyItem? = null

                selectedCurrency = selectedCryptoCurrencyProvider.selectedCryptoCurrency

                // Fall back to the first ticker when the stored currency is not offered anymore.
                if (result.tickers.none { it.code.equals(selectedCurrency, true) }) {
                    // With no tickers at all, the stored selection is kept, items stay empty and
                    // selectedItem ends up null.
                    if (result.tickers.isNotEmpty()) {
                        selectedCryptoCurrencyProvider.selectedCryptoCurrency = result.tickers[0].code
                        selectedCurrency = result.tickers[0].code
                    }
                }

                // The selected ticker gets the remembered previous price. Other tickers get their
                // own current price when selectedCurrencyEqualsCryptoCurrency is set, otherwise
                // zero. Example: if the selected ticker was 100 last load and is 101 now, its item
                // has prevCurrencyPrice 100 and currencyPrice 101.
                result.tickers.forEach { ticker ->
                    val currencyPrice = when {
                        selectedCurrency.equals(ticker.code, true) -> {
                            lastPriceForSelectedCurrency
                        }
                        result.selectedCurrencyEqualsCryptoCurrency -> {
                            ticker.price
                        }
                        else -> {
                            BigDecimal.ZERO
                        }
                    }

                    items.add(
                        CurrencyItem(
                            filterSubItem = FilterSubItem(
                                param = ticker.code,
                                data = FilterSubItemData(ticker.code),
                                accessId = LockScreenLabels.lockScreenAssetButtonLabel(ticker.code),
                            ),
                            name = ticker.name,
                            code = ticker.code,
                            currencySymbol = result.symbol,
                            prevCurrencyPrice = currencyPrice,
                            currencyPrice = ticker.price,
                            currencyDecimals = ticker.decimals,
                            currencyCode = result.code,
                        )
                    )
                }

                selectedItem = items.firstOrNull { item ->
                    item.code.equals(selectedCurrency, true)
                }

                if (selectedItem == null) {
                    // On an empty list, firstOrNull returns null without running the predicate, so
                    // items[0] is never read there.
                    selectedItem = items.firstOrNull {
                        it.code.equals(items[0].code, true)
                    }
                }

                // Remembers the current price, so the next load reports it as prevCurrencyPrice.
                lastPriceForSelectedCurrency = selectedItem?.currencyPrice

                // hasBiometric needs both a ready biometric setup on the device and
                // hasLocalPinCode from the result.
                val newState = model.copy(
                    hasBiometric = isBiometricUnlockReady() && result.hasLocalPinCode,
                    result = result,
                    items = items,
                    selectedItem = selectedItem
                )

                _state.value = LceState(false, newState, null)
            }
        }

        override fun onError(e: Throwable) {
            timber.log.Timber.Forest.e(e)
        }
    }

    /**
     * startState is the snapshot taken at submit. onStart runs when the request subscribes; it
     * shows the progress bar and emits PinUnlockLogout.
     */
    inner class VerifyPinObserver(
        private val startState: PinUnlockState,
    ) : DisposableSingleObserver<PinVerificationUseCase.PinVerifyResult>() {
        override fun onStart() {
            super.onStart()
            _state.value = LceState(false, startState.copy(showProgressBar = true), null)
            _event.value = PinUnlockLogout.INSTANCE
        }

        /**
         * The message uses the returned error text if present; otherwise the format string is
         * filled with attemptsLeft. The PIN is cleared and the progress bar hidden before
         * branching. Success calls unlockWith(PIN). A blocked result rewrites state from
         * startState with the error dialog and message, then emits PinBlockedEvent. Any other
         * failure emits PinVerifyError.
         */
        override fun onSuccess(response: PinVerificationUseCase.PinVerifyResult) {
            val errorMessage = response.error ?: String.format(
                resourceProvider.getString(R.string.unlock_pin_error),
                response.attemptsLeft
            )

            _state.value = LceState(false, startState.copy(pin = "", showProgressBar = false), null)

            if (response.isSuccess) {
                unlockWith(UnlockType.PIN)
            } else if (response.isBlocked) {
                _state.value = LceState(
                    false,
                    startState.copy(
                        showErrorDialog = true, error = errorMessage
                    ),
                    null
                )
                _event.value = PinBlockedEvent(errorMessage)
            } else {
                _event.value = PinVerifyError(errorMessage)
            }
        }

        /**
         * Unlike onSuccess, this copies the live snapshot rather than startState; it clears the
         * PIN and progress bar and attaches the error.
         */
        override fun onError(e: Throwable) {
            timber.log.Timber.Forest.e(e, "[app] pin unlock onError lce:%s", this@PinUnlockViewModel.state.value)
            _state.value =
                LceState(
                    false,
                    _state.value?.data?.copy(pin = "", showProgressBar = false),
                    UseCaseError("", e, Unit)
                )
        }
    }

    /**
     * Completes an unlock after the default currency loads and hides the progress bar. A failure
     * only clears the loading flag, stores no error and posts nothing to pinUnlockManager.
     */
    inner class UnlockResultObserver(
        private val unlockType: UnlockType,
    ) : DisposableSingleObserver<SelectedCurrencyUseCase.Result>() {

        override fun onStart() {
            super.onStart()
            _event.value = UnlockOnLoading(true)
        }

        override fun onSuccess(response: SelectedCurrencyUseCase.Result) {
            _event.value = UnlockOnLoading(false)
            // Stores the currency code before any lock state is posted, so the code is set once
            // the unlock is reported.
            selectedCounterCurrencyProvider.currencyCode = response.currency.code

            _state.value?.data?.let { pinUnlockState ->
                val nextState = pinUnlockState.copy(
                    showProgressBar = false,
                )

                _state.value = LceState(false, nextState, null)
            }

            // The PIN path emits PinUnlockRetry. The biometric path first clears any partly typed
            // PIN, then emits PinUnlockBack. Both post false to pinUnlockManager, and the session
            // save follows in either case.
            when (unlockType) {
                UnlockType.PIN -> {
                    _event.value = PinUnlockRetry.INSTANCE
                    pinUnlockManager.postLockState(false)
                }
                UnlockType.BIOMETRIC -> {
                    _state.value?.data?.let { pinUnlockState ->
                        val nextState = pinUnlockState.copy(
                            pin = "",
                        )

                        _state.value = LceState(false, nextState, null)
                    }
                    _event.value = PinUnlockBack.INSTANCE
                    pinUnlockManager.postLockState(false)
                }
            }

            this@PinUnlockViewModel.saveSessionInfo()
        }

        override fun onError(e: Throwable) {
            _event.value = UnlockOnLoading(false)
        }
    }

    inner class SaveSessionObserver : DisposableSingleObserver<SessionStartUseCase.SessionResult>() {
        override fun onSuccess(response: SessionStartUseCase.SessionResult) {
        }

        override fun onError(e: Throwable) {
            timber.log.Timber.Forest.e(e)
        }
    }

    /**
     * Only emits a resource error message; no prompt or unlock starts here.
     */
    override fun onBiometricClick() {
        val msg = resourceProvider.getString(R.string.unlock_biometric_failed)
        _event.value = PinErrorEvent(msg)
    }

    /**
     * Like onBiometricClick, this only emits a resource error message.
     */
    override fun onPasscodeClick() {
        val msg = resourceProvider.getString(R.string.unlock_biometric_error)
        _event.value = PinErrorEvent(msg)
    }

    override fun onLoginClick() {
    }

    /**
     * Runs the biometric unlock path directly; no biometric result is checked here.
     */
    override fun onDismiss() {
        unlockWith(UnlockType.BIOMETRIC)
    }

    /**
     * Disposes the reload timer and the model, verification, currency and local-PIN use cases.
     */
    override fun onCleared() {
        super.onCleared()
        getPinUnlockModel.dispose()
        pinUnlockModelDisposable?.dispose()
        verifyAndSaveLocalPinCode.dispose()
        getDefaultCurrency.dispose()
        hasLocalPinCode.dispose()
    }

    /**
     * Kotlin runs initializers in declaration order, so this property and events are unset while
     * init runs. Code in init must go through _state.
     */
    val state: LiveData<LceState<PinUnlockState>> = _state

}
