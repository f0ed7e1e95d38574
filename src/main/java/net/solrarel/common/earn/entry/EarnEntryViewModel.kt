/*
 * Drives a screen where the user enters an amount to add to or remove from an earn option for one
 * currency. The caller runs initialize with a payload and then loadEntryModel. The load observer
 * caches the currency, decimals and earn option and builds the whole EarnEntryState, which later
 * keypad updates change by copy. Each keypad change recomputes the estimated interest and counter
 * value from the shared amount field, and submit or onActionClicked sends that amount to the
 * subscribe or unsubscribe use case. Screen state flows through stateLiveData, while one-off
 * messages, links and dialogs go out through eventLiveData as objects of several types.
 */
package net.solrarel.common.earn.entry

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.providers.AppTypeProvider
import net.solrarel.app.base.BaseViewModel
import app.analytics.AnalyticsEvent2 as AnalyticsEvent
import app.util.CurrencyFormatter
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.common.lce.LceState
import app.links.AppLinks
import app.common.SingleLiveEvent
import net.solrarel.app.R
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.common.earn.EarnLabel
import net.solrarel.common.earn.EarnResources
import net.solrarel.common.extensions.multiplyRounded
import net.solrarel.commondomain.model.EarnEntryAction
import net.solrarel.commondomain.usecase.EarnEntryDetailsUseCase
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.extensions.capitalizeFirst
import net.solrarel.data.extensions.roundDownToScale
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.earn.DistributionPeriod
import net.solrarel.data.model.remote.earn.EarnOption
import net.solrarel.data.model.remote.earn.EarnSubscribeBody
import net.solrarel.data.model.remote.earn.EarnType
import net.solrarel.data.model.remote.earn.EarnUnSubscribeBody
import net.solrarel.data.useCase.api.staking.EarnSubscribe
import net.solrarel.data.useCase.api.staking.EarnUnsubscribe
import app.files.ScreenContext
import timber.log.Timber
import app.error.UseCaseError
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Keeps one LceState whose data is replaced by copy on every change, so each update starts from
 * the current _state value to keep the fields it does not touch.
 */
