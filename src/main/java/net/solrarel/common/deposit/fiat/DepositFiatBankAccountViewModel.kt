/*
 * Drives a fiat bank-transfer deposit screen: it asks a guard use case for the deposit details and
 * turns the result into one Compose state holding bank fields, country list, tier notice, QR image
 * and any blocking dialog. loadBankAccount stores the currencies and amount and starts the
 * request. onCountrySelected repeats the request with a new country. BankAccountObserver writes
 * loading, error or full results back into the state. One-shot navigation, toast and permission
 * requests go through a separate event stream. loadBankAccount must run before the country and QR
 * calls, because they read fields that only it and a successful response set.
 */
package net.solrarel.common.deposit.fiat

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import app.common.SingleLiveEvent
import app.deposit.DepositFiatCountryItem
import app.deposit.DepositFiatErrorDialog
import app.deposit.DisabledFeatureDialog
import app.deposit.PaymentDialogContract
import app.deposit.TierLevelOneLimitDialog as TierLimitDialog
import app.eventbus.AppWebViewEventBus
import net.solrarel.app.deposit.DepositFiatPayload
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import app.links.AppLinks
import logging.Timber2
import app.navigation2.Route
import net.solrarel.app.R
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.common.extensions.generateUniqueName
import net.solrarel.common.extensions.isSameCurrency
import net.solrarel.commondomain.model.DepositFiatGuard
import net.solrarel.commondomain.usecase.BankAccountInfoUseCase
import net.solrarel.commondomain.usecase.DepositFiatGuardUseCase
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.UserCountry
import net.solrarel.data.model.remote.response.ApiError
import net.solrarel.data.useCase.domain.MobileServicesUseCase
import net.solrarel.data.useCase.domain.PushProviderOption
import app.files.ScreenContext
import retrofit2.HttpException
import net.solrarel.app.search.SearchItem
import app.util.CurrencyFormatter
import app.util.ImageUtils
import app.util.PermissionChecker

/**
 * resourceProvider supplies every user-visible string. The guard use case is subscribed here and
 * disposed in onCleared, so its subscriptions end with the ViewModel.
 */
