/*
 * Drives the earn details screen for one currency and earn type, keeping the screen content in a
 * single LiveData state and sending one-shot navigation and message events. showLoading must run
 * first: it seeds the state with the currency code, earn type and source, and every later action
 * reads those from the current state, doing nothing when the state holds no data. onRefresh loads
 * the details model, and EarnDetailsObserver turns it into a stage, formatted amounts, button
 * flags and a list of info and history items. Opt-in and opt-out calls refresh the screen on
 * success. loadNextHistoryPage appends further history pages, which are regrouped by date each
 * time.
 */
package net.solrarel.common.earn.details

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.solrarel.data.di.interceptors.AppType
import app.util.CurrencyFormatter
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import java.math.BigDecimal
import java.util.Locale
import app.common.lce.LceState
import app.common.SingleLiveEvent
import net.solrarel.app.R
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.common.earn.EarnLabel
import net.solrarel.common.earn.EarnResources
import net.solrarel.common.earn.entry.EarnEntryPayload
import net.solrarel.commondomain.model.EarnEntryAction
import net.solrarel.commondomain.usecase.GetEarnDetailsModel
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.extensions.capitalizeFirst
import net.solrarel.data.extensions.isNotZero
import net.solrarel.data.extensions.roundDownToScale
import net.solrarel.data.model.local.CurrencyCode
import net.solrarel.data.model.remote.LogoSize
import net.solrarel.data.model.remote.earn.EarnOptInBody
import net.solrarel.data.model.remote.earn.EarnOptOutBody
import net.solrarel.data.model.remote.earn.EarnOption
import net.solrarel.data.model.remote.earn.EarnType
import net.solrarel.data.model.remote.earn.TermType
import net.solrarel.data.model.remote.payment.PaymentMethodFlow
import net.solrarel.data.model.remote.payment.PaymentMethodType
import net.solrarel.data.useCase.api.staking.EarnOptIn
import net.solrarel.data.useCase.api.staking.EarnOptOut
import net.solrarel.data.useCase.api.staking.GetEarnHistory
import org.joda.time.DateTime
import app.providers.AppTypeProvider
import app.files.ScreenContext
import timber.log.Timber
import app.analytics.AnalyticsEvent2
import app.error.UseCaseError
import net.solrarel.app.base.BaseViewModel

/**
 * Holds four use cases, each driven by its own observer inner class, plus label, context, app type
 * and analytics providers used to build state and events.
 */
