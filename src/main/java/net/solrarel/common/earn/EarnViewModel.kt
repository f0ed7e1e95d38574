/*
 * Drives the earn screen: it reads a JSON payload from the saved state, records an analytics
 * event, then loads earn data through the use case and publishes it as an LceState.
 * EarnDataObserver turns each result into two row lists, available options and options with a
 * positive earning amount, each headed by an EarnHeaderItem when non-empty, and caches both in
 * fields. selectedPosition decides which cached list is published, so selectPosition can switch
 * lists without a reload. Clicks on either row kind emit a one-shot event with a details payload
 * that carries the current screen source.
 */
package net.solrarel.common.earn

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import app.providers.AppTypeProvider
import app.error.UseCaseError
import app.analytics.AnalyticsEvent2
import java.math.BigDecimal
import app.learn.LearnArticleItem
import app.common.SingleLiveEvent
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.common.earn.details.EarnDetailsPayload
import net.solrarel.commondomain.usecase.LoadEarnScreenUseCase
import net.solrarel.commondomain.usecase.LoadEarnScreenUseCase.EarnScreenData
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.LogoSize
import net.solrarel.data.model.remote.earn.EarnType
import net.solrarel.data.model.remote.earn.TermType
import app.util.CurrencyFormatter
import net.solrarel.app.base.BaseViewModel
import app.common.lce.LceState

/**
 * savedStateHandle must already hold the payload under EarnScreenPayload.payloadKey when this is
 * built, because init reads it only once.
 */
