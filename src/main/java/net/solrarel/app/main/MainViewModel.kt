/*
 * Drives the main screen: it loads home data and user info through RxJava single use cases, keeps
 * the results in private fields, and turns user actions into one-shot navigation events. Loaded
 * state goes into the state LiveData as an LceState of MainState, and screens, dialogs and prompts
 * are emitted one at a time through the event SingleLiveEvent. unlock must come first: it marks
 * the model unlocked and starts the home and user-info loads, and a deep link received while
 * locked is held until the user info arrives. Gated actions such as deposit, withdrawal, trade,
 * earn and quick buy read the verification status, 2FA flag, disabled features and currencies
 * stored by the observers, so until those loads finish they act on the defaults.
 */
package net.solrarel.app.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import net.solrarel.app.base.BaseViewModel
import app.util.BiometricHelper
import app.contracts.BranchLinkStore
import app.callbacks.CallbackWrapper
import onboarding.VerificationPayload as CtaClickEvent
import app.error.UseCaseError
import app.analytics.AnalyticsEvent3 as AnalyticsEvent
import timber.log.Timber
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.common.lce.LceState
import app.common.SingleLiveEvent
import net.solrarel.app.MainTab
import net.solrarel.app.R
import net.solrarel.app.currencypicker.CurrencyPickerFragment
import net.solrarel.app.currencypicker.CurrencyPickerPayload
import net.solrarel.app.deposit.depositmethod.DepositMethodPayload
import net.solrarel.app.featureblocked.FeatureBlockedPayload
import net.solrarel.app.quickbuy.QuickBuyPayload
import net.solrarel.app.trade.TradePayload
import net.solrarel.app.withdrawal.crypto.WithdrawCryptoPayload
import net.solrarel.app.withdrawal.withdrawalmethod.WithdrawalMethodPayload
import net.solrarel.appdomain.model.CurrencyPickerType
import net.solrarel.appdomain.model.TradeScreenType
import net.solrarel.appdomain.useCase.LoadHomeData
import net.solrarel.appdomain.useCase.RefreshAppRepository
import net.solrarel.appdomain.useCase.ShouldShowRatePrompt
import net.solrarel.common.analytics.AnalyticsProvider
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.common.deposit.crypto.DepositCryptoPayload
import net.solrarel.common.earn.EarnScreenPayload
import net.solrarel.commondomain.usecase.TrackCampaignUseCase
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.extensions.findEnabledFeature
import net.solrarel.data.model.local.CurrencyCode
import net.solrarel.data.model.local.enums.RatePromptAction
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.CurrencyType
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.model.remote.UserInfoVerificationStatus
import net.solrarel.data.model.remote.featurestatus.FeatureStatus
import net.solrarel.data.model.remote.featurestatus.FeatureStatusType
import net.solrarel.data.model.remote.payment.PaymentMethodType
import net.solrarel.data.useCase.api.GetAndCreatePushNotificationToken
import net.solrarel.data.useCase.api.GetUserInfoUseCase
import net.solrarel.data.useCase.api.RefreshableFetchUseCase
import net.solrarel.data.useCase.domain.ShouldShowPromoUseCase
import app.prefs.PreferenceStore
import app.providers.PinBiometricProvider
import app.providers.PromoStore as PromoProvider
import app.providers.SelectedCounterCurrencyProvider
import app.files.ScreenContext