class DepositFiatBankAccountViewModel(
    private val createBankAccountCompanyItems: BankAccountInfoUseCase,
    private val resourceProvider: ScreenContext,
    private val getDepositFiatModel: DepositFiatGuardUseCase,
    private var getDeviceServicePlatform: MobileServicesUseCase,
    private val analytics: AnalyticsTracker,
    private val convertDisclaimerDelegate: ConvertDisclaimerProvider,
    private val appWebViewEventBus: AppWebViewEventBus,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Holds the in-flight QR save. It is replaced on each download and disposed in onCleared, so a
     * repeated tap cancels the earlier save before starting a new one.
     */
    private var qrCodeDisposable: Disposable? = null

    /**
     * Every update goes through copy on the current value, so fields a step does not name keep
     * their earlier values.
     */
    private val _state = mutableStateOf(
        DepositFiatBankAccountState(),
    )

    init {
        try {
            // A missing or malformed payload only produces a debug log; construction continues
            // either way.
            Gson().fromJson(
                savedStateHandle.get<String>(Route.DepositFiatScreen.payloadKey),
                DepositFiatPayload::class.java,
            )
        } catch (err: Throwable) {
            Timber2.d(err, "Parse json error")
        }

    }

    val state: State<DepositFiatBankAccountState> = _state

    /**
     * One-shot events such as CloseScreen, ShowGenericSearch, ShowToastEvent and
     * RequestStoragePermissionEvent are typed Any, so observers branch on the concrete type.
     */
    private val _event = SingleLiveEvent<Any>()
    val events: LiveData<Any>
        get() = _event

    /**
     * Assigned only in loadBankAccount. onCountrySelected and the observer's success path read it,
     * so calling them first throws UninitializedPropertyAccessException.
     */
    private lateinit var baseCurrency: String
    private var walletCurrency: String? = null
    /**
     * When null, the request sends DEFAULT_ESTIMATED_AMOUNT, but the displayed price is still
     * formatted from this raw value.
     */
    private var estimatedAmount: BigDecimal? = null

    /**
     * Assigned only in onSuccess, so showCountrySelection before the first successful response
     * throws.
     */
    private lateinit var countries: List<DepositFiatCountryItem>
    /**
     * Null on the first load, so the request goes out without a country. Each success then
     * overwrites it with the country the server returns.
     */
    private var countryCode: String? = null

    /**
     * Example: loadBankAccount("home", "deposit", "EUR", null, null) tracks "home" and shows
     * currency "EUR". It then requests Params("EUR", null, null, 100), because the amount falls
     * back to the default.
     */
    fun loadBankAccount(
        source: String,
        routeScreenSource: String,
        fromCurrency: String,
        toCurrency: String?,
        amount: BigDecimal?,
    ) {
        trackSource(source)
        // The state is updated before the request, so the route source and currency are already in
        // place while loading is shown.
        _state.value = _state.value.copy(
            routeScreenSource = routeScreenSource,
            currency = fromCurrency,
        )
        baseCurrency = fromCurrency
        walletCurrency = toCurrency
        estimatedAmount = amount
        // A new observer is created for each call. Its onStart flips isLoading before any result
        // arrives.
        getDepositFiatModel.subscribeSingle(
            BankAccountObserver(),
            DepositFiatGuardUseCase.Params(baseCurrency, walletCurrency, countryCode, estimatedAmount ?: DEFAULT_ESTIMATED_AMOUNT),
            SchedulerTransformers.singleSchedulers(),
        )
    }

    fun requestClose(returnToHome: Boolean) {
        trackPageView()
        _event.value = CloseScreen(returnToHome = returnToHome)
    }

    /**
     * Search items of any other type are ignored. Only the country changes; the currencies and
     * amount stored by loadBankAccount are reused.
     */
    fun onCountrySelected(it: SearchItem) {
        if (it is DepositFiatCountryItem) {
            countryCode = it.code
            getDepositFiatModel.subscribeSingle(
                BankAccountObserver(),
                DepositFiatGuardUseCase.Params(baseCurrency, walletCurrency, countryCode, estimatedAmount ?: DEFAULT_ESTIMATED_AMOUNT),
                SchedulerTransformers.singleSchedulers(),
            )
        }
    }

    private fun trackPageView() {
        analytics.track(DepositEvent.FiatDepositMobileExitEvent.create())
    }

    fun onActionClicked() {
        // Chooses the action from whichever dialog the last response or dismissal left in state.
        when (val dialog = _state.value.responseDialog) {
            is TierLimitDialog -> {
                _event.value = ShowFiatTierStatus.INSTANCE
            }

            is DisabledFeatureDialog -> {
                // A feature dialog with no action link closes the screen all the way to home
                // instead.
                dialog.getActionLink()?.let {
                    val link = AppLinks.buildApiUrl(it)
                    _event.value = ShowDisabledFeatureLink(dialog.title, link)
                } ?: run {
                    _event.value = CloseScreen(returnToHome = true)
                }
            }

            is DepositFiatErrorDialog -> {
                _event.value = CloseScreen()
            }

            else -> {
                // no actions
            }
        }
    }

    /**
     * Dismissing an error dialog matches no branch here, so that dialog stays in state.
     */
    fun onDismissDialog() {
        when (_state.value.responseDialog) {
            is TierLimitDialog -> {
                // reset dialog, request user back
                _state.value = _state.value.copy(
                    responseDialog = null,
                )
                // The tier dialog is cleared first. requestClose then also records the exit
                // analytics event.
                requestClose(returnToHome = false)
            }

            is DisabledFeatureDialog -> {
                _event.value = CloseScreen(returnToHome = true)
            }

            else -> {
                // no actions
            }
        }
    }

    /**
     * DepositFiatGuard.None maps to null. Because the result always replaces responseDialog, a
     * successful response with no guard clears any earlier dialog.
     */
    private fun toGuardItem(guard: DepositFiatGuard): PaymentDialogContract? {
        return when (guard) {
            is DepositFiatGuard.TierLevelOneLimit -> {
                val formattedLimit = CurrencyFormatter.formatCurrency(
                    amount = guard.value,
                    currencyCode = guard.currencyCode,
                    explicitDecimalCount = guard.decimals,
                    showSymbol = true,
                )

                TierLimitDialog(
                    resourceProvider = resourceProvider,
                    title = resourceProvider
                        .getFormattedString(R.string.deposit_tier_limit_dialog_title, formattedLimit),
                    actionButton = resourceProvider.getString(R.string.deposit_tier_limit_dialog_action_title),
                )
            }

            DepositFiatGuard.None -> null

            is DepositFiatGuard.DisabledFeature -> DisabledFeatureDialog.fromFeatureStatus(
                resourceProvider,
                guard.data,
            )
        }
    }

    /**
     * An inner class, so each callback writes straight into _state and countryCode of the owning
     * ViewModel.
     */
    private inner class BankAccountObserver : io.reactivex.rxjava3.observers.DisposableSingleObserver<DepositFiatGuardUseCase.Result>() {
        override fun onStart() {
            super.onStart()
            // Show progress while the request runs
            _state.value = state.value.copy(
                isLoading = true,
            )
        }

        /**
         * Sets isLoading back to false and shows an error dialog with a message.
         */
        override fun onError(err: Throwable) {
            val message = if (err is HttpException) {
                // For HTTP errors the error body is handed to ApiError.parse even when it is null.
                // If the body is missing or cannot be parsed, the generic error text is used.
                err.response()?.errorBody()?.string().let {
                    ApiError.parse(it) ?: resourceProvider.getString(R.string.dialog_error_description)
                }
            } else {
                resourceProvider.getString(R.string.dialog_error_description)
            }
            _state.value = state.value.copy(
                isLoading = false,
                responseDialog = DepositFiatErrorDialog(resourceProvider, message),
            )
        }

        override fun onSuccess(result: DepositFiatGuardUseCase.Result) {
            // The server's country replaces the local one, so later requests and the selected flag
            // both follow it.
            countryCode = result.country
            // Marks the country whose ISO code matches countryCode, ignoring case. With no match,
            // nothing is marked and selectedCountry becomes empty.
            countries = result.userCountries.map { userCountry: UserCountry ->
                DepositFiatCountryItem.fromUserCountry(
                    country = userCountry,
                    isItemSelected = userCountry.isoCode.equals(countryCode, ignoreCase = true),
                )
            }
            val countryItem = countries.firstOrNull {
                it.getCode().equals(countryCode, ignoreCase = true)
            }
            // A missing depositFiatInfo or company block yields an empty string rather than null.
            val bankAccountOwner = result.depositFiatInfo?.companyInformation?.joinAttributes() ?: ""
            val bankAccountStreetAndAddress = createBankAccountCompanyItems.buildBankAccountInfo(
                BankAccountInfoUseCase.BankAccountParams(
                    strings = BankAccountInfoUseCase.BankStringsParam(
                        owner = resourceProvider.getString(R.string.deposit_bank_info_account_owner),
                        bankStreetAddress = resourceProvider.getString(R.string.deposit_bank_info_street_address),
                        bankCity = resourceProvider.getString(R.string.deposit_bank_info_city),
                        bankCountry = resourceProvider.getString(R.string.deposit_bank_info_country),
                        bankCountryHuawei = resourceProvider.getString(R.string.deposit_bank_info_country_huawei),
                    ),
                    preferredBankFields = result.depositFiatInfo?.preferredBankFields,
                    moreBankFields = result.depositFiatInfo?.moreBankFields,
                    companyInformation = result.depositFiatInfo?.companyInformation,
                ),
            )

            val bankAccountInformation = result.depositFiatInfo?.companyBankInformation?.joinAttributes() ?: ""
            val isTierLevelOne = result.isTierLevelOne
            // The formatted deposit limit is shown only for tier-one users; everyone else gets an
            // empty description.
            val tierLevelAmount = if (isTierLevelOne) {
                val formattedLimit = CurrencyFormatter.formatCurrency(
                    amount = result.depositLimit,
                    currencyCode = result.depositCurrencyCode,
                    explicitDecimalCount = result.tierLimitDecimals,
                    showSymbol = true,
                )
                resourceProvider.getFormattedString(R.string.deposit_bank_info_tier_message, formattedLimit)
            } else {
                ""
            }

            // The QR is shown only when PNG data is present. The data is kept in state because
            // downloadQrCode reads it from there.
            val qrData = result.depositFiatInfo?.qrData?.png
            val showQrCode = qrData != null
            // Platforms other than GOOGLE and HUAWEI get empty texts for both country labels.
            val selectCountry = when (getDeviceServicePlatform.detectMobileServices(Unit)) {
                PushProviderOption.GOOGLE -> resourceProvider.getString(R.string.deposit_select_country)
                PushProviderOption.HUAWEI -> resourceProvider.getString(R.string.deposit_select_country_huawei)
                else -> ""
            }
            val chooseCountryMessage = when (getDeviceServicePlatform.detectMobileServices(Unit)) {
                PushProviderOption.GOOGLE -> resourceProvider.getString(R.string.deposit_bank_country)
                PushProviderOption.HUAWEI -> resourceProvider.getString(R.string.deposit_bank_country_huawei)
                else -> ""
            }
            // Example: if baseCurrency is "EUR" and no listed currency matches it, the price is
            // formatted with code "EUR" and 2 decimals.
            val currency = result.currencies.firstOrNull {
                it.code.isSameCurrency(baseCurrency)
            }
            val currencySymbol = currency?.currencySymbol ?: baseCurrency
            val currencyDecimals = currency?.decimals ?: 2
            val priceFormatted = CurrencyFormatter.formatCurrency(
                amount = estimatedAmount,
                currencyCode = currencySymbol,
                explicitDecimalCount = currencyDecimals,
                showSymbol = true,
            )
            val convertDisclaimerInfo = convertDisclaimerDelegate.buildDisclaimerInfo(
                baseCurrency = baseCurrency,
                appCurrency = result.appCurrency,
                walletCurrency = walletCurrency,
            )

            // amountValue and estimatedAmount carry the same formatted price.
            var newState = _state.value.copy(
                isLoading = false,
                uniqueReferenceValue = result.depositFiatInfo?.reference ?: "",
                amountValue = priceFormatted,
                estimatedAmount = priceFormatted,
                toolbarTitle = String.format(
                    resourceProvider.getString(R.string.deposit_bank_info_title),
                    baseCurrency,
                ),
                selectedCountry = countryItem?.getName() ?: "",
                selectCountryText = selectCountry,
                countryText = chooseCountryMessage,
                recipientInformation = bankAccountOwner,
                companyInfoItems = bankAccountStreetAndAddress,
                recipientsBank = bankAccountInformation,
                showTierLevelOneInfo = isTierLevelOne,
                tierLevelOneDescription = tierLevelAmount,
                qrCodeData = qrData,
                showQrCode = showQrCode,
                onInitializeGuard = result.guard,
                showConvertDisclaimer = convertDisclaimerInfo.visible,
                convertDisclaimerText = convertDisclaimerInfo.text,
            )

            // Apply guard state
            newState = newState.copy(
                responseDialog = toGuardItem(newState.onInitializeGuard),
            )
            // The state is assigned once, after the guard dialog is mapped, so the data and any
            // blocking dialog appear in the same update.
            _state.value = newState

            // Tracks the selected country name, or an empty string when none matches, together
            // with the app currency.
            trackCountryCurrency(countryItem?.getName() ?: "", result.appCurrency)
        }
    }

    fun showCountrySelection() {
        // Passes the latest country list, the platform-specific prompt and the current selection.
        // onCountrySelected receives the user's choice.
        _event.value = ShowGenericSearch(countries, state.value.selectCountryText, state.value.selectedCountry)
    }

    fun onFieldCopied(fieldName: String) {
        trackField(fieldName)
    }

    private fun trackField(fieldName: String) {
        analytics.track(DepositEvent.FiatDepositBankInfoCopyPasteEvent.create(fieldName))
    }

    private fun trackCountryCurrency(country: String, currency: String) {
        analytics.track(DepositEvent.FiatDepositBankInfoEvent.create(country, currency))
    }

    private fun trackSource(source: String) {
        analytics.track(DepositEvent.StartFiatDepositEvent.create(source))
    }

    fun clearEvent() {
        _event.value = ShowFiatTierStatus.INSTANCE
    }

    /**
     * Stops the pending guard request and any QR save, so neither writes state after the screen is
     * gone.
     */
    override fun onCleared() {
        super.onCleared()
        getDepositFiatModel.dispose()
        qrCodeDisposable?.dispose()
    }

    /**
     * Runs inside Single.create. A decoded bitmap emits the gallery save's boolean result; a
     * decode failure goes to onError, which only logs.
     */
    private fun emitQrCodeImage(
        imageData: String?,
        context: Context,
        imageName: String,
        emitter: SingleEmitter<Boolean>,
    ) {
        val bitmap = ImageUtils.decodeBase64Bitmap(imageData)
        if (bitmap != null) {
            val result = ImageUtils.saveBitmapToGallery(context, bitmap, imageName)
            emitter.onSuccess(result)
        } else {
            emitter.onError(
                Exception("[app] deposit: decode base64 to bitmap failed"),
            )
        }
    }

    /**
     * Without storage permission, nothing is saved and only RequestStoragePermissionEvent is
     * emitted. The QR data and file name are captured when the call is made.
     */
    fun downloadQrCode(context: Context) {
        if (PermissionChecker.hasStoragePermission(context)) {
            val imageData = state.value.qrCodeData
            val imageName = generateUniqueName(QR_CODE_IMAGE_PREFIX)

            val qrOperation = Single.create<Boolean> { emitter ->
                emitQrCodeImage(
                    imageData = imageData,
                    context = context,
                    imageName = imageName,
                    emitter = emitter,
                )
            }
            qrCodeDisposable?.dispose()
            // Decoding and saving run on the computation scheduler. The toast event is posted on
            // the main thread, where LiveData values may be set.
            qrCodeDisposable = qrOperation
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // A true result from the gallery save shows the success text; false shows
                        // the failure text.
                        _event.value = ShowToastEvent(
                            if (it) {
                                resourceProvider.getString(R.string.deposit_download_qr_code_success)
                            } else {
                                resourceProvider.getString(R.string.deposit_download_qr_code_failed)
                            },
                        )
                    },
                    QrDownloadErrorHandler,
                )
        } else {
            _event.value = RequestStoragePermissionEvent
        }
    }

    /**
     * Errors, such as a failed base64 decode, are only logged; the user sees no toast.
     */
    private object QrDownloadErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Timber2.d(t, "[app] deposit: download qr code failed")
        }
    }

    companion object {
        /**
         * Used only in request params when no amount was given; it is never displayed.
         */
        private val DEFAULT_ESTIMATED_AMOUNT = BigDecimal(100)

        /**
         * generateUniqueName receives this prefix to build the saved image name.
         */
        private const val QR_CODE_IMAGE_PREFIX = "bts_deposit_qr_code_"
    }
}