class EarnEntryViewModel(
    private val resourceProvider: ScreenContext,
    private val getEarnEntryModel: EarnEntryDetailsUseCase,
    private val earnResourceProvider: EarnResources,
    private val earnSubscribe: EarnSubscribe,
    private val earnUnSubscribe: EarnUnsubscribe,
    private val appTypeProvider: AppTypeProvider,
    private val analytics: AnalyticsTracker
) : BaseViewModel() {

    /**
     * Set only by initialize. submit, onActionClicked, loadEntryModel and the observers read it,
     * and reading it before initialize throws UninitializedPropertyAccessException.
     */
    private lateinit var payload: EarnEntryPayload

    /**
     * currency, decimals and earnOption are filled by EntryModelObserver.onSuccess. Until then
     * they are null or 0, so the interest estimate stays empty and submit sends nothing.
     */
    private var currency: Currency? = null
    private var decimals: Int = 0
    private var earnOption: EarnOption? = null
    /**
     * Last amount taken from the keypad. It starts at zero and is shared by the counter value, the
     * minimum check, the request bodies, analytics and the success messages.
     */
    private var amount = BigDecimal.ZERO

    /**
     * Each LceState is built from a loading flag, optional data and an optional error. Data is
     * null until the first successful load and again after a load error.
     */
    private val _state = MutableLiveData<LceState<EarnEntryState>>()
    val stateLiveData: LiveData<LceState<EarnEntryState>>
        get() = _state

    /**
     * Carries one-off events of several unrelated types, so observers must check the type of each
     * value. As with LiveData, setting value needs the main thread, while postValue defers
     * delivery to it.
     */
    private val _event = SingleLiveEvent<Any>()
    val eventLiveData: LiveData<Any>
        get() = _event

    /**
     * True until the first successful load, so only that load shows the loading flag and posts
     * EventInitCurrency.
     */
    private var isInit = true

    /**
     * Turns the yearly reward for amount at apy percent into the reward for one distribution
     * period, then formats it with the currency symbol at the given decimals.
     */
    private fun formatEarnedInterest(
        amount: BigDecimal,
        apy: BigDecimal,
        distributionPeriod: DistributionPeriod,
        currency: Currency,
        decimals: Int
    ): String {

        val stakedAmount = amount.roundDownToScale(decimals)
        val apyNumber = apy
        val hundred = BigDecimal(100).roundDownToScale(decimals)

        // apyNumber keeps its full precision, and the quotient gets two more places than it, so
        // the percentage converts exactly: 4.5 / 100 = 0.045 and 5 / 100 = 0.05. A staked 1000.00
        // at 5 gives a yearly reward of 50.0000 (scale 2 + 2).
        val staticReward =
            stakedAmount.multiply(apyNumber.divide(hundred, apyNumber.scale() + 2, RoundingMode.HALF_EVEN))

        // BigDecimal.divide with only a rounding mode keeps the dividend's scale, so the period
        // reward has the same scale as staticReward. For example, 50.0000 / 12 rounds HALF_EVEN to
        // 4.1667 for a month, and 50.0000 / 365 rounds to 0.1370 for a day.
        val dailyDivisor = BigDecimal(365).roundDownToScale(decimals)
        val weeklyDivisor = BigDecimal(52).roundDownToScale(decimals)
        val monthlyDivisor = BigDecimal(12).roundDownToScale(decimals)
        val quarterlyDivisor = BigDecimal(4).roundDownToScale(decimals)

        val estimatedEarnings = when (distributionPeriod) {
            DistributionPeriod.DAILY -> staticReward.divide(dailyDivisor, RoundingMode.HALF_EVEN)
            DistributionPeriod.WEEKLY -> staticReward.divide(weeklyDivisor, RoundingMode.HALF_EVEN)
            DistributionPeriod.MONTHLY -> staticReward.divide(monthlyDivisor, RoundingMode.HALF_EVEN)
            DistributionPeriod.QUARTERLY -> staticReward.divide(quarterlyDivisor, RoundingMode.HALF_EVEN)
            // An unknown period yields zero, which is still formatted with the symbol rather than
            // left blank.
            DistributionPeriod.UNKNOWN -> BigDecimal.ZERO
        }

        return CurrencyFormatter.formatCurrency(
            estimatedEarnings,
            currency.currencySymbol,
            decimals,
            true
        )
    }

    /**
     * Fills the format specifier of the minimum amount label with the minimum, formatted with the
     * currency's symbol and the given decimals.
     */
    private fun formatMinimumAmountWarning(minAmount: BigDecimal, currency: Currency, decimals: Int): String {
        val formattedAmount = CurrencyFormatter.formatCurrency(
            minAmount,
            currency.currencySymbol,
            decimals,
            true
        )
        return String.format(earnResourceProvider.getLabel(EarnLabel.EARN_MINIMUM_AMOUNT_WARNING), formattedAmount)
    }

    /**
     * Returns the entered amount converted at price and prefixed with ≈. It returns null when
     * price is null, zero or negative, and callers then fall back to an empty string. It reads the
     * amount field, so callers must set that first; a null counter currency multiplies at 0
     * decimals and passes no symbol.
     */
    private fun formatCounterValue(counterCurrency: Currency?, price: BigDecimal?): String? {
        if (price != null && price > BigDecimal.ZERO) {
            val counterCurrencySymbol = counterCurrency?.currencySymbol
            val counterCurrencyValue = amount.multiplyRounded(counterCurrency?.decimals ?: 0, price)
            val formattedCounterCurrencyValue = CurrencyFormatter.formatCurrency(
                counterCurrencyValue,
                counterCurrencySymbol,
                counterCurrency?.decimals,
                true
            )

            return "≈ $formattedCounterCurrencyValue"
        }

        return null
    }

    /**
     * The three track methods send the same fields and do nothing until state data exists. Each
     * converts the amount field into the counter currency at the loaded price for the event.
     */
    private fun trackSubscribeAttempt(earnOption: EarnOption) {
        _state.value?.data?.let { state ->
            val currencyValue = amount.multiplyRounded(state.counterCurrency.decimals, state.price)
            analytics.track(
                AnalyticsEvent.ConfirmEarnDepositAmountEvent.create(
                    appTypeProvider,
                    amount,
                    currencyValue,
                    state.currency.code,
                    state.counterCurrency.code,
                    earnOption.annualYieldInPercent,
                    earnOption.term.value,
                    earnOption.distributionPeriod.value,
                    earnOption.type.value
                )
            )
        }
    }

    /**
     * Tags the start event with a fixed source string and the payload's currency code.
     */
    private fun trackDetailsView(currencyCode: String) {
        analytics.track(AnalyticsEvent.StartEarnDepositEvent.create(appTypeProvider, "Earn details", currencyCode))
    }

    /**
     * Called from UnsubscribeObserver after a successful removal, using the amount field at that
     * moment.
     */
    private fun trackUnsubscribeSuccess(earnOption: EarnOption) {
        _state.value?.data?.let { state ->
            val currencyValue = amount.multiplyRounded(state.counterCurrency.decimals, state.price)
            analytics.track(
                AnalyticsEvent.EarnWithdrawalSuccessfulEvent.create(
                    appTypeProvider,
                    amount,
                    currencyValue,
                    state.currency.code,
                    state.counterCurrency.code,
                    earnOption.annualYieldInPercent,
                    earnOption.term.value,
                    earnOption.distributionPeriod.value,
                    earnOption.type.value
                )
            )
        }
    }

    /**
     * Called from SubscribeObserver after a successful add, using the amount field at that moment.
     */
    private fun trackSubscribeSuccess(earnOption: EarnOption) {
        _state.value?.data?.let { state ->
            val currencyValue = amount.multiplyRounded(state.counterCurrency.decimals, state.price)
            analytics.track(
                AnalyticsEvent.EarnDepositSuccessfulEvent.create(
                    appTypeProvider,
                    amount,
                    currencyValue,
                    state.currency.code,
                    state.counterCurrency.code,
                    earnOption.annualYieldInPercent,
                    earnOption.term.value,
                    earnOption.distributionPeriod.value,
                    earnOption.type.value
                )
            )
        }
    }

    /**
     * Must run before loadEntryModel and the other public methods, since they read payload. It
     * sets a loading state with no data and sends the details-view event once per call.
     */
    fun initialize(payload: EarnEntryPayload) {
        this.payload = payload
        _state.value = LceState(true)

        trackDetailsView(payload.currencyCode)

        Timber.e("[app] stakingEntry initialize ${payload.currencyCode}")
    }

    /**
     * Does nothing until the entry model has loaded. Otherwise it posts the raw balance in a
     * DialogType event.
     */
    fun onShowDetails() {
        _state.value?.data?.let {
            _event.postValue(DialogType(it.balance))
        }
    }

    /**
     * Does nothing until state data exists. An add below the minimum stops here with a warning.
     * Otherwise the amount goes to the subscribe or unsubscribe use case with the cached earn
     * option's term and type, and nothing is sent while that option is still null.
     */
    fun submit() {
        _state.value?.data?.let { state ->
            Timber.e("[app] stakingEntry onConfirm state:$state")
            Timber.e("[app] stakingEntry payload:$payload")

            // Only ADD is checked against minAmount. With minAmount 10, an amount of 9.5 shows the
            // warning and sends nothing, while exactly 10 passes because the check is strictly
            // less than.
            if (payload.action == EarnEntryAction.ADD && amount < state.minAmount) {
                val minimumBalanceWarningMessage =
                    formatMinimumAmountWarning(state.minAmount, state.currency, decimals)
                // The warning replaces the state with a non-loading copy, and the next keypad
                // update clears it again.
                _state.value =
                    LceState(
                        false,
                        _state.value?.data?.copy(
                            showAdditionalInfo = true,
                            additionalInfoDescription = minimumBalanceWarningMessage
                        )
                    )
                return
            }

            earnOption?.let { earnOption ->
                when (payload.action) {
                    EarnEntryAction.ADD -> {
                        // The attempt is tracked before the request, so it is recorded even when
                        // the request then fails.
                        trackSubscribeAttempt(earnOption)

                        // Each call creates a fresh observer, whose onStart sets isLockInProgress.
                        // onCleared disposes the use case.
                        earnSubscribe.subscribeSingle(
                            SubscribeObserver(),
                            EarnSubscribe.Params(
                                EarnSubscribeBody(
                                    payload.currencyCode,
                                    amount,
                                    earnOption.term,
                                    earnOption.type
                                )
                            ),
                            SchedulerTransformers.appSchedulerTransformer()
                        )
                    }
                    EarnEntryAction.REMOVE -> {
                        // A removal sends the same body shape, with no minimum check and no
                        // attempt event.
                        earnUnSubscribe.subscribeSingle(
                            UnsubscribeObserver(),
                            EarnUnsubscribe.Params(
                                EarnUnSubscribeBody(
                                    payload.currencyCode,
                                    amount,
                                    earnOption.term,
                                    earnOption.type
                                )
                            ),
                            SchedulerTransformers.appSchedulerTransformer()
                        )
                    }
                }
            }
        }
    }

    /**
     * Called on each keypad change. It stores the amount, recomputes the interest estimate and
     * counter value, clears any warning, and then posts at most one limit message.
     */
    fun updateKeyboardState(keyboardState: EarnEntryKeyboardState) {
        Timber.e("[app] stakingEntry keyboardState$keyboardState")

        amount = keyboardState.amount.toBigDecimal()
        // Stays empty until the first load has cached both earnOption and currency. annualYield is
        // passed to formatEarnedInterest as the apy percentage.
        val estimatedEarnedInterest = earnOption?.let { earnOption ->
            currency?.let { currency ->
                val earnedInterest = formatEarnedInterest(
                    amount,
                    earnOption.annualYield.toBigDecimal(),
                    earnOption.distributionPeriod,
                    currency,
                    decimals
                )

                earnedInterest
            }
        }.orEmpty()
        // Reads the price and counter currency from the last load before the state is replaced
        // below. canConfirm then depends only on the sign: 0 leaves it off and 0.01 turns it on,
        // whatever the balance. If no data has loaded yet, copy yields null and the state becomes
        // non-loading with no data.
        val counterCurrencyValue =
            formatCounterValue(_state.value?.data?.counterCurrency, _state.value?.data?.price)

        // Editing the amount clears any minimum amount warning shown before
        _state.value =
            _state.value?.data?.copy(
                canConfirm = amount > BigDecimal.ZERO,
                estimatedInterest = estimatedEarnedInterest,
                showAdditionalInfo = false,
                additionalInfoDescription = "",
                counterValue = counterCurrencyValue.orEmpty()
            ).let { LceState(false, it) }

        // maxAmountExceeded is checked before maxDecimalsExceeded, so each update posts at most
        // one message, and none before data exists.
        _state.value?.data?.let { state ->
            when {
                // The message embeds the full balance formatted at the earn option's allowed
                // decimal places, not at the currency's decimals.
                keyboardState.maxAmountExceeded -> {
                    val lowLimitErrorMessage = earnResourceProvider.getLabel(EarnLabel.EARN_ENTRY_VALUE_LOW_LIMIT)
                    val formattedCurrency = CurrencyFormatter.formatCurrency(
                        state.balance,
                        state.currency.currencySymbol,
                        earnOption?.allowedDecimalPlaces,
                        true
                    )
                    _event.postValue(
                        AchDepositListState(
                            String.format(
                                lowLimitErrorMessage,
                                formattedCurrency
                            )
                        )
                    )
                }
                // Posts the decimals label as it is, with no value filled in.
                keyboardState.maxDecimalsExceeded -> {
                    val errorDecimalsMessage = earnResourceProvider.getLabel(EarnLabel.EARN_ENTRY_ERROR_DECIMALS)
                    _event.postValue(AchDepositListState(errorDecimalsMessage))
                }
                else -> Unit
            }
        }
    }

    /**
     * An ADD with a disclaimer sets the risk disclosure event instead of submitting. An ADD
     * without one, and any REMOVE, submit at once. It sets value directly, so it must run on the
     * main thread.
     */
    fun onActionClicked() {
        when (payload.action) {
            EarnEntryAction.ADD -> {
                val isDisplayDisclosure = _state.value?.data?.showDisclaimer == true
                if (isDisplayDisclosure) {
                    val title = earnResourceProvider.getLabel(EarnLabel.EARN_AMOUNT_RISK_DISCLOSURE_TITLE)
                    val description = _state.value?.data?.disclaimer.orEmpty()
                    val disclosureLink = _state.value?.data?.riskDisclosure
                    _event.value = EventShowRiskDisclosure(title, description, disclosureLink)
                } else {
                    submit()
                }
            }
            EarnEntryAction.REMOVE -> submit()
        }
    }

    /**
     * Requests the entry model for the payload's currency, earn type, term and action. Calling it
     * again reloads while keeping the current data, and the result arrives in EntryModelObserver.
     */
    fun loadEntryModel() {
        getEarnEntryModel.subscribeSingle(
            EntryModelObserver(),
            EarnEntryDetailsUseCase.EarnEntryParams(
                payload.currencyCode,
                payload.earnType,
                payload.termType,
                payload.action
            ),
            SchedulerTransformers.appSchedulerTransformer()
        )
    }

    /**
     * Disposes all three use cases, so their observers stop changing state or sending events once
     * the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        getEarnEntryModel.dispose()
        earnSubscribe.dispose()
        earnUnSubscribe.dispose()
    }

    /**
     * Builds the full screen state from the use case result and caches the values that later
     * methods need.
     */
    inner class EntryModelObserver : DisposableSingleObserver<EarnEntryDetailsUseCase.EarnEntryResult>() {
        override fun onStart() {
            super.onStart()
            // Only the first load shows the loading indicator
            _state.value =
                LceState(isInit, _state.value?.data?.copy())
        }

        /**
         * Everything is rebuilt from t, so canConfirm and showAdditionalInfo reset to false even
         * on a reload.
         */
        override fun onSuccess(t: EarnEntryDetailsUseCase.EarnEntryResult) {
            Timber.e("[app] stakingEntry onSuccess result:$t")

            // These cached fields feed updateKeyboardState, submit and the success handlers.
            currency = t.currency
            decimals = t.decimals
            earnOption = t.earnOption

            val currencySymbol = t.currency.currencySymbol
            val disclosureUrl = t.earnOption.disclaimerUrl
            // Only ADD shows a disclaimer. A null disclaimer skips the disclosure step in
            // onActionClicked and switches the subtitle from the next label to the confirm label.
            val disclaimer = if (payload.action == EarnEntryAction.ADD) t.earnOption.disclaimer else null
            val shouldShowRiskDisclosureContent = disclaimer != null

            // For a first ADD, the title pairs the stake or lend label with the currency name, and
            // an UNKNOWN type leaves only a space before the name. Later adds and all removals use
            // the add or remove label.
            val actionTitle = when (payload.action) {
                EarnEntryAction.ADD -> {
                    if (payload.isInitial) {
                        val action = when (payload.earnType) {
                            EarnType.STAKING -> earnResourceProvider.getLabel(EarnLabel.EARN_ACTION_STAKE)
                            EarnType.LENDING -> earnResourceProvider.getLabel(EarnLabel.EARN_ACTION_LEND)
                            EarnType.UNKNOWN -> ""
                        }
                        "$action ${t.currency.name}"
                    } else "${earnResourceProvider.getLabel(EarnLabel.EARN_DETAIL_ACTION_ADD)} ${t.currency.name}"
                }
                EarnEntryAction.REMOVE -> "${earnResourceProvider.getLabel(
                    EarnLabel.EARN_DETAIL_ACTION_REMOVE
                )} ${t.currency.name}"
            }

            val actionSubtitle = when (payload.action) {
                EarnEntryAction.ADD -> {
                    if (shouldShowRiskDisclosureContent) {
                        earnResourceProvider.getLabel(EarnLabel.EARN_AMOUNT_ACTION_NEXT)
                    } else {
                        earnResourceProvider.getLabel(EarnLabel.EARN_AMOUNT_ACTION_CONFIRM)
                    }
                }
                EarnEntryAction.REMOVE -> earnResourceProvider.getLabel(
                    EarnLabel.EARN_AMOUNT_ACTION_REMOVE
                )
            }

            // The branch covers both actions, so every successful result publishes a new state.
            when (payload.action) {
                EarnEntryAction.ADD, EarnEntryAction.REMOVE -> {
                    val canRemove = payload.action == EarnEntryAction.ADD
                    val activationPeriod = t.earnOption.activationPeriod
                    val estimatedEarningsFrequency =
                        t.earnOption.distributionPeriod.value.lowercase().capitalizeFirst()
                    val annualYield = t.earnOption.annualYieldInPercent
                    // The estimate starts as a formatted zero because no amount has been applied
                    // yet.
                    val estimatedInterest = CurrencyFormatter.formatCurrency(
                        BigDecimal.ZERO,
                        currencySymbol,
                        decimals,
                        true
                    )
                    // Both terms texts embed the same termsLink label, and each span covers its
                    // first occurrence in the formatted string. The link text must therefore
                    // appear in the formatted result for the span range to be valid.
                    val termsLink = earnResourceProvider.getLabel(EarnLabel.EARN_AMOUNT_TERMS_LINK)
                    val platformTerms = String.format(
                        earnResourceProvider.getLabel(EarnLabel.EARN_AMOUNT_BITSTAMP_TERMS),
                        termsLink
                    )

                    val platformTermsSpan = SpannableString(platformTerms)

                    // A click cancels the widget's pending input events, such as a pending long
                    // press, and then sets an event to open the platform terms page built by
                    // AppLinks.buildApiUrl.
                    platformTermsSpan.indexOf(termsLink).let { startIndex ->
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                widget.cancelPendingInputEvents()
                                _event.value = EventOpenLink(AppLinks.buildApiUrl("/earn-terms/?mobile=true"))
                            }
                        }.apply {
                            platformTermsSpan.setSpan(
                                this,
                                startIndex,
                                startIndex + termsLink.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }

                    val partnerTermsLink = String.format(
                        earnResourceProvider.getLabel(EarnLabel.EARN_AMOUNT_PARTNER_TERMS),
                        termsLink
                    )

                    val partnerSpan = SpannableString(partnerTermsLink)

                    // Same pattern as the platform terms span, but opening the partner terms page.
                    partnerSpan.indexOf(termsLink).let { startIndex ->
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                widget.cancelPendingInputEvents()
                                _event.value =
                                    EventOpenLink(AppLinks.buildApiUrl("/earn-terms-tesseract/?mobile=true"))
                            }
                        }.apply {
                            partnerSpan.setSpan(
                                this,
                                startIndex,
                                startIndex + termsLink.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }

                    // Joins the estimated interest label and the per-period label with a space. An
                    // unknown period leaves a trailing space.
                    val estimatedEarnings = earnResourceProvider.getLabel(EarnLabel.EARN_AMOUNT_EST_INTEREST) + " " +
                            when (t.earnOption.distributionPeriod) {
                                DistributionPeriod.DAILY -> earnResourceProvider.getLabel(EarnLabel.EARN_AMOUNT_PER_DAY)
                                DistributionPeriod.WEEKLY -> earnResourceProvider.getLabel(EarnLabel.EARN_AMOUNT_PER_WEEK)
                                DistributionPeriod.QUARTERLY -> earnResourceProvider.getLabel(EarnLabel.EARN_AMOUNT_PER_QUARTER)
                                DistributionPeriod.MONTHLY -> earnResourceProvider.getLabel(EarnLabel.EARN_AMOUNT_PER_MONTH)
                                DistributionPeriod.UNKNOWN -> ""
                            }

                    val available = CurrencyFormatter.formatCurrency(
                        t.balance,
                        currencySymbol,
                        decimals,
                        true
                    )

                    // The {action} placeholder in the content label is matched ignoring case and
                    // replaced by the link label's text. The span below covers that inserted text.
                    val riskDisclosureContentTextFullUnparsed =
                        earnResourceProvider.getLabel(EarnLabel.EARN_AMOUNT_RISK_DISCLOSURE_LINK)
                    val link = earnResourceProvider.getLabel(EarnLabel.EARN_AMOUNT_RISK_DISCLOSURE_CONTENT)
                        .replace(DISCLOSURE_LINK_ACTION, riskDisclosureContentTextFullUnparsed, true)
                    // Without a disclosure URL the risk text is null, so the span below is created
                    // but never attached.
                    val riskDisclosureContentTextFull = if (disclosureUrl.isNullOrEmpty()) {
                        null
                    } else {
                        SpannableString(link)
                    }
                    link.indexOf(
                        riskDisclosureContentTextFullUnparsed
                    ).let { startIndex ->
                        object : ClickableSpan() {
                            // Reads the URL from the current state at click time, not the value
                            // captured during this build.
                            override fun onClick(widget: View) {
                                stateLiveData.value?.data?.disclaimerUrl?.let {
                                    _event.value = EventOpenLink(it)
                                }
                            }
                        }.apply {
                            riskDisclosureContentTextFull?.setSpan(
                                this,
                                startIndex,
                                startIndex + riskDisclosureContentTextFullUnparsed.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    // True only for lending adds. Its negation sets the powered-by-partner flag
                    // below.
                    val isSlowMoneDepositWarningEnabled =
                        payload.earnType == EarnType.LENDING && payload.action == EarnEntryAction.ADD
                    // Only ADD shows the action button; REMOVE shows the partner info instead.
                    val isActionButtonEnabled = payload.action == EarnEntryAction.ADD
                    // A missing price becomes zero, which makes formatCounterValue return null and
                    // leaves the counter value empty. The counter value uses the amount field,
                    // which keeps the last entered amount across reloads.
                    val price = t.price ?: BigDecimal.ZERO
                    val counterCurrencyValue = formatCounterValue(t.counterCurrency, price)

                    _state.value = LceState(
                        false,
                        EarnEntryState(
                            actionTitle = actionTitle,
                            balance = t.balance,
                            availableBalance = available,
                            minAmount = t.earnOption.minEarningAmount,
                            currencyCode = payload.currencyCode,
                            currency = t.currency,
                            counterCurrency = t.counterCurrency,
                            canConfirm = false,
                            actionSubtitle = actionSubtitle,
                            actionBtnColor = "confirm_button",
                            canRemove = canRemove,
                            activationPeriod = activationPeriod,
                            earningsFrequency = estimatedEarningsFrequency,
                            annualYieldPercent = annualYield,
                            estimatedEarnings = estimatedEarnings,
                            estimatedInterest = estimatedInterest,
                            showAdditionalInfo = false,
                            additionalInfoDescription = "",
                            platformTermsLink = platformTermsSpan,
                            partnerTermsLink = partnerSpan,
                            disclaimer = disclaimer,
                            disclaimerUrl = disclosureUrl,
                            riskDisclosure = riskDisclosureContentTextFull,
                            showDisclaimer = shouldShowRiskDisclosureContent,
                            showSlowMoneDepositWarning = isSlowMoneDepositWarningEnabled,
                            showActionButton = isActionButtonEnabled,
                            showPartnerInfo = !isActionButtonEnabled,
                            showPoweredByPartner = !isSlowMoneDepositWarningEnabled,
                            counterValue = counterCurrencyValue.orEmpty(),
                            price = price,
                            isLockInProgress = false
                        )
                    )

                    // Posted once, after the first success, with the allowed decimal places (0 if
                    // missing), the currency code and the balance. Reloads skip it.
                    if (isInit) {
                        isInit = false
                        _event.postValue(
                            EventInitCurrency(
                                earnOption?.allowedDecimalPlaces ?: 0,
                                currency?.code ?: "",
                                t.balance
                            )
                        )
                    }
                }
            }
        }

        /**
         * Drops any loaded data and publishes a non-loading state that holds only the error.
         * submit, onShowDetails and the keypad messages then do nothing until a later load
         * succeeds.
         */
        override fun onError(e: Throwable) {
            _state.value = LceState(
                false,
                null,
                UseCaseError("", e, Unit)
            )
        }
    }

    /**
     * Handles the add request. It locks the screen on start, posts a success or error message, and
     * then unlocks for both outcomes.
     */
    inner class SubscribeObserver : DisposableSingleObserver<EarnSubscribe.Result>() {
        override fun onStart() {
            super.onStart()
            _state.value = LceState(true, _state.value?.data?.copy(isLockInProgress = true))
        }

        /**
         * A successful result posts its message only when currency is cached. The amount is
         * formatted at the currency's own decimals, and an UNKNOWN type leaves an empty format
         * string.
         */
        override fun onSuccess(t: EarnSubscribe.Result) {
            if (t.isSuccessful) {
                currency?.let {
                    val stakedAmountText = CurrencyFormatter.formatCurrency(
                        amount,
                        it.currencySymbol,
                        it.decimals,
                        true
                    )
                    val successMessage = when (payload.earnType) {
                        EarnType.LENDING -> earnResourceProvider.getLabel(EarnLabel.EARN_AMOUNT_LEND_SUCCESS)
                        EarnType.STAKING -> earnResourceProvider.getLabel(EarnLabel.EARN_AMOUNT_STAKE_SUCCESS)
                        EarnType.UNKNOWN -> ""
                    }
                    earnOption?.let { earnOption -> trackSubscribeSuccess(earnOption) }
                    _event.value = FundSelectionScreen(String.format(successMessage, stakedAmountText))
                }
            } else {
                // A failed result shows the server's error text when present, else the generic
                // message.
                val publicError = t.error ?: earnResourceProvider.getString(R.string.oops_something_went_wrong)
                _event.value = PriceAlertSuccessEvent(publicError)
            }

            // Runs for both outcomes, keeping the data and clearing the lock.
            _state.value = LceState(false, _state.value?.data?.copy(isLockInProgress = false))
        }

        /**
         * A thrown error releases the lock and posts the generic error message.
         */
        override fun onError(e: Throwable) {
            _event.value = PriceAlertSuccessEvent(earnResourceProvider.getString(R.string.oops_something_went_wrong))
            _state.value = LceState(false, _state.value?.data?.copy(isLockInProgress = false))
        }
    }

    /**
     * Mirrors SubscribeObserver for removals, using the unstake or unlend success labels.
     */
    inner class UnsubscribeObserver : DisposableSingleObserver<EarnUnsubscribe.Result>() {
        override fun onStart() {
            super.onStart()
            _state.value = LceState(true, _state.value?.data?.copy(isLockInProgress = true))
        }

        override fun onSuccess(t: EarnUnsubscribe.Result) {
            if (t.isSuccessful) {
                currency?.let {
                    val unstakeAmountText = CurrencyFormatter.formatCurrency(
                        amount,
                        it.currencySymbol,
                        it.decimals,
                        true
                    )
                    val successMessage = when (payload.earnType) {
                        EarnType.LENDING ->
                            earnResourceProvider.getLabel(EarnLabel.EARN_AMOUNT_UNLEND_SUCCESS)
                        EarnType.STAKING ->
                            earnResourceProvider.getLabel(EarnLabel.EARN_AMOUNT_UNSTAKE_SUCCESS)
                        EarnType.UNKNOWN -> ""
                    }
                    earnOption?.let { earnOption -> trackUnsubscribeSuccess(earnOption) }
                    _event.value = FundSelectionScreen(String.format(successMessage, unstakeAmountText))
                }
            } else {
                val publicError = t.error ?: earnResourceProvider.getString(R.string.oops_something_went_wrong)
                _event.value = PriceAlertSuccessEvent(publicError)
            }
            _state.value = LceState(false, _state.value?.data?.copy(isLockInProgress = false))
        }

        /**
         * A thrown error only releases the lock; no message is posted.
         */
        override fun onError(e: Throwable) {
            _state.value = LceState(false, _state.value?.data?.copy(isLockInProgress = false))
        }
    }

    companion object {
        /**
         * Placeholder replaced in the risk disclosure content label, matched ignoring case.
         */
        const val DISCLOSURE_LINK_ACTION = "{action}"
    }
}