class EarnDetailsViewModel(
    private val getEarnDetailsModel: GetEarnDetailsModel,
    private val earnOptIn: EarnOptIn,
    private val earnOptOut: EarnOptOut,
    private val getEarnHistory: GetEarnHistory,
    private val earnResourceProvider: EarnResources,
    private val resourceProvider: ScreenContext,
    private val appTypeProvider: AppTypeProvider,
    private val analytics: AnalyticsTracker,
) : BaseViewModel() {
    /**
     * Only this class writes the state; the screen reads it through getState, and each observer
     * replaces it with a copy instead of changing it in place.
     */
    private val _state: MutableLiveData<LceState<EarnDetailsState>> = MutableLiveData()
    fun getState(): LiveData<LceState<EarnDetailsState>> = _state

    /**
     * Carries one-shot actions such as navigation, messages and paging signals, so that they are
     * not replayed to a new observer.
     */
    private val _event: SingleLiveEvent<DetailsBase> = SingleLiveEvent()
    fun getEvents(): LiveData<DetailsBase> = _event

    /**
     * History page counter. onRefresh resets it to PAGE_DEFAULT, because the details request
     * already returns the first page of history.
     */
    private var page: Int = PAGE_DEFAULT

    fun onRetry() {
        onRefresh()
    }

    /**
     * Disposes each use case so that requests still in flight do not call back into observers of a
     * cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        getEarnHistory.dispose()
        getEarnDetailsModel.dispose()
        earnOptIn.dispose()
        earnOptOut.dispose()
    }

    /**
     * Reloads the whole screen from the currency code and earn type held in the current state.
     * Nothing happens before showLoading has seeded that state.
     */
    fun onRefresh() {
        Timber.e("[app] stakingEarn onRefresh")
        // The payment flow passed to the details request follows the app type: SIMPLE apps use the
        // SIMPLE flow and ADVANCED apps use DIRECT.
        val paymentFlow: PaymentMethodFlow = when (appTypeProvider.appType) {
            AppType.SIMPLE -> PaymentMethodFlow.SIMPLE
            AppType.ADVANCED -> PaymentMethodFlow.DIRECT
        }

        _state.value?.data?.let {
            // Resetting the page here means the next loadNextHistoryPage asks for page 2 after a
            // refresh.
            page = PAGE_DEFAULT
            getEarnDetailsModel.createSingle(
                EarnDetailsObserver(),
                GetEarnDetailsModel.Params(
                    paymentMethodFlow = paymentFlow,
                    currencyCode = it.currencyCode,
                    earnType = it.earnType,
                    historyPageSize = HISTORY_PAGE_SIZE,
                ),
                SchedulerTransformers.getIoToMain(),
            )
        }
    }

    /**
     * Opens the entry screen to add to an existing position. It needs a loaded earn option, so it
     * does nothing while the option is still null during loading.
     */
    fun onStakeMoreClicked() {
        _state.value?.data?.let {
            it.earnOption?.let { option ->
                _event.value = ShowEarnEntry(
                    earnEntryPayload = EarnEntryPayload(
                        it.currencyCode,
                        it.earnType,
                        option.term,
                        EarnEntryAction.ADD,
                        false
                    )
                )
            }
        }
    }

    /**
     * The pair code is the two codes joined with no separator; for example, crypto "BTC" and
     * counter "EUR" give "BTCEUR".
     */
    fun onBuyClicked() {
        _state.value?.data?.let {
            _event.value = ShowBuyWithCard(
                currencyPair = it.currencyCode + it.counterCurrencyCode,
                cryptoCurrencyCode = it.currencyCode,
                fiatCurrencyCode = it.counterCurrencyCode,
                paymentMethodType = PaymentMethodType.CREDIT_CARD,
                paymentMethodExit = false,
            )
        }
    }

    /**
     * Opt-in options are joined directly through the opt-in request, and the screen then refreshes
     * on success. Other options open the entry screen with ADD and a final true flag, while
     * onStakeMoreClicked passes false.
     */
    fun onAddClicked() {
        _state.value?.data?.let {
            val option = it.earnOption
            if (option != null && option.isOptInType) {
                earnOptIn.createSingle(
                    OptInObserver(),
                    EarnOptIn.Params(EarnOptInBody(it.currencyCode, it.earnType)),
                    SchedulerTransformers.getIoToMain(),
                )
            } else {
                it.earnOption?.let { earnOption ->
                    _event.value = ShowEarnEntry(
                        EarnEntryPayload(
                            it.currencyCode,
                            it.earnType,
                            earnOption.term,
                            EarnEntryAction.ADD,
                            true
                        )
                    )
                }
            }
        }
    }

    /**
     * The deposit event carries the fixed source text "Earn" together with the current currency
     * code.
     */
    fun onDepositClicked() {
        _state.value?.data?.let {
            _event.value = ShowDeposit(it.currencyCode, "Earn")
        }
    }

    /**
     * Sends the opt-out request straight away. onCloseClicked only shows the dialog, so this is
     * presumably called once the user has confirmed it.
     */
    fun onOptOutClicked() {
        _state.value?.data?.let {
            earnOptOut.createSingle(
                OptOutObserver(),
                EarnOptOut.Params(
                    EarnOptOutBody(it.currencyCode, it.earnType)
                ),
                SchedulerTransformers.getIoToMain(),
            )
        }
    }

    /**
     * Mirrors onStakeMoreClicked but with the REMOVE action, and it also needs a loaded earn
     * option.
     */
    fun onRemoveClicked() {
        _state.value?.data?.let {
            it.earnOption?.let { option ->
                _event.value = ShowEarnEntry(
                    earnEntryPayload = EarnEntryPayload(
                        it.currencyCode,
                        it.earnType,
                        option.term,
                        EarnEntryAction.REMOVE,
                        false
                    )
                )
            }
        }
    }

    fun onCloseClicked() {
        _event.value = ShowOptOutDialog.INSTANCE
    }

    /**
     * Shows loading while the opt-in request runs. On success it posts a message with the currency
     * name and refreshes; on failure it keeps the current data and attaches the error.
     */
    inner class OptInObserver : DisposableSingleObserver<EarnOptIn.Result>() {
        override fun onStart() {
            Timber.e("[app] stakingEarn optin onStart")
            _state.value = _state.value?.copy(loading = true)
        }

        override fun onSuccess(lce: EarnOptIn.Result) {
            Timber.e("[app] stakingEarn optin onSuccess lce:$lce")
            // Loading is cleared before the refresh, so the spinner stops while the new details
            // load.
            _state.value = _state.value?.copy(loading = false)
            if (lce.isSuccessful) {
                _event.setValue(
                    ShowMessageEvent(
                        message = String.format(
                            earnResourceProvider.getLabel(EarnLabel.EARN_DETAIL_OPT_IN_SUCCESS),
                            getState().value?.data?.earnCurrency?.name
                        )
                    )
                )
                onRefresh()
            } else {
                // A result that is not successful and has no error object posts no event, and the
                // screen stays as it is.
                lce.error?.let { _event.value = ShowErrorEvent(it) }
            }
        }

        override fun onError(error: Throwable) {
            Timber.e(error)
            // Wraps the throwable in a UseCaseError with an empty message, so the screen can show
            // an error state next to the data it already has.
            val lceError = UseCaseError("", error, Unit)
            _state.value = _state.value?.copy(loading = false, data = _state.value?.data?.copy(), error = lceError)
        }
    }

    /**
     * Same flow as OptInObserver, except loading stays on after a successful opt-out until the
     * refresh finishes.
     */
    inner class OptOutObserver : DisposableSingleObserver<EarnOptOut.Result>() {
        override fun onStart() {
            Timber.e("[app] stakingEarn optout onStart")
            _state.value = _state.value?.copy(loading = true)
        }

        override fun onSuccess(lce: EarnOptOut.Result) {
            Timber.e("[app] stakingEarn optout onSuccess lce:$lce")
            // On success the loading flag is left set; EarnDetailsObserver.onSuccess clears it
            // when the refreshed details arrive.
            if (lce.isSuccessful) {
                _event.setValue(
                    ShowMessageEvent(
                        message = String.format(
                            earnResourceProvider.getLabel(EarnLabel.EARN_DETAIL_OPT_OUT_SUCCESS),
                            getState().value?.data?.earnCurrency?.name
                        )
                    )
                )
                onRefresh()
            } else {
                _state.value = _state.value?.copy(loading = false)
                lce.error?.let { _event.value = ShowErrorEvent(it) }
            }
        }

        override fun onError(error: Throwable) {
            Timber.e(error)
            val lceError = UseCaseError("", error, Unit)
            _state.value = _state.value?.copy(loading = false, data = _state.value?.data?.copy(), error = lceError)
        }
    }

    /**
     * The page is incremented before the request, so a fresh screen asks for page 2, then 3, and
     * so on, each with HISTORY_PAGE_SIZE entries for the current currency. The counter still
     * advances when the state has no data.
     */
    fun loadNextHistoryPage() {
        page++
        _state.value?.data?.let {
            getEarnHistory.createSingle(
                EarnHistoryObserver(),
                GetEarnHistory.Params(
                    page, HISTORY_PAGE_SIZE, it.currencyCode
                ),
                SchedulerTransformers.getIoToMain()
            )
        }
    }

    /**
     * Seeds the state from the navigation payload, holding only the currency code, earn type and
     * source. The other fields are blank placeholders until the first details result replaces
     * them, and the stage is LOADING.
     */
    fun showLoading(payload: EarnDetailsPayload) {
        _state.value = LceState(
            isLoading = true,
            data = EarnDetailsState(
                earnDetailStage = EarnDetailsStage.LOADING,
                earnOption = null,
                earnCurrency = null,
                currencyCode = payload.currencyCode,
                counterCurrencyCode = "",
                earnType = payload.earnType,
                earnDetailSource = payload.earnDetailSource,
                currencyName = "",
                currencyLogo = "",
                depositTitle = "",
                depositSubtitle = SpannableString(""),
                amountTitle = "",
                amount = "",
                counterAmount = "",
                earnedAmount = "               ",
                earnDetailItems = listOf(),
                stakeMoreButtonEnabled = true,
                unsubscribeEnabled = true,
                optOutEnabled = false,
                buyToStakeable = false,
                buyButtonText = "",
                lowBalanceVisible = false,
                addButtonVisible = false,
                addButtonText = "",
                addButtonTag = "",
                earnedAmountVisible = true,
                annualYieldInPercent = "",
            )
        )
    }

    // Puts history items under date headers and keeps all other items in front of them.
    private fun groupItems(updatedList: List<EarnDetailItem>): List<EarnDetailItem> {
        // Collects only the history entries; any existing date headers and other items are handled
        // separately below.
        val transformed = mutableListOf<EarnHistoryItem>()

        for (item in updatedList) {
            if (item is EarnHistoryItem) {
                transformed.add(item)
            }
        }

        // mutableListOf and mutableMapOf create insertion-ordered collections, so date groups
        // follow the order in which each date first appears in the input.
        val historyMap: MutableMap<String, MutableList<EarnDetailItem>> = mutableMapOf()
        transformed.forEach {
            // The raw date is parsed with the history item's formatter and reduced to a local date
            // label, so entries from the same day share one header whatever their time of day.
            val date = DateTime.parse(
                it.date, EarnHistoryItem.Companion.dateFormatter
            ).toLocalDate().toString("dd MMMM yyyy", Locale.getDefault())
            // Adds the entry to the existing group for its date, or starts a new group with it.
            historyMap[date].run {
                if (this == null) {
                    historyMap[date] = mutableListOf(it)
                } else this.add(it)
            }
        }

        // Each group becomes a fresh DateHeaderItem followed by its entries. Headers from an
        // earlier grouping are dropped above and rebuilt here, so regrouping an appended list
        // never duplicates them.
        val list = mutableListOf<EarnDetailItem>()
        historyMap.forEach { entry ->
            list.add(DateHeaderItem(entry.key))
            list.addAll(entry.value)
        }

        // Everything that is neither a history entry nor a header, such as the info items and the
        // idle marker, is kept in its original order.
        val nonHistoryItems = mutableListOf<EarnDetailItem>()
        for (i in updatedList) {
            if (i !is EarnHistoryItem && i !is DateHeaderItem) {
                nonHistoryItems.add(i)
            }
        }

        // The non-history items go to the front, so the info section always stays above the dated
        // history.
        list.addAll(0, nonHistoryItems)

        Timber.e("[app] stakingEarn onSuccess groupedItems:$list")

        return list
    }

    /**
     * Builds the whole screen state from one details result. Its onStart leaves the state
     * unchanged, so any loading flag already set by showLoading or an action stays in place.
     */
    inner class EarnDetailsObserver : DisposableSingleObserver<GetEarnDetailsModel.Result>() {
        override fun onStart() {
            Timber.e("[app] stakingEarn onStart")
        }

        override fun onSuccess(lce: GetEarnDetailsModel.Result) {
            Timber.e("[app] stakingEarn onSuccess lce:$lce")

            // Stage rules: a positive earning amount means an active position (STAKE_LEND).
            // Otherwise, a balance that differs from zero rounded to the currency scale and is at
            // least the minimum gives INITIAL_STAKE_LEND, and anything else gives LOW_BALANCE. For
            // example, earning 0, available 5 and minimum 1 gives INITIAL_STAKE_LEND, while
            // available 0.5 with the same minimum gives LOW_BALANCE.
            val earnDetailsStage = when {
                lce.earnOption.earningAmount > BigDecimal.ZERO -> EarnDetailsStage.STAKE_LEND
                lce.balance.available != BigDecimal.ZERO
                    .roundDownToScale(lce.currency.decimals)
                        && lce.balance.available >= lce.earnOption.minEarningAmount -> EarnDetailsStage.INITIAL_STAKE_LEND
                else -> EarnDetailsStage.LOW_BALANCE
            }

            val currencyName = lce.currency.name
            // The amount title, amount and counter amount all depend on the stage: the staked
            // amount when a position is active, the available balance before the first entry, and
            // empty or zero when the balance is low.
            val dealText = when (earnDetailsStage) {
                EarnDetailsStage.STAKE_LEND -> "${earnResourceProvider.getLabel(EarnLabel.EARN_DETAIL_CURRENT_AMOUNT)}"
                EarnDetailsStage.INITIAL_STAKE_LEND -> "${earnResourceProvider.getLabel(EarnLabel.EARN_DETAIL_AVAILABLE_AMOUNT)}"
                else -> ""
            }

            val amount = when (earnDetailsStage) {
                EarnDetailsStage.STAKE_LEND -> lce.earnOption.earningAmount
                EarnDetailsStage.INITIAL_STAKE_LEND -> lce.balance.available
                else -> BigDecimal.ZERO
            }

            val counterAmount = when (earnDetailsStage) {
                EarnDetailsStage.STAKE_LEND -> lce.earnOption.earningAmountValue
                // The counter balance can be null, and that null goes straight into the formatter.
                EarnDetailsStage.INITIAL_STAKE_LEND -> lce.balance.counter?.available
                else -> BigDecimal.ZERO
            }

            val formattedAmount = CurrencyFormatter.formatCurrency(
                amount = amount,
                currencySymbol = lce.currency.currencySymbol,
                decimals = lce.currency.decimals,
                withSymbol = true
            )
            val formattedCounterAmount = CurrencyFormatter.formatCurrency(
                amount = counterAmount,
                currencySymbol = lce.counterCurrency.currencySymbol,
                decimals = lce.counterCurrency.decimals,
                withSymbol = true
            )
            // The amount earned so far is formatted in the earn currency, whatever the stage.
            val formattedCurrentAmount = CurrencyFormatter.formatCurrency(
                amount = lce.earnOption.earnedAmount,
                currencySymbol = lce.currency.currencySymbol,
                decimals = lce.currency.decimals,
                withSymbol = true
            )
            val depositTitle = String.format(
                earnResourceProvider.getLabel(EarnLabel.EARN_DETAIL_LOW_BALANCE_TITLE),
                lce.currency.name
            )
            val annualYieldInPercent = lce.earnOption.annualYieldInPercent
            // The subtitle label gets the yield text placed into it. The span range is then found
            // by searching the formatted text for the first occurrence of that yield string.
            val subTitle = String.format(
                earnResourceProvider.getLabel(EarnLabel.EARN_DETAIL_LOW_BALANCE_SUBTITLE),
                annualYieldInPercent
            )
            val yieldHighlight = SpannableString(subTitle)
            val start = yieldHighlight.indexOf(annualYieldInPercent)
            val end = start + annualYieldInPercent.length
            // Both spans cover the same range, enlarging the yield text by a factor of 1.2 and
            // colouring it with the success colour. SPAN_EXCLUSIVE_EXCLUSIVE keeps them from
            // spreading to text inserted at either edge.
            yieldHighlight.setSpan(RelativeSizeSpan(1.2f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val color = ContextCompat.getColor(earnResourceProvider.getContext(), R.color.success_800)
            yieldHighlight.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val typeContent = when (lce.earnOption.type) {
                EarnType.LENDING -> earnResourceProvider.getLabel(EarnLabel.EARN_DETAIL_INFO_TYPE_LENDING_CONTENT)
                EarnType.STAKING -> earnResourceProvider.getLabel(EarnLabel.EARN_DETAIL_INFO_TYPE_STAKING_CONTENT)
                else -> ""
            }

            // Auto-stakeable options use the fully liquid flexible text whatever their term; only
            // the others choose a text by FLEXIBLE or FIXED term.
            val periodContent = if (lce.earnOption.isAutoStakeable) {
                earnResourceProvider.getLabel(EarnLabel.EARN_DETAIL_INFO_PERIOD_FLEXIBLE_FULLY_LIQUID_CONTENT)
            } else {
                when (lce.earnOption.term) {
                    TermType.FLEXIBLE -> earnResourceProvider.getLabel(EarnLabel.EARN_DETAIL_INFO_PERIOD_FLEXIBLE_CONTENT)
                    TermType.FIXED -> earnResourceProvider.getLabel(EarnLabel.EARN_DETAIL_INFO_PERIOD_FIXED_CONTENT)
                    else -> ""
                }
            }

            // The minimum amount uses the option's own currency field as the symbol, but the
            // decimals come from the earn currency.
            val formattedMinContent = CurrencyFormatter.formatCurrency(
                amount = lce.earnOption.minEarningAmount,
                currencySymbol = lce.earnOption.currency,
                decimals = lce.currency.decimals,
                withSymbol = true
            )

            val term = when (lce.earnOption.term) {
                TermType.FLEXIBLE -> earnResourceProvider.getLabel(EarnLabel.EARN_AMOUNT_FLEXIBLE)
                TermType.FIXED -> earnResourceProvider.getLabel(EarnLabel.EARN_AMOUNT_FIXED)
                TermType.UNKNOWN -> ""
            }

            val rewardContent = earnResourceProvider.getLabel(EarnLabel.EARN_DETAIL_INFO_REWARD_CONTENT)

            val frequencyContent = earnResourceProvider.getLabel(EarnLabel.EARN_DETAIL_INFO_FREQUENCY_CONTENT)

            val minContent = earnResourceProvider.getLabel(EarnLabel.EARN_DETAIL_INFO_MIN_CONTENT)

            // The fixed info section, in display order: annual reward, duration, type,
            // distribution, minimum and an information item with empty text. The type and
            // distribution values are lowercased with the ROOT locale and then have their first
            // letter capitalised.
            val items: List<EarnDetailItem> = listOf(
                AnnualRewardItem(lce.earnOption.annualYieldInPercent, rewardContent),
                DurationPeriodItem(term, periodContent),
                EarnTypeItem(
                    lce.earnOption.type.value
                        .lowercase(Locale.ROOT)
                        .capitalizeFirst(),
                    typeContent
                ),
                RewardDistributionItem(
                    lce.earnOption.distributionPeriod.value
                        .lowercase(Locale.ROOT)
                        .capitalizeFirst(),
                    frequencyContent
                ),
                MinimumAmountItem(formattedMinContent, minContent),
                InformationItem("")
            )

            val historyItems = lce.history.map {
                EarnHistoryItem.create(it, lce.currency, lce.counterCurrency)
            }

            // The idle marker is placed between the info items and the history only when the first
            // page returned history; with no history, groupItems returns an empty list and only
            // the info items remain.
            val newList = if (historyItems.isNotEmpty()) {
                items
                    .plus(DetailsIdleState.INSTANCE)
                    .plus(groupItems(historyItems))
            } else items.plus(groupItems(historyItems))

            // Quick buy is offered when the backend supports it and the balance is low, or when a
            // position is active and the currency code matches ALGO.
            val isQuickBuySupported = (lce.isQuickBuySupported && earnDetailsStage == EarnDetailsStage.LOW_BALANCE
                    || (earnDetailsStage == EarnDetailsStage.STAKE_LEND
                    && lce.isQuickBuySupported && lce.currency.code == CurrencyCode.ALGO.value))

            val buyButtonText = if (lce.currency.code == CurrencyCode.ALGO.value) {
                earnResourceProvider.getLabel(EarnLabel.EARN_DETAIL_ACTION_BUY)
            } else {
                earnResourceProvider.getLabel(EarnLabel.EARN_DETAIL_ACTION_CARD_BUY)
            }

            // The stake more, unsubscribe and opt-out controls are only enabled for an active
            // position, and each also needs the matching flag on the option.
            val stakeMoreButtonEnabled = earnDetailsStage == EarnDetailsStage.STAKE_LEND
                    && lce.earnOption.isSubscribeType
            val unsubscribeEnabled = earnDetailsStage == EarnDetailsStage.STAKE_LEND
                    && lce.earnOption.isUnsubscribeType
            val optOutEnabled = earnDetailsStage == EarnDetailsStage.STAKE_LEND
                    && lce.earnOption.isOptOutType

            val lowBalanceVisible = earnDetailsStage == EarnDetailsStage.LOW_BALANCE

            // The earned amount is only shown once it is greater than zero rounded to the currency
            // scale.
            val earnedAmountVisible = lce.earnOption.earnedAmount >
                    BigDecimal.ZERO.roundDownToScale(lce.currency.decimals)

            // The add button appears only before the first entry, and only for options that can be
            // joined by subscribing or opting in.
            val buttonVisible = earnDetailsStage == EarnDetailsStage.INITIAL_STAKE_LEND
                    && (lce.earnOption.isSubscribeType
                    || lce.earnOption.isOptInType)

            // Lending options always show the lend label; staking options show opt-in or stake
            // depending on the option, and other types show an empty label.
            val buttonText = when (lce.earnOption.type) {
                EarnType.LENDING -> earnResourceProvider.getLabel(EarnLabel.EARN_ACTION_LEND)
                EarnType.STAKING ->
                    if (lce.earnOption.isOptInType) {
                        earnResourceProvider.getLabel(EarnLabel.EARN_DETAIL_ACTION_OPT_IN)
                    } else earnResourceProvider.getLabel(EarnLabel.EARN_ACTION_STAKE)

                else -> ""
            }

            // The tag names the add button by earn type, and it is empty for other types.
            val buttonTag = when (lce.earnOption.type) {
                EarnType.LENDING -> "lend_button"
                EarnType.STAKING -> "stake_button"
                else -> ""
            }

            // The identity fields (currency code, earn type, source) come from the cached state
            // rather than the result, so they stay as showLoading set them. A result that arrives
            // with no cached state is dropped.
            _state.value?.data?.let { cache ->
                sendEntryAnalytics(
                    source = cache.earnDetailSource,
                    currencyCode = cache.currencyCode,
                    earnOption = lce.earnOption,
                    balance = lce.balance.available,
                )

                val newState = EarnDetailsState(
                    earnDetailStage = earnDetailsStage,
                    earnOption = lce.earnOption,
                    earnCurrency = lce.currency,
                    currencyCode = cache.currencyCode,
                    counterCurrencyCode = lce.counterCurrency.code,
                    earnType = cache.earnType,
                    earnDetailSource = cache.earnDetailSource,
                    currencyName = currencyName,
                    currencyLogo = lce.currency.getLogo(LogoSize.EXTRA_LARGE),
                    depositTitle = depositTitle,
                    depositSubtitle = yieldHighlight,
                    amountTitle = dealText,
                    amount = formattedAmount,
                    counterAmount = formattedCounterAmount,
                    earnedAmount = formattedCurrentAmount,
                    earnDetailItems = newList,
                    stakeMoreButtonEnabled = stakeMoreButtonEnabled,
                    unsubscribeEnabled = unsubscribeEnabled,
                    optOutEnabled = optOutEnabled,
                    buyToStakeable = isQuickBuySupported,
                    buyButtonText = buyButtonText,
                    lowBalanceVisible = lowBalanceVisible,
                    addButtonVisible = buttonVisible,
                    addButtonText = buttonText,
                    addButtonTag = buttonTag,
                    earnedAmountVisible = earnedAmountVisible,
                    annualYieldInPercent = annualYieldInPercent,
                )
                // This is where the loading flag set by showLoading or an opt-in or opt-out
                // request is cleared.
                _state.value = _state.value?.copy(loading = false, data = newState)

                if (earnDetailsStage == EarnDetailsStage.LOW_BALANCE) {
                    // In LOW_BALANCE, counterAmount is ZERO from the when above, so the fiat
                    // balance is taken from the counter balance.
                    sendAmountAnalytics(lce.earnOption, lce.balance.available, lce.balance.counter?.available ?: BigDecimal.ZERO)
                }
            }
        }

        /**
         * Keeps the previous screen data and attaches the error, so a failed refresh does not
         * blank the screen.
         */
        override fun onError(error: Throwable) {
            Timber.e(error)
            val lceError = UseCaseError("", error, Unit)
            _state.value = _state.value?.copy(
                loading = false,
                data = _state.value?.data?.copy(),
                error = lceError
            )
        }
    }

    /**
     * Appends one page of history. An empty page tells the adapter the end is reached, and a
     * non-empty page stops its loading indicator.
     */
    inner class EarnHistoryObserver : DisposableSingleObserver<GetEarnHistory.Result>() {
        override fun onStart() {
            Timber.e("[app] stakingEarn history onStart")
        }

        override fun onSuccess(lce: GetEarnHistory.Result) {
            Timber.e("[app] stakingEarn history onSuccess lce:$lce")

            _state.value?.data?.let { cache ->
                val newList = lce.history.map {
                    EarnHistoryItem.create(it, lce.currency, lce.counterCurrency)
                }

                if (newList.isEmpty()) {
                    _event.value = AdapterEndReached.INSTANCE
                } else {
                    _event.value = AdapterLoadingStop.INSTANCE
                }

                // The new entries are appended to the current items and the whole list is
                // regrouped, so entries from an already shown date join that date's existing
                // group.
                _state.value = _state.value?.copy(
                    loading = false,
                    data = _state.value?.data?.copy(
                        earnDetailItems = groupItems(cache.earnDetailItems + newList)
                    )
                )
            }
        }

        override fun onError(error: Throwable) {
            Timber.e(error)
            val lceError = UseCaseError("", error, Unit)
            _state.value = _state.value?.copy(
                loading = false,
                data = _state.value?.data?.copy(),
                error = lceError
            )
        }
    }

    /**
     * Sends the page view as a user identification call, recording the source, currency, yield,
     * term, distribution, type and whether any balance is available.
     */
    private fun sendEntryAnalytics(
        source: String,
        currencyCode: String,
        earnOption: EarnOption,
        balance: BigDecimal,
    ) {
        analytics.identifyUser(
            AnalyticsEvent2.EarnAssetInformationPageEvent.create(
                appTypeProvider = appTypeProvider,
                source = source,
                currency = currencyCode,
                earnYield = earnOption.annualYieldInPercent,
                term = earnOption.term.value,
                distributionPeriod = earnOption.distributionPeriod.value,
                type = earnOption.type.value,
                balanceAvailable = balance.isNotZero()
            )
        )
    }

    /**
     * Reads the currency codes from the current state, which EarnDetailsObserver has just
     * replaced, so the fiat code comes from the new result.
     */
    private fun sendAmountAnalytics(earnOption: EarnOption, cryptoAmount: BigDecimal, fiatAmount: BigDecimal) {
        _state.value?.data?.let { state ->
            analytics.identifyUser(
                AnalyticsEvent2.EarnDepositInsufficientBalanceEvent.create(
                    appTypeProvider = appTypeProvider,
                    cryptoBalance = cryptoAmount,
                    fiatBalance = fiatAmount,
                    cryptoCurrency = state.currencyCode,
                    fiatCurrency = state.counterCurrencyCode,
                    earnYield = earnOption.annualYieldInPercent,
                    term = earnOption.term.value,
                    distributionPeriod = earnOption.distributionPeriod.value,
                    type = earnOption.type.value,
                )
            )
        }
    }

    /**
     * The history page size is sent with both the details request and each later history page, and
     * paging starts from page 1.
     */
    companion object {
        const val HISTORY_PAGE_SIZE = 100
        const val PAGE_DEFAULT = 1
    }
}
