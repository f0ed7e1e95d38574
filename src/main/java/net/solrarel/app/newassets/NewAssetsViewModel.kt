/*
 * Drives the new-assets screen. On creation it parses the JSON payload from saved state, fills the
 * header texts and starts building the asset list, exposing everything as one Compose state
 * object. User actions come in through the public methods. Favorites are toggled optimistically
 * and rolled back from a saved snapshot on failure. Accepting, dismissing and disabling
 * notifications each end in a CloseNewAssets event, and every use case is disposed in onCleared.
 */
package net.solrarel.app.newassets

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.callbacks.CallbackResult
import app.callbacks.CallbackWrapper
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import javax.inject.Inject
import app.common.SingleLiveEvent
import logging.Timber2 as Logger
import net.solrarel.app.R
import net.solrarel.appdomain.useCase.BuildNewAssetModels
import net.solrarel.appdomain.useCase.SetNotificationSettings
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.NewAssets
import net.solrarel.data.model.remote.tradingpair.FavoritePair
import net.solrarel.data.useCase.api.AddFavoritePairUseCase
import net.solrarel.data.useCase.api.GetAppStatus
import net.solrarel.data.useCase.api.GetPairWithUserData
import app.files.ScreenContext
import retrofit2.Response

@HiltViewModel
class NewAssetsViewModel @Inject constructor(
    private val getNewAssetsUseCase: BuildNewAssetModels,
    private val addFavoritePair: AddFavoritePairUseCase,
    private val deleteFavoritePair: GetPairWithUserData,
    private val confirmNewAssets: GetAppStatus,
    private val toggleNewAssetsNotification: SetNotificationSettings,
    private val resourceProvider: ScreenContext,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Carries CloseNewAssets and ShowTradeView values typed only as Any, so observers must check
     * the type.
     */
    private val _event = SingleLiveEvent<Any>()
    val events: LiveData<Any>
        get() = _event

    /**
     * Single source of UI state; every update replaces it with a copy so Compose sees a new value.
     */
    private val _state = mutableStateOf(
        NewAssetsState(),
    )
    val state: State<NewAssetsState> = _state

    init {
        // Reads the string written by NewAssetsFragment.newInstance. Gson returns null for a null
        // string, so a missing argument and a parse failure both leave payload null.
        val payloadJson = savedStateHandle.get<String>(NewAssetsPayload.payloadKey)
        val payload: NewAssetsPayload? = try {
            Gson().fromJson(payloadJson, NewAssetsPayload::class.java)
        } catch (throwable: Throwable) {
            Logger.e(throwable, "Parse json error")
            null
        }

        // With no payload the state keeps its defaults and no load starts.
        payload?.let {
            _state.value = _state.value.copy(
                title = payload.newAssets.title,
                description = payload.newAssets.description,
                ctaTitle = payload.newAssets.buttonText,
                dismissTitle = resourceProvider.getString(R.string.new_assets_disable_notifications),
            )
            loadNewAssets(payload.newAssets)
        }
    }

    /**
     * Builds display models for the payload and maps each callback outcome onto the state.
     */
    private fun loadNewAssets(newAssetsItems: NewAssets) {
        getNewAssetsUseCase.subscribeSingle(
            CallbackWrapper { result ->
                when (result) {
                    // Cancelled is treated as the loading signal and sets isLoading to true; every
                    // other branch clears it.
                    CallbackResult.Cancelled -> {
                        _state.value = state.value.copy(isLoading = true)
                    }

                    is CallbackResult.Success -> {
                        // The untyped result is cast to the use case's own result type; any other
                        // type throws ClassCastException here.
                        val buildNewAssetModels = result.value as BuildNewAssetModels.BuildNewAssetModelsResult
                        // Each mapped item gets a new random id, so a reload yields items unequal
                        // to the old ones even with identical data.
                        val items = buildNewAssetModels.items.map { NewAssetItem.fromModel(it) }
                        _state.value = state.value.copy(
                            isLoading = false,
                            showRiskWarning = buildNewAssetModels.showRiskWarning,
                            riskWarningUrl = buildNewAssetModels.riskWarningUrl,
                            items = items,
                        )
                    }

                    is CallbackResult.Failure -> {
                        // Failure and Error are handled the same way: logged, loading cleared,
                        // list left as it was.
                        Logger.log(result.throwable)
                        _state.value = state.value.copy(
                            isLoading = false,
                        )
                    }

                    is CallbackResult.Error -> {
                        Logger.log(result.throwable)
                        _state.value = state.value.copy(
                            isLoading = false,
                        )
                    }
                }
            },
            BuildNewAssetModels.BuildNewAssetModelsParams(newAssetsItems),
            SchedulerTransformers.defaultTransformer(),
        )
    }

    /**
     * Closes with false whether the confirm call succeeds or fails, so the screen closes once the
     * request completes.
     */
    fun dismissNewAssets() {
        confirmNewAssets.subscribeSingle(
            object : DisposableSingleObserver<Response<Unit>>() {
                override fun onSuccess(t: Response<Unit>) {
                    _event.value = CloseNewAssets(false)
                }

                override fun onError(e: Throwable) {
                    _event.value = CloseNewAssets(false)
                }
            },
            Unit,
            SchedulerTransformers.defaultTransformer(),
        )
    }

    /**
     * Disposes each of the five injected use cases when the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        addFavoritePair.dispose()
        deleteFavoritePair.dispose()
        getNewAssetsUseCase.dispose()
        toggleNewAssetsNotification.dispose()
        confirmNewAssets.dispose()
    }

    /**
     * Same confirm call as dismissNewAssets, but closes with true; the flag is the only
     * difference.
     */
    fun acceptNewAssets() {
        confirmNewAssets.subscribeSingle(
            object : DisposableSingleObserver<Response<Unit>>() {
                override fun onSuccess(t: Response<Unit>) {
                    _event.value = CloseNewAssets(true)
                }

                override fun onError(e: Throwable) {
                    _event.value = CloseNewAssets(true)
                }
            },
            Unit,
            SchedulerTransformers.defaultTransformer(),
        )
    }

    /**
     * The text under the call to action turns the new-asset notifications off.
     */
    fun onDismissTitleClick() {
        toggleNotifications()
    }

    fun onItemSelected(item: NewAssetItem) {
        // Emits the pair string, not the code, as the trade target.
        _event.value = ShowTradeView(item.pair)
    }

    /**
     * Flips the flag on the list first, then sends a delete or an add depending on the flag the
     * clicked item had before the click.
     */
    fun toggleFavorite(item: NewAssetItem) {
        val isFavorite = item.isFavorite
        val pairName = item.pair

        // Both use cases are disposed before each toggle, whichever one the toggle then uses,
        // since either may hold an earlier request.
        addFavoritePair.dispose()
        deleteFavoritePair.dispose()

        // Keep the current state for rollback in case of failure
        val currentState = _state.value

        // Optimistically update UI (toggle immediately)
        _state.value = _state.value.copy(
            items = _state.value.items.map {
                // Matches by code rather than id; for example, two rows with code X both flip,
                // while the request below uses only the clicked item's pair.
                if (it.code == item.code) {
                    it.copy(isFavorite = !isFavorite)
                } else {
                    it
                }
            },
        )

        // A favorite (true) is removed; anything else is added.
        if (isFavorite) {
            // The delete goes through the GetPairWithUserData use case, with the pair name as its
            // only parameter.
            deleteFavoritePair.subscribeSingle(
                FavoriteDeleteObserver(currentState, this),
                GetPairWithUserData.Params(
                    pairName,
                ),
                SchedulerTransformers.defaultTransformer(),
            )
        } else {
            addFavoritePair.subscribeSingle(
                FavoriteAddObserver(currentState, this),
                AddFavoritePairUseCase.Params(pairName),
                SchedulerTransformers.defaultTransformer(),
            )
        }
    }

    /**
     * Always sends false, so this can only disable the notifications. On success the screen closes
     * with false; on failure an error text is set and the screen stays open.
     */
    fun toggleNotifications() {
        toggleNewAssetsNotification.subscribeSingle(
            CallbackWrapper { result ->
                when (result) {
                    is CallbackResult.Cancelled -> {
                        // No action needed
                    }

                    is CallbackResult.Success -> {
                        _event.value = CloseNewAssets(false)
                    }

                    is CallbackResult.Failure -> {
                        // Both failure kinds log and set the same generic error string; isLoading
                        // is left untouched.
                        Logger.log(result.throwable)
                        _state.value = state.value.copy(
                            error = resourceProvider.getString(R.string.oops_something_went_wrong),
                        )
                    }

                    is CallbackResult.Error -> {
                        Logger.log(result.throwable)
                        _state.value = state.value.copy(
                            error = resourceProvider.getString(R.string.oops_something_went_wrong),
                        )
                    }
                }
            },
            SetNotificationSettings.SetNotificationSettingsParams(false),
            SchedulerTransformers.defaultTransformer(),
        )
    }

    /**
     * Rolls back to the snapshot taken before the optimistic toggle. Restoring the whole snapshot
     * also discards any other state change made since it was taken.
     */
    private class FavoriteDeleteObserver(
        private val originalState: NewAssetsState,
        private val model: NewAssetsViewModel,
    ) : DisposableSingleObserver<Response<Unit>>() {

        override fun onSuccess(t: Response<Unit>) {
            // Retrofit delivers non-2xx responses through onSuccess, so an unsuccessful status
            // needs its own rollback check.
            if (!t.isSuccessful) {
                // rollback
                model._state.value = originalState
            }
        }

        override fun onError(e: Throwable) {
            Logger.e(e, "[app] favorite response failed to delete")

            // rollback
            model._state.value = originalState
        }
    }

    /**
     * Only errors roll back; any FavoritePair delivered to onSuccess is accepted and the
     * optimistic state is kept.
     */
    private class FavoriteAddObserver(
        private val originalState: NewAssetsState,
        private val model: NewAssetsViewModel,
    ) : DisposableSingleObserver<FavoritePair>() {

        /**
         * Empty because the optimistic update already shows the new favorite.
         */
        override fun onSuccess(t: FavoritePair) {
        }

        override fun onError(e: Throwable) {
            Logger.e(e, "[app] favorite response failed to add")
            model._state.value = originalState
        }
    }
}
