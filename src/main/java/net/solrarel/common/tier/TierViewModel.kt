/*
 * Loads tier screen data into Compose state and handles the tier upgrade action. Creating the view
 * model starts loadTierModel, whose callback fills TierState with per-tier item lists, tab labels,
 * formatted deposit and withdrawal limits and the disclaimer. selectTier later swaps the visible
 * list from the stored map by tab position. onUpgradeClick either runs the upgrade use case, which
 * emits a verify event on success, or emits a close event. Both use cases are disposed before each
 * subscribe and again in onCleared, and every failure path logs the error and stores one generic
 * message.
 */
package net.solrarel.common.tier

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import net.solrarel.app.base.BaseViewModel
import app.callbacks.CallbackResult
import app.callbacks.CallbackWrapper
import app.util.CurrencyFormatter
import app.common.SingleLiveEvent
import net.solrarel.app.R
import net.solrarel.commondomain.usecase.tier.GetTierScreenData
import net.solrarel.commondomain.usecase.tier.TierStatusUseCase
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.tier.UserTierType
import net.solrarel.data.model.remote.tier.response.TierInformation
import app.files.ScreenContext
import app.tier.TierLevelItem
import timber.log.Timber

internal class TierViewModel(
    private val getTierModel: GetTierScreenData,
    private val upgradeToTierTwo: TierStatusUseCase,
    private val resourceProvider: ScreenContext,
) : BaseViewModel() {
    /**
     * Only this view model writes the state. The UI reads the same object through state, typed
     * read-only, and every update here is a copy of the current value.
     */
    private val _state: MutableState<TierState> = mutableStateOf(TierState())
    val state: State<TierState> = _state

    /**
     * Typed Any so that different event objects, here TierVerifyMyIdEvent and TierCloseScreenEvent
     * instances, can share one stream.
     */
    private val _event = SingleLiveEvent<Any>()
    val events: LiveData<Any>
        get() = _event

    /**
     * Loading starts as soon as the view model is created, so the screen needs no call for the
     * first fetch.
     */
    init {
        loadTierModel()
    }

    /**
     * Maps every item for one tier type, passing true as the third argument for all but the last
     * item. With three items the flags are true, true, false, and an empty list yields an empty
     * list.
     */
    private fun mapTierItems(
        tierItems: List<TierInformation>,
        tierType: UserTierType,
    ) = tierItems.mapIndexed { index, item ->
        TierLevelItem.fromTierInformation(item, tierType, index < tierItems.size - 1)
    }

    private fun loadTierModel() {
        // Dispose-then-subscribe is the same order observeUpgrade uses, and reload also comes
        // through here.
        getTierModel.dispose()
        getTierModel.subscribeSingle(
            observer =
                CallbackWrapper { callbackResult ->
                    when (callbackResult) {
                        // Cancelled only raises the loading flag and keeps every other field.
                        CallbackResult.Cancelled -> {
                            _state.value =
                                state.value.copy(
                                    isLoading = true,
                                )
                        }

                        is CallbackResult.Success<*> -> {
                            // Success is expected to carry a GetTierScreenData.Result, and this
                            // cast depends on it.
                            val result = callbackResult.value as GetTierScreenData.Result
                            val userInfo = result.userInfo
                            val currentTierLevel = userInfo.userTierVerified
                            val tierItems = result.tierInformationItems
                            val disclaimer = result.disclaimer
                            val displayDisclaimer = disclaimer.isNotEmpty()

                            // Both tiers are mapped from the same item list and differ only in the
                            // tier type passed, so later tab switches need no new request.
                            val tier1Items = mapTierItems(tierItems, UserTierType.TIER_ONE)
                            val tier2Items = mapTierItems(tierItems, UserTierType.TIER_TWO)
                            val allTierItems =
                                mapOf(
                                    UserTierType.TIER_ONE to tier1Items,
                                    UserTierType.TIER_TWO to tier2Items,
                                )
                            // Only TIER_ONE and TIER_TWO are keys, so any other verified level
                            // starts with an empty list.
                            val selectedTierItems =
                                allTierItems[currentTierLevel] ?: emptyList()

                            // Only a tier-one level gets the verify-ID label, and every other
                            // level gets the back label. onUpgradeClick decides on the separate
                            // isTierLevelOne field, not on this level.
                            val buttonText =
                                when (currentTierLevel) {
                                    UserTierType.TIER_ONE ->
                                        resourceProvider.getString(R.string.account_status_verify_id_action)
                                    else -> resourceProvider.getString(R.string.back)
                                }

                            val currentTierNameTitle =
                                when (currentTierLevel) {
                                    UserTierType.TIER_ONE ->
                                        resourceProvider.getString(R.string.account_status_level_one)
                                    UserTierType.TIER_TWO ->
                                        resourceProvider.getString(R.string.account_status_level_two)
                                    else -> ""
                                }

                            // Deposit and withdrawal share result.decimals, but each uses its own
                            // currency code. Both strings feed the description label and are also
                            // stored as depositLeft and withdrawLeft.
                            val deposit =
                                CurrencyFormatter.formatCurrency(
                                    result.depositLimit,
                                    result.depositCurrencyCode,
                                    result.decimals,
                                    true,
                                )

                            val withdrawal =
                                CurrencyFormatter.formatCurrency(
                                    result.withdrawLimit,
                                    result.withdrawCurrencyCode,
                                    result.decimals,
                                    true,
                                )

                            // The format string receives deposit first and withdrawal second, so
                            // swapping the arguments would swap the amounts in the text.
                            val depositLimitLabel =
                                String.format(
                                    resourceProvider.getString(R.string.account_status_level_one_description),
                                    deposit,
                                    withdrawal,
                                )

                            // Tab labels are ordered level one, then level two, matching positions
                            // 0 and 1 in selectTier. responseError is reset to the TierState
                            // default, so an error from an earlier failed load is cleared after a
                            // successful reload.
                            _state.value =
                                state.value.copy(
                                    isLoading = false,
                                    allTierItems = allTierItems,
                                    selectedTierItems = selectedTierItems,
                                    tabItems =
                                        listOf(
                                            resourceProvider.getString(R.string.account_status_level_one),
                                            resourceProvider.getString(R.string.account_status_level_two),
                                        ),
                                    tierLevelTitle = currentTierNameTitle,
                                    isTierLevelOne = userInfo.isTierLevelOne,
                                    actionButtonText = buttonText,
                                    tierLevelOneDescription = depositLimitLabel,
                                    depositLeft = deposit,
                                    withdrawLeft = withdrawal,
                                    showDisclaimer = displayDisclaimer,
                                    disclaimer = disclaimer,
                                    responseError = TierState().responseError,
                                )
                        }

                        is CallbackResult.Failure -> {
                            // Failure and Error are handled the same way: log the throwable, stop
                            // loading and set the generic dialog error text. Data from an earlier
                            // load is left in place.
                            Timber.e(callbackResult.throwable)
                            val errorMsg = resourceProvider.getString(R.string.dialog_error_description)
                            _state.value =
                                state.value.copy(
                                    isLoading = false,
                                    responseError = errorMsg,
                                )
                        }

                        is CallbackResult.Error -> {
                            Timber.e(callbackResult.throwable)
                            val errorMsg = resourceProvider.getString(R.string.dialog_error_description)
                            _state.value =
                                state.value.copy(
                                    isLoading = false,
                                    responseError = errorMsg,
                                )
                        }
                    }
                },
            params = Unit,
            transformers = SchedulerTransformers.singleTransformer(),
        )
    }

    /**
     * Runs the upgrade use case with the same dispose-then-subscribe order as loadTierModel, and
     * with the same loading and error handling.
     */
    private fun observeUpgrade() {
        upgradeToTierTwo.dispose()
        upgradeToTierTwo.subscribeSingle(
            observer =
                CallbackWrapper { callbackResult ->
                    when (callbackResult) {
                        CallbackResult.Cancelled ->
                            _state.value =
                                state.value.copy(
                                    isLoading = true,
                                )

                        is CallbackResult.Success<*> -> {
                            // On success only an event is emitted and loading cleared; tier data
                            // is not reloaded here.
                            _event.value = TierVerifyMyIdEvent.INSTANCE
                            _state.value =
                                state.value.copy(
                                    isLoading = false,
                                )
                        }

                        is CallbackResult.Failure -> {
                            // Upgrade errors are reported through the same responseError field as
                            // load errors.
                            Timber.e(callbackResult.throwable)
                            val errorMsg = resourceProvider.getString(R.string.dialog_error_description)
                            _state.value =
                                _state.value.copy(
                                    isLoading = false,
                                    responseError = errorMsg,
                                )
                        }

                        is CallbackResult.Error -> {
                            Timber.e(callbackResult.throwable)
                            val errorMsg = resourceProvider.getString(R.string.dialog_error_description)
                            _state.value =
                                _state.value.copy(
                                    isLoading = false,
                                    responseError = errorMsg,
                                )
                        }
                    }
                },
            params = Unit,
            transformers = SchedulerTransformers.singleTransformer(),
        )
    }

    /**
     * Both use cases are disposed when the view model is cleared, whichever of them has run.
     */
    override fun onCleared() {
        super.onCleared()
        getTierModel.dispose()
        upgradeToTierTwo.dispose()
    }

    /**
     * Branches on isTierLevelOne from the last successful load: a tier-one user starts the upgrade
     * request, and anyone else gets a close-screen event.
     */
    fun onUpgradeClick() {
        if (state.value.isTierLevelOne) {
            observeUpgrade()
        } else {
            _event.value = TierCloseScreenEvent.INSTANCE
        }
    }

    /**
     * Position 0 selects tier one and 1 selects tier two; any other value throws
     * IllegalStateException from error(). For example, selectTier(1) shows the TIER_TWO list and
     * stores position 1. A missing map entry falls back to an empty list.
     */
    fun selectTier(selectedPosition: Int) {
        val allTierItems = state.value.allTierItems

        val selectedTierItems =
            when (selectedPosition) {
                USER_TIER_ONE -> allTierItems[UserTierType.TIER_ONE]
                USER_TIER_TWO -> allTierItems[UserTierType.TIER_TWO]
                else -> error("Illegal position")
            }

        _state.value =
            state.value.copy(
                selectedTierItems = selectedTierItems ?: emptyList(),
                selectedTierPosition = selectedPosition,
            )
    }

    /**
     * Re-runs the same load, which also clears a shown error once it succeeds.
     */
    fun reload() {
        loadTierModel()
    }

    /**
     * Tab positions accepted by selectTier, in the same order as tabItems.
     */
    companion object {
        private const val USER_TIER_ONE = 0
        private const val USER_TIER_TWO = 1
    }
}