class MainViewModel(
    private val getMainModel: LoadHomeData,
    private val getTradingPairs: RefreshableFetchUseCase,
    private val getUserInfo: GetUserInfoUseCase,
    private val getAndCreatePushNotificationToken: GetAndCreatePushNotificationToken,
    private val invalidateCache: RefreshAppRepository,
    private val settingsHelper: PreferenceStore,
    private val resourceProvider: ScreenContext,
    private val selectedCounterCurrencyProvider: SelectedCounterCurrencyProvider,
    private val analytics: AnalyticsTracker,
    private val biometricProvider: PinBiometricProvider,
    private val promoProvider: PromoProvider,
    private val rateAppDialog: ShouldShowRatePrompt,
    private val showSimpleAppPromo: ShouldShowPromoUseCase,
    private val sendBranchCampaign: TrackCampaignUseCase,
    private val branchLinkDataProvider: BranchLinkStore,
) : BaseViewModel() {

    /**
     * Starts as loading with an all-false MainState (see init). MainStateObserver and
     * UserInfoObserver copy it instead of rebuilding it, so each keeps the fields the other wrote.
     */
    private val _state = MutableLiveData<LceState<MainState>>()
    val state: LiveData<LceState<MainState>> get() = _state

    /**
     * Single channel for every navigation, dialog and prompt request; each assignment replaces the
     * pending value.
     */
    private val _event = SingleLiveEvent<MainAction?>()
    val event: LiveData<MainAction?>
        get() = _event

    /**
     * Set by unlock and cleared by lock. It decides whether a deep link or refreshUserInfo fetches
     * user info at once.
     */
    private var isUnlocked = false
    /**
     * Pending deep link. UserInfoObserver reads it when user info arrives and sets it back to null
     * 500 ms later.
     */
    private var deepLink: String? = null
    /**
     * True until the first user info arrives, so the bottom bar is set up once. invalidateAppCache
     * sets it again so the next user info rebuilds the bar.
     */
    private var isInit = true
    /**
     * Null until home data loads. The gated actions use it with ?., so a null list never blocks a
     * feature.
     */
    private var disabledFeatures: List<FeatureStatus>? = null

    /**
     * Defaults let the 2FA check pass, while the UNVERIFIED default sends any gated action to the
     * start-verification screen until home data or user info replaces it.
     */
    private var hasEnabledTwoFa = true
    private var verificationStatus: UserInfoVerificationStatus =
        UserInfoVerificationStatus.UNVERIFIED
    /**
     * Filled from home data. Codes are matched against it case-insensitively, and while it is
     * empty a picked or passed currency matches nothing and no event is sent.
     */
    private var currencies = listOf<Currency>()

    var tabPosition: Int = 0

    init {
        _state.value = LceState(
            isLoading = true,
            data = MainState(null, false, false, false, false, false, false, false)
        )
    }

    /**
     * Grants marketing and analytics consent together, turns tracking on without naming providers,
     * and sends the stored Branch campaign with marketing allowed.
     */
    fun acceptAllConsents() {
        settingsHelper.setPrivacyConsent(false)
        settingsHelper.isMarketingTrackingEnabled = true
        settingsHelper.isAnalyticsTrackingEnabled = true
        // Calls enableTracking with its providers argument left at the default instead of the
        // explicit lists used in updateConsents.
        AnalyticsTracker.DefaultImpls.`enableTracking$default`(analytics, null, 1, null)
        // The link data is read before onBranchLinkCleared, so the campaign call below still
        // carries it.
        val branchLinkData = branchLinkDataProvider.branchLinkData
        branchLinkDataProvider.onBranchLinkCleared()
        sendBranchCampaign.subscribeSingle(
            CallbackWrapper { },
            TrackCampaignUseCase.TrackCampaignParams(
                branchLinkData,
                true
            ),
            SchedulerTransformers.singleSchedulers()
        )
    }

    fun emitEmptyEvent() {
        _event.value = ShowActionsEvent.INSTANCE
    }

    /**
     * Refetches trading pairs and, through TradingPairObserver, emits RefreshTradingPair only when
     * one matches the given pair name.
     */
    fun checkTradingPair(pair: String) {
        getTradingPairs.subscribeSingle(
            TradingPairObserver(pair),
            RefreshableFetchUseCase.Params(),
            SchedulerTransformers.singleSchedulers()
        )
    }

    /**
     * Stores each consent flag. Tracking is only switched on here: a false flag enables nothing
     * and switches nothing off.
     */
    fun updateConsents(isAnalyticsEnabled: Boolean, isMarketingEnabled: Boolean) {
        settingsHelper.isMarketingTrackingEnabled = isMarketingEnabled
        // Marketing consent covers only the Branch provider.
        if (isMarketingEnabled) {
            analytics.enableTracking(
                listOf(AnalyticsProvider.BRANCH)
            )
        }
        settingsHelper.isAnalyticsTrackingEnabled = isAnalyticsEnabled
        // Analytics consent enables the Mixpanel, Firebase, Huawei and Bitstamp providers
        // together.
        if (isAnalyticsEnabled) {
            analytics.enableTracking(
                listOf(
                    AnalyticsProvider.MIXPANEL,
                    AnalyticsProvider.FIREBASE,
                    AnalyticsProvider.HUAWEI,
                    AnalyticsProvider.BITSTAMP
                )
            )
        }
        // The campaign is sent once with the captured link data and the marketing flag, after the
        // stored link is cleared.
        val branchLinkData = branchLinkDataProvider.branchLinkData
        branchLinkDataProvider.onBranchLinkCleared()
        sendBranchCampaign.subscribeSingle(
            CallbackWrapper { },
            TrackCampaignUseCase.TrackCampaignParams(
                branchLinkData,
                isMarketingEnabled
            ),
            SchedulerTransformers.singleSchedulers()
        )
        // The privacy consent flag is written last, after both consents and the campaign call.
        settingsHelper.setPrivacyConsent(false)
    }

    /**
     * Resetting isInit lets the next user info rebuild the bottom bar after the cache is dropped.
     */
    fun invalidateAppCache() {
        isInit = true
        invalidateCache.execute(Unit)
    }

    /**
     * The link is always stored. While locked nothing is fetched, and the link waits for the
     * user-info fetch that unlock starts, whose observer passes it on.
     */
    fun onDeepLinkReceived(deepLink: String?) {
        this.deepLink = deepLink
        Timber.Forest.d("[app] mainActivity isUnlocked:$isUnlocked")
        if (isUnlocked) {
            getUserInfo.subscribeSingle(
                UserInfoObserver(),
                GetUserInfoUseCase.Params(),
                SchedulerTransformers.singleSchedulers()
            )
        }
    }

    /**
     * Starts two separate loads: the push token, whose observer only logs, and the home data that
     * fills state and the gating fields.
     */
    fun fetchInitialData() {
        getAndCreatePushNotificationToken.subscribeSingle(
            PushTokenObserver(),
            Unit,
            SchedulerTransformers.singleSchedulers()
        )
        getMainModel.subscribeSingle(MainStateObserver(), Unit, SchedulerTransformers.singleSchedulers())
    }

    /**
     * Gate order is verification, then a blocked trade feature, then a blocked card deposit. For
     * example, when trade is blocked a credit-card quick buy shows the trade block, not the card
     * one.
     */
    fun startQuickBuy(quickBuyPayload: QuickBuyPayload) {
        if (!canProceedWithVerification()) {
            return
        }
        // A non-null result means that feature is blocked, and its FeatureStatus becomes the
        // payload of ShowFeatureBlocked.
        val tradeFeature = disabledFeatures?.findEnabledFeature(FeatureStatusType.TRADE)
        val depositFeature = disabledFeatures?.findEnabledFeature(FeatureStatusType.CREDIT_CARD)

        when {
            tradeFeature != null -> _event.value = ShowFeatureBlocked(
                FeatureBlockedPayload(
                    tradeFeature
                )
            )

            // The card-deposit block applies only to CREDIT_CARD, so Google Pay and PayPal quick
            // buys skip this check.
            quickBuyPayload.paymentMethodType == PaymentMethodType.CREDIT_CARD && depositFeature != null -> _event.value =
                ShowFeatureBlocked(FeatureBlockedPayload(depositFeature))

            else -> {
                analytics.track(AnalyticsEvent.StartDirectCryptoPurchaseEvent.create("Tradeview"))
                _event.value = ShowQuickBuy(quickBuyPayload)
            }
        }
    }

    /**
     * From a deep link, the call-to-action opens only when freshly fetched user info is still
     * UNVERIFIED. Otherwise it opens at once with the default payload.
     */
    fun checkUnverifiedUser(isFromDeepLink: Boolean) {
        if (isFromDeepLink) {
            getUserInfo.subscribeSingle(
                UnverifiedUserObserver(),
                GetUserInfoUseCase.Params(),
                SchedulerTransformers.singleSchedulers()
            )
        } else {
            _event.value = ShowCtaClickEvent(CtaClickEvent.createDefault())
        }
    }

    fun openTrade() {
        openTradeScreen(TradePayload(TradeScreenType.BUY.id))
    }

    /**
     * isUnlocked is set before the fetches, so deep links that arrive after this point fetch user
     * info directly. This user-info call also delivers any link stored while locked.
     */
    override fun unlock() {
        isUnlocked = true
        fetchInitialData()
        getUserInfo.subscribeSingle(
            UserInfoObserver(),
            GetUserInfoUseCase.Params(),
            SchedulerTransformers.singleSchedulers()
        )
    }

    /**
     * Reloads the user info whose 2FA and verification state the gated actions check, as unlock
     * does. While locked, nothing is fetched.
     */
    fun refreshUserInfo() {
        if (isUnlocked) {
            getUserInfo.subscribeSingle(
                UserInfoObserver(),
                GetUserInfoUseCase.Params(),
                SchedulerTransformers.singleSchedulers()
            )
        }
    }

    /**
     * Writing false for the setup-shown flag clears a condition that checkBiometricPrompt
     * requires, and the event tells the screen the choice was saved.
     */
    fun setBiometricEnabled(useBiometric: Boolean) {
        biometricProvider.isFingerprintEnabled = useBiometric
        biometricProvider.setBiometricSetupShown(false)
        _event.value = BiometricSettingSetEvent.INSTANCE
    }

    /**
     * The dialog needs all three: device support, the setup-shown flag set, and fingerprint login
     * not yet enabled.
     */
    fun checkBiometricPrompt() {
        val currentContext = resourceProvider.context
        if (BiometricHelper.isAuthenticationSupported(currentContext) && biometricProvider.isBiometricSetupShown && !biometricProvider.isFingerprintEnabled) {
            _event.value = ShowBiometricDialogEvent.INSTANCE
        }
    }

    /**
     * Tracks the given source first. The picker step then tracks its own central-button event.
     */
    fun startCreditCardBuy(overrideSelectedMethod: Boolean, source: String) {
        analytics.track(AnalyticsEvent.StartDirectCryptoPurchaseEvent.create(source))
        showBuyWithCardPicker(PaymentMethodType.CREDIT_CARD, overrideSelectedMethod)
    }

    /**
     * Google Pay and PayPal always override the selected method, while credit card lets the caller
     * choose.
     */
    fun startGooglePayBuy() {
        showBuyWithCardPicker(PaymentMethodType.GOOGLE_PAY, true)
    }

    fun startPayPalBuy() {
        showBuyWithCardPicker(PaymentMethodType.PAY_PAL, true)
    }

    /**
     * After the verification and DEPOSIT checks, shows a deposit currency picker. The chosen
     * currency's type picks the next screen: crypto goes to the crypto deposit screen, fiat goes
     * to deposit method selection carrying the caller's source.
     */
    fun startDeposit(source: String) {
        if (!canProceedWithVerification()) {
            return
        }
        val feature = disabledFeatures?.findEnabledFeature(FeatureStatusType.DEPOSIT)
        feature?.let {
            _event.value = ShowFeatureBlocked(FeatureBlockedPayload(feature))
        } ?: run {
            analytics.track(AnalyticsEvent.CentralButtonEvent.create("Deposit"))
            _event.value = ShowCurrencyPicker(
                CurrencyPickerPayload(
                    source = CENTRAL_BUTTON_MENU_SOURCE,
                    toolbarTitle = resourceProvider.getString(R.string.currency_picker_deposit_title),
                    currencyPickerType = CurrencyPickerType.DEPOSIT
                ),
                object : CurrencyPickerFragment.CurrencySelectionListener {
                    override fun onCurrencySelected(currencyCode: String) {
                        // An unknown code, or a type other than CRYPTO or FIAT, sends no event.
                        // This path does not check canDeposit, unlike startDepositFor.
                        currencies.find { it.code.equals(currencyCode, ignoreCase = true) }?.let { currency ->
                            when {
                                currency.type == CurrencyType.CRYPTO -> {
                                    _event.value = ShowDepositCrypto(
                                        DepositCryptoPayload(
                                            currencyCode = currencyCode,
                                        )
                                    )
                                }

                                currency.type == CurrencyType.FIAT -> {
                                    _event.value = ShowDepositMethod(
                                        DepositMethodPayload(
                                            currencyCode = currencyCode,
                                            source = source,
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Same gates as startDeposit but for a known currency, with no picker.
     */
    fun startDepositFor(currencyCode: String, source: String) {
        if (!canProceedWithVerification()) {
            return
        }
        val feature = disabledFeatures?.findEnabledFeature(FeatureStatusType.DEPOSIT)
        feature?.let {
            _event.value = ShowFeatureBlocked(FeatureBlockedPayload(feature))
            // Returns from startDepositFor itself, not just from the let block, so nothing below
            // runs when deposit is blocked.
            return
        }

        val currency = currencies.find { it.code.equals(currencyCode, ignoreCase = true) }
        when {
            // A disabled deposit is checked before the type, so a crypto currency with canDeposit
            // false shows the alert. A code not in currencies matches no branch and sends no
            // event.
            currency != null && !currency.canDeposit -> {
                _event.value = ShowAlert(
                    title = resourceProvider.getString(R.string.wallet_detail_deposit_disabled_title),
                    message = resourceProvider.getString(R.string.wallet_detail_deposit_disabled_message)
                )
            }
            currency?.type == CurrencyType.CRYPTO -> {
                _event.value = ShowDepositCrypto(
                    DepositCryptoPayload(
                        currencyCode = currencyCode,
                    )
                )
            }
            currency?.type == CurrencyType.FIAT -> {
                _event.value = ShowDepositMethod(
                    DepositMethodPayload(
                        currencyCode = currencyCode,
                        source = source,
                    )
                )
            }
        }
    }

    /**
     * Opens the given link in the call-to-action web view with a toolbar and the documents-upload
     * title.
     */
    fun openDocumentsUpload(deepLink: String) {
        _event.value = ShowCtaClickEvent(
            CtaClickEvent(
                url = deepLink, showToolbar = true,
                toolbarTitle = resourceProvider.getString(R.string.settings_documentsuploads_webview_title)
            )
        )
    }

    /**
     * Tier level one comes from the last user info written into state. Such users get the
     * verify-ID dialog instead of Earn, and nothing is tracked for them.
     */
    fun startEarn(source: String) {
        if (!canProceedWithVerification()) {
            return
        }
        // Null state or data counts as not tier one, so Earn opens.
        val isTierLevelOne = _state.value?.data?.isTierLevelOne == true
        if (isTierLevelOne) {
            _event.value = ShowTierVerifyIdDialog(
                title = resourceProvider.getString(R.string.earn_tier_one_dialog_title),
                message = resourceProvider.getString(R.string.earn_tier_one_dialog_description)
            )
        } else {
            analytics.track(AnalyticsEvent.CentralButtonEvent.create("Earn"))
            _event.value = ShowEarnScreen(EarnScreenPayload(source))
        }
    }

    /**
     * openTrade calls this with the BUY screen type. The only gates are verification and a blocked
     * TRADE feature.
     */
    fun openTradeScreen(payload: TradePayload) {
        if (!canProceedWithVerification()) {
            return
        }
        val feature = disabledFeatures?.findEnabledFeature(FeatureStatusType.TRADE)
        feature?.let {
            _event.value = ShowFeatureBlocked(FeatureBlockedPayload(feature))
        } ?: run {
            analytics.track(AnalyticsEvent.CentralButtonEvent.create("Trade"))
            _event.value = ShowTrade(payload)
        }
    }

    /**
     * Same picker flow as startDeposit, with the withdraw title, and source always set to the
     * central-button constant.
     */
    fun startWithdrawal() {
        if (!canProceedWithVerification()) {
            return
        }
        val feature = disabledFeatures?.findEnabledFeature(FeatureStatusType.WITHDRAW)
        feature?.let {
            _event.value = ShowFeatureBlocked(FeatureBlockedPayload(feature))
        } ?: run {
            analytics.track(AnalyticsEvent.CentralButtonEvent.create("Withdrawal"))
            _event.value = ShowCurrencyPicker(
                CurrencyPickerPayload(
                    source = CENTRAL_BUTTON_MENU_SOURCE,
                    toolbarTitle = resourceProvider.getString(R.string.currency_picker_withdraw_title),
                    currencyPickerType = CurrencyPickerType.WITHDRAW
                ),
                object : CurrencyPickerFragment.CurrencySelectionListener {
                    override fun onCurrencySelected(currencyCode: String) {
                        val currency =
                            currencies.find { it.code.equals(currencyCode, ignoreCase = true) }
                        when {
                            // The smart cast after the type check makes currency non-null for the
                            // payload. Crypto goes through the tier-one check in
                            // showCryptoWithdrawal, fiat does not.
                            currency?.type == CurrencyType.CRYPTO -> {
                                showCryptoWithdrawal(
                                    WithdrawCryptoPayload(
                                        screenSource = CENTRAL_BUTTON_MENU_SOURCE,
                                        currency = currency
                                    )
                                )
                            }

                            currency?.type == CurrencyType.FIAT -> {
                                _event.value = ShowWithdrawalMethod(
                                    WithdrawalMethodPayload(
                                        source = CENTRAL_BUTTON_MENU_SOURCE,
                                        currency = currency
                                    )
                                )
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Withdrawal for a given code, with the same gates and type routing as the picker in
     * startWithdrawal. An unknown code sends no event.
     */
    fun startWithdrawalFor(currencyCode: String) {
        if (!canProceedWithVerification()) {
            return
        }
        val feature = disabledFeatures?.findEnabledFeature(FeatureStatusType.WITHDRAW)
        feature?.let {
            _event.value = ShowFeatureBlocked(FeatureBlockedPayload(feature))
            // Exits startWithdrawalFor so the currency lookup is skipped when withdrawal is
            // blocked.
            return
        }

        val currency = currencies.find { it.code.equals(currencyCode, ignoreCase = true) }
        when {
            currency?.type == CurrencyType.CRYPTO -> {
                showCryptoWithdrawal(
                    WithdrawCryptoPayload(
                        screenSource = CENTRAL_BUTTON_MENU_SOURCE,
                        currency = currency
                    )
                )
            }

            currency?.type == CurrencyType.FIAT -> {
                _event.value = ShowWithdrawalMethod(
                    WithdrawalMethodPayload(
                        source = CENTRAL_BUTTON_MENU_SOURCE,
                        currency = currency
                    )
                )
            }
        }
    }

    /**
     * Emits at most one redirect and reports whether the action may continue. Order matters: an
     * UNVERIFIED user without 2FA sees the start-verification screen, not the secure-account one.
     * Only a user who is neither UNVERIFIED nor PENDING and has 2FA returns true.
     */
    private fun canProceedWithVerification(): Boolean {
        return when {
            verificationStatus == UserInfoVerificationStatus.UNVERIFIED -> {
                _event.value = ShowStartVerificationScreenEvent.INSTANCE
                false
            }

            verificationStatus == UserInfoVerificationStatus.PENDING -> {
                _event.value = ShowPendingVerificationScreenEvent.INSTANCE
                false
            }

            !hasEnabledTwoFa -> {
                _event.value = ShowSecureAccountEvent.INSTANCE
                false
            }

            else -> true
        }
    }

    /**
     * Tier-one users get the crypto-withdrawal verify-ID dialog in place of the withdrawal screen.
     */
    private fun showCryptoWithdrawal(payload: WithdrawCryptoPayload) {
        val isTierOne = _state.value?.data?.isTierLevelOne == true
        if (isTierOne) {
            _event.value = ShowTierVerifyIdDialog(
                title = resourceProvider.getString(R.string.withdraw_crypto_tier_one_dialog_title),
                message = resourceProvider.getString(R.string.withdraw_crypto_tier_one_dialog_description)
            )
        } else {
            _event.value = ShowCryptoWithdrawal(payload)
        }
    }

    /**
     * Shows the quick-buy currency picker. Picking a base currency builds a quick-buy payload that
     * then goes through startQuickBuy's verification and feature gates, since this method has no
     * gates of its own.
     */
    private fun showBuyWithCardPicker(paymentMethodType: PaymentMethodType, overrideSelectedMethod: Boolean) {
        analytics.track(AnalyticsEvent.CentralButtonEvent.create("Buy with card"))
        _event.value = ShowCurrencyPicker(
            CurrencyPickerPayload(
                source = CENTRAL_BUTTON_MENU_SOURCE,
                toolbarTitle = resourceProvider.getString(R.string.currency_picker_buy_with_card_title),
                currencyPickerType = CurrencyPickerType.QUICK_BUY
            ),
            object : CurrencyPickerFragment.CurrencySelectionListener {
                override fun onCurrencySelected(currencyCode: String) {
                    // A crypto counter currency is replaced by the selected currency when one is known
                    val counterCurrency =  selectedCounterCurrencyProvider.currencyCode.let {
                        if (CurrencyCode.isCrypto(it)) {
                            state.value?.data?.selectedCurrency?.code ?: it
                        } else {
                            it
                        }
                    }
                    startQuickBuy(
                        QuickBuyPayload(
                            pair = buildString {
                                append(currencyCode)
                                append(counterCurrency)
                            },
                            baseCode = currencyCode,
                            counterCode = counterCurrency,
                            paymentMethodType = paymentMethodType,
                            overrideSelectedMethod = overrideSelectedMethod
                        )
                    )
                }
            }
        )
    }

    /**
     * Receives LoadHomeData.Result. It updates state, copies the gating data into the fields, then
     * emits one ShowPrompts with each prompt's flag.
     */
    private inner class MainStateObserver : DisposableSingleObserver<LoadHomeData.Result>() {
        override fun onStart() {
            Timber.Forest.d("[app] mainActivity ViewModel onStart")
            // Marks loading while keeping the current data. If state were null it would stay null.
            _state.value = _state.value?.copy(isLoading = true)
        }

        override fun onSuccess(result: LoadHomeData.Result) {
            val state = _state.value
            Timber.Forest.d("[app] mainActivity ViewModel onSuccess state:${state?.data}")
            // Trade, withdraw and deposit actions are always shown. Quick buy and earn follow the
            // result flags.
            val updatedMainState = _state.value?.data?.copy(
                selectedCurrency = result.selectedCurrency,
                showQuickBuyAction = result.isQuickBuySupported,
                showEarnAction = result.isEarnEnabled,
                showTradeAction = true,
                showWithdrawAction = true,
                showDepositAction = true,
                isManagedUser = result.isManagedUser
            )

            _state.value = state?.copy(isLoading = false, data = updatedMainState)
            // These four fields feed canProceedWithVerification and the currency lookups of the
            // gated actions.
            disabledFeatures = result.statuses
            currencies = result.currencies
            hasEnabledTwoFa = result.hasEnabledTwoFa
            verificationStatus = result.verificationStatus

            // Short-circuit evaluation means the promo use case runs only when the promo was never
            // shown and the result allows it. The flag is stored at once, so the promo is
            // requested at most once.
            val shouldShowPromo = !promoProvider.isPromoShown &&
                    result.showSimpleAppPromo &&
                    showSimpleAppPromo.execute(Unit).show
            if (shouldShowPromo) {
                promoProvider.isPromoShown = true
            }
            val showLegalAcceptance = result.legalAcceptance != null
            val showNewAssets = result.newAssets.hasNewAssets
            val isMandatoryUpdate = result.appVersionInfo?.isMandatoryUpdate ?: false

            // The rate prompt is suppressed by any higher-priority prompt. For example, when
            // showWhatsNew is true, the rate flag is false even if the use case would allow it.
            val canShowRatePrompt =
                rateAppDialog.shouldShowRatePrompt(
                    ShouldShowRatePrompt.RatePromptParams(
                        setOf(
                            RatePromptAction.SIMPLE_LOGIN
                        )
                    )
                ) && !result.showWhatsNew && !shouldShowPromo && !showLegalAcceptance && !isMandatoryUpdate

            // dismissMandatoryUpdate is always the inverse of showMandatoryUpdate, and showPrivacy
            // is read straight from the preference store.
            _event.value = ShowPrompts(
                showNotificationSetup = result.showNotificationPermission,
                showMandatoryUpdate = isMandatoryUpdate,
                dismissMandatoryUpdate = !isMandatoryUpdate,
                appVersionInfo = result.appVersionInfo,
                showPrivacy = settingsHelper.hasPrivacyConsent,
                showWhatsNew = result.showWhatsNew,
                showNewAssets = showNewAssets,
                newAssets = result.newAssets.newAssets,
                showLegalAcceptance = showLegalAcceptance,
                legalAcceptance = result.legalAcceptance,
                showSimpleAppPromo = shouldShowPromo,
                showRateAppDialog = canShowRatePrompt,
                showProToSimplePromo = result.showProToSimplePromo,
                proToSimplePromoEndDate = result.proToSimplePromoEndDate
            )
        }

        override fun onError(e: Throwable) {
            Timber.Forest.d("[app] mainActivity ViewModel onError")
            Timber.Forest.e(e)
            // Wraps the throwable in a UseCaseError with an empty message.
            val error: UseCaseError = UseCaseError("", e, Unit)
            // Stops loading and keeps a copy of the current data next to the error. A null state
            // stays null.
            _state.value = _state.value?.let {
                it.copy(
                    false,
                    _state.value?.data?.copy(),
                    error
                )
            } ?: run {
                null
            }
        }
    }

    /**
     * Matches the requested pair name case-insensitively and sends only the first match. No match
     * sends nothing, and errors are only logged.
     */
    private inner class TradingPairObserver(private val pair: String) : DisposableSingleObserver<List<TradingPair>>() {
        override fun onSuccess(pairs: List<TradingPair>) {
            pairs.firstOrNull { it.pair.equals(pair, ignoreCase = true) }?.let {
                _event.value = RefreshTradingPair(it)
            }
        }

        override fun onError(e: Throwable) {
            Timber.Forest.e(e)
        }
    }

    /**
     * Result and error of the push-token call are only logged. No state or event depends on them.
     */
    private inner class PushTokenObserver : DisposableSingleObserver<GetAndCreatePushNotificationToken.PushTokenCreationResult>() {
        override fun onSuccess(response: GetAndCreatePushNotificationToken.PushTokenCreationResult) {
            Timber.Forest.d("[GetAndCreatePushNotificationToken] onSuccess:$response")
            Timber.Forest.d("[app] notification onSuccess:$response")
        }

        override fun onError(e: Throwable) {
            Timber.Forest.d("[GetAndCreatePushNotificationToken] onError:$e")
            Timber.Forest.e(e)
        }
    }

    /**
     * Refreshes the gating fields and the managed and tier flags in state, builds the bottom bar
     * on the first call after init, then hands over the pending deep link.
     */
    private inner class UserInfoObserver : DisposableSingleObserver<UserInfo>() {
        override fun onSuccess(userInfo: UserInfo) {
            // This local shadows the field: a rooted device always gets the rooted-device link
            // instead of the pending one, and the log below prints the field.
            val deepLink = if (userInfo.isDeviceRooted) {
                NOTIFICATION_ROOT_DEVICE_DEEPLINK_URL
            } else {
                deepLink
            }
            Timber.Forest.d("[app] mainActivity ViewModel onSuccess deepLink:${this@MainViewModel.deepLink}")
            Timber.Forest.d("[app] mainActivity ViewModel onSuccess isInit:$isInit")
            hasEnabledTwoFa = userInfo.has2Fa
            verificationStatus = userInfo.userInfoVerificationStatus

            val updatedMainState = _state.value?.data?.copy(
                isManagedUser = userInfo.isManagedUser,
                isTierLevelOne = userInfo.isTierLevelOne
            )
            _state.value = _state.value?.copy(data = updatedMainState)

            if (isInit) {
                isInit = false
                // Managed users get only Portfolio and Settings. Other users get five tabs, but
                // ACTION has no page in adapterItems, so there are four pages for five tabs.
                if (userInfo.isManagedUser) {
                    _event.value = SetupBottomBar(
                        tabs = listOf(MainTab.PORTFOLIO, MainTab.SETTINGS),
                        selectedTab = MainTab.PORTFOLIO,
                        adapterItems = listOf(MainTab.PORTFOLIO, MainTab.SETTINGS)
                    )
                } else {
                    _event.value = SetupBottomBar(
                        tabs = listOf(
                            MainTab.DASHBOARD,
                            MainTab.MARKETS,
                            MainTab.ACTION,
                            MainTab.PORTFOLIO,
                            MainTab.SETTINGS
                        ),
                        selectedTab = MainTab.DASHBOARD,
                        adapterItems = listOf(
                            MainTab.DASHBOARD,
                            MainTab.MARKETS,
                            MainTab.PORTFOLIO,
                            MainTab.SETTINGS
                        )
                    )
                }
            }

            // The deep link is handed over after a short delay and then cleared
            viewModelScope.launch {
                delay(500L)
                // Sends the value read when the user info arrived, which may be null, and then
                // clears the stored field.
                _event.value = HandleDeepLink(deepLink)
                this@MainViewModel.deepLink = null
            }
        }

        override fun onError(e: Throwable) {
            Timber.Forest.e(e)
        }
    }
    /**
     * Used only for deep-linked call-to-action checks. Any status other than UNVERIFIED, or an
     * error, sends no event.
     */
    private inner class UnverifiedUserObserver : DisposableSingleObserver<UserInfo>() {
        override fun onSuccess(userInfo: UserInfo) {
            if (userInfo.userInfoVerificationStatus == UserInfoVerificationStatus.UNVERIFIED) {
                _event.value = ShowCtaClickEvent(CtaClickEvent.createDefault())
            }
        }

        override fun onError(e: Throwable) {
            Timber.Forest.e(e)
        }
    }

    /**
     * Disposes the home, trading-pair and user-info use cases when the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        getMainModel.dispose()
        getTradingPairs.dispose()
        getUserInfo.dispose()
    }

    /**
     * After locking, deep links are only stored and refreshUserInfo does nothing until unlock runs
     * again.
     */
    override fun lock() {
        super.lock()
        isUnlocked = false
    }

    companion object {
        /**
         * Source label shared by every central-button picker and the payloads built from it.
         */
        private const val CENTRAL_BUTTON_MENU_SOURCE = "Central button menu"

        // Deep link opened instead of the pending one on a rooted device
        private const val NOTIFICATION_ROOT_DEVICE_DEEPLINK_URL = "\$#/device/rooted/"
    }
}