internal class EarnViewModel(
    private val getEarnModel: LoadEarnScreenUseCase,
    private val earnResourceProvider: EarnResources,
    private val appTypeProvider: AppTypeProvider,
    private val analytics: AnalyticsTracker,
    private val savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Stays null until a payload is applied; later writes carry the previous EarnState forward,
     * including on error, so the screen source is never lost.
     */
    private val _state = MutableLiveData<LceState<EarnState>>()
    val state: LiveData<LceState<EarnState>>
        get() = _state

    private val _event = SingleLiveEvent<EarnItemBase>()
    val event: LiveData<EarnItemBase>
        get() = _event

    /**
     * Cached lists, header rows included, rebuilt on each successful load and swapped in by
     * selectPosition without refetching.
     */
    private var activeItems: List<EarnItem> = emptyList()
    private var availableItems: List<EarnItem> = emptyList()

    // 0 = available items, 1 = active items
    private var selectedPosition: Int = 0

    /**
     * Runs once per view model; a missing payload makes Gson return null, a parse failure is
     * logged, and in both cases state stays unset and no load starts.
     */
    init {
        val screenDataJson = savedStateHandle.get<String>(EarnScreenPayload.payloadKey)
        val payload = try {
            Gson().fromJson(screenDataJson, EarnScreenPayload::class.java)
        } catch (error: Throwable) {
            timber.log.Timber.Forest.e(error, "Parse json error")
            null
        }
        if (payload != null) {
            // applyPayload must run before loadEarnData so that onStart finds an EarnState holding
            // the screen source to carry over.
            applyPayload(payload)
            loadEarnData()
        }
    }

    private fun navigateToDetails(currencyCode: String, earnType: EarnType) {
        // Uses the source held in state, falling back to an empty value if no payload was applied.
        val sourceScreen = _state.value?.data?.screenSource.orEmpty()
        _event.value = EarnDetailsOpenedEvent(
            payload = EarnDetailsPayload(
                currencyCode,
                earnType,
                sourceScreen,
            ),
        )
    }

    /**
     * Because headers are added only to non-empty lists, a list is empty only when no option
     * matched a currency; for example, position 1 with no positive earning amounts gives true even
     * if available rows exist.
     */
    private fun isSelectedListEmpty() =
        selectedPosition == 1 && activeItems.isEmpty() ||
            selectedPosition == 0 && availableItems.isEmpty()

    /**
     * Same steps as loadEarnData: calls dispose on the use case, then subscribes a fresh
     * EarnDataObserver whose onStart switches the state to loading.
     */
    fun fetchEarnData() {
        getEarnModel.dispose()
        getEarnModel.subscribeSingle(EarnDataObserver(), Unit, SchedulerTransformers.singleSchedulers())
    }

    /**
     * Does nothing until state has data or when the position is already selected; otherwise it
     * publishes the cached list for 0 or 1 and leaves the totals and learn items unchanged.
     */
    fun selectPosition(position: Int) {
        val actualData = state.value?.data ?: return
        if (selectedPosition == position) return

        selectedPosition = position
        val items = when (position) {
            0 -> availableItems
            1 -> activeItems
            else -> throw java.lang.IllegalStateException("Illegal position")
        }
        // Must follow the selectedPosition assignment, since the check reads that field.
        val isSelectedListEmpty = isSelectedListEmpty()
        // copy leaves the loading and error fields as they stand, so switching lists during a load
        // keeps the loading state.
        _state.value = _state.value?.copy(
            data = actualData.copy(
                items = items,
                showEmptyLabel = isSelectedListEmpty,
            ),
        )
    }

    /**
     * Called from init after the payload is applied; the cached lists keep their old rows until
     * the new result arrives.
     */
    fun loadEarnData() {
        getEarnModel.dispose()
        getEarnModel.subscribeSingle(EarnDataObserver(), Unit, SchedulerTransformers.singleSchedulers())
    }

    /**
     * Publishes a loading state with an empty EarnState that holds only the screen source, so the
     * source is there before any data arrives.
     */
    fun applyPayload(payload: EarnScreenPayload) {
        analytics.track(
            AnalyticsEvent2.EarnHomePageEvent.create(
                appTypeProvider = appTypeProvider,
                source = payload.source,
            ),
        )
        val actualData = EarnState(
            screenSource = payload.source,
            items = emptyList(),
            showEmptyLabel = false,
            totalEarningBalance = "",
            totalEarnedBalance = "",
            todayEarnedBalance = "",
            showLearnItems = false,
            learnItems = emptyList(),
        )
        _state.value = LceState(
            isLoading = true,
            data = actualData,
        )
    }

    /**
     * Both row kinds open the same details navigation, keyed by currency code and earn type.
     */
    fun onActiveItemClick(item: EarnActiveItem) {
        navigateToDetails(item.currencyCode, item.type)
    }

    fun onAvailableItemClick(item: EarnAvailableItem) {
        navigateToDetails(item.currencyCode, item.type)
    }

    /**
     * An inner class, so its callbacks write straight to this view model's fields; each load
     * creates a new instance.
     */
    inner class EarnDataObserver :
        io.reactivex.rxjava3.observers.DisposableSingleObserver<EarnScreenData>() {

        override fun onStart() {
            super.onStart()
            // Replaces the whole state but keeps earlier data, so the screen source survives loading.
            _state.value = LceState(isLoading = true, data = _state.value?.data)
        }

        /**
         * Builds both lists from the same options and matches each option to a currency by
         * case-insensitive code; options with no matching currency are dropped.
         */
        override fun onSuccess(result: EarnScreenData) {
            // Currency for the three totals, matched case-insensitively; if none matches, a null
            // code and null decimals go to the formatter.
            val totalValueCurrency =
                result.currencies.find { it.code.equals(result.currencyCode, true) }

            val totalEarningValue = CurrencyFormatter.formatCurrency(
                result.earnOptions.totalEarningValue,
                totalValueCurrency?.code,
                totalValueCurrency?.decimals,
                true,
            )
            val totalEarnedValue = CurrencyFormatter.formatCurrency(
                result.earnOptions.totalEarnedValue,
                totalValueCurrency?.code,
                totalValueCurrency?.decimals,
                true,
            )
            val todayEarnedValue = CurrencyFormatter.formatCurrency(
                result.earnOptions.todayEarnedValue,
                totalValueCurrency?.code,
                totalValueCurrency?.decimals,
                true,
            )

            // Example: options BTC with amount 0.5 and ETH with amount 0, both currencies known,
            // give available = header + 2 rows and active = header + the BTC row.
            val options = result.earnOptions.options

            // Available items
            val availableItemsList = options
                .mapNotNull { option ->
                    result.currencies.find { it.code.equals(option.currency, true) }
                        ?.let { currency ->
                            val type = option.type
                            // Only staking and lending get label text; other earn types get a
                            // blank label.
                            val typeLabel = when (type) {
                                EarnType.STAKING -> earnResourceProvider.getLabel(EarnLabel.EARN_TYPE_STAKING)
                                EarnType.LENDING -> earnResourceProvider.getLabel(EarnLabel.EARN_TYPE_LENDING)
                                else -> ""
                            }
                            // The when covers every TermType value with no else branch; UNKNOWN
                            // gets a blank label.
                            val apyType = when (option.term) {
                                TermType.FLEXIBLE -> earnResourceProvider.getLabel(EarnLabel.EARN_AMOUNT_FLEXIBLE)
                                TermType.FIXED -> earnResourceProvider.getLabel(EarnLabel.EARN_AMOUNT_FIXED)
                                TermType.UNKNOWN -> ""
                            }

                            EarnAvailableItem(
                                name = currency.name,
                                iconUrl = currency.getLogo(LogoSize.LARGE),
                                type = type,
                                typeLabel = typeLabel,
                                apy = option.annualYieldInPercent,
                                apyType = apyType,
                                currencyCode = currency.code,
                            )
                        }
                }.let { list ->
                    if (list.isNotEmpty()) {
                        // The available list uses the "all" right title; the active list further
                        // down uses its own right title.
                        val headerItem = EarnHeaderItem(
                            leftTitle = earnResourceProvider.getLabel(EarnLabel.EARN_LIST_HEADER_LEFT),
                            rightTitle = earnResourceProvider.getLabel(EarnLabel.EARN_LIST_HEADER_RIGHT_ALL),
                        )
                        // The header goes first, so a non-empty list has one more row than it has
                        // matched options.
                        listOf(headerItem) + list
                    } else {
                        list
                    }
                }

            // Active items
            val activeItemsList = options
                .filter {
                    // Strictly positive, so options with a zero amount are left out of the active
                    // list.
                    it.earningAmount > BigDecimal.ZERO
                }.mapNotNull { option ->
                    result.currencies.find { it.code.equals(option.currency, true) }
                        ?.let { currency ->
                            EarnActiveItem(
                                name = currency.name,
                                amount = CurrencyFormatter.formatCurrency(
                                    option.earningAmount,
                                    currency.code,
                                    currency.decimals,
                                    true,
                                ),
                                iconUrl = currency.getLogo(LogoSize.LARGE),
                                type = option.type,
                                typeLabel = when (option.type) {
                                    EarnType.STAKING -> earnResourceProvider.getLabel(EarnLabel.EARN_TYPE_STAKING)
                                    EarnType.LENDING -> earnResourceProvider.getLabel(EarnLabel.EARN_TYPE_LENDING)
                                    else -> ""
                                },
                                apy = option.annualYieldInPercent,
                                currencyCode = currency.code,
                            )
                        }
                }.let { list ->
                    if (list.isNotEmpty()) {
                        val headerItem = EarnHeaderItem(
                            leftTitle = earnResourceProvider.getLabel(EarnLabel.EARN_LIST_HEADER_LEFT),
                            rightTitle = earnResourceProvider.getLabel(EarnLabel.EARN_LIST_HEADER_RIGHT_ACTIVE),
                        )
                        listOf(headerItem) + list
                    } else {
                        list
                    }
                }
            // Cached before isSelectedListEmpty runs, because that check reads these fields.
            activeItems = activeItemsList
            availableItems = availableItemsList

            // Publishes the list for the current position, so a reload keeps the user's selection.
            val items = when (selectedPosition) {
                0 -> availableItems
                1 -> activeItems
                else -> throw java.lang.IllegalStateException("Illegal position")
            }

            val isSelectedListEmpty = isSelectedListEmpty()
            // Learn posts become article rows; the learn section is shown only when at least one
            // post exists.
            val learnItems = result.learnPosts.map { LearnArticleItem.fromLearnPost(it) }

            // onStart has already set a value, so copy applies; the screen source is carried over
            // from the state that applyPayload built.
            _state.value = _state.value?.copy(
                isLoading = false,
                data = EarnState(
                    screenSource = _state.value?.data?.screenSource.orEmpty(),
                    items = items,
                    showEmptyLabel = isSelectedListEmpty,
                    totalEarningBalance = totalEarningValue,
                    totalEarnedBalance = totalEarnedValue,
                    todayEarnedBalance = todayEarnedValue,
                    showLearnItems = learnItems.isNotEmpty(),
                    learnItems = learnItems,
                ),
            )
        }

        /**
         * Ends loading but keeps the last data, so earlier lists and totals stay visible alongside
         * the error.
         */
        override fun onError(e: Throwable) {
            val useCaseError = UseCaseError("", e, Unit)
            _state.value = LceState(
                isLoading = false,
                data = _state.value?.data,
                error = useCaseError,
            )
        }
    }
}
