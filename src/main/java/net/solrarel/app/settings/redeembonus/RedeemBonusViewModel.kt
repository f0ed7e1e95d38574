/*
 * Drives the redeem-bonus screen: screen state lives in an LceState LiveData, and one-shot results
 * go out through a separate event stream. reloadBalance runs the balance use case, whose observer
 * sets loading at start and then fills subtitle, description, input visibility and action text
 * depending on whether the balance is above zero. Text edits pass through onBonusCodeChanged,
 * which stores the code and enables the action only at full length. redeem sends the stored code,
 * and its observer turns the response type into a success or error event. On any failure, either
 * observer replaces the state with an error and null data.
 */
package net.solrarel.app.settings.redeembonus

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.error.UseCaseError
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.common.SingleLiveEvent
import net.solrarel.app.R
import net.solrarel.commondomain.usecase.GetRedeemBonusBalance
import net.solrarel.commondomain.usecase.RedeemBonusBalanceUseCase
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.request.RedeemBonusBody
import net.solrarel.data.source.remote.api.ResponseType
import app.files.ScreenContext
import app.common.lce.LceState
import timber.log.Timber
import app.util.CurrencyFormatter
import net.solrarel.app.base.BaseViewModel
import java.math.BigDecimal

class RedeemBonusViewModel(
    private val getRedeemBonusBalanceModel: GetRedeemBonusBalance,
    private val createRedeemBonusModel: RedeemBonusBalanceUseCase,
    private val resourcesProvider: ScreenContext,
) : BaseViewModel() {

    val event: LiveData<RedeemBonusEvent>
        get() = _event

    private val _event = SingleLiveEvent<RedeemBonusEvent>()

    val state: LiveData<LceState<RedeemBonusState>>
        get() = _state

    private val _state = MutableLiveData<LceState<RedeemBonusState>>()

    /**
     * Input longer than this is rejected, and only a code of exactly this length enables the
     * action.
     */
    private val bonusCodeLength = 10

    init {
        // Starts not loading, with every boolean false and every string empty; nothing is fetched
        // here, so the screen has to call reloadBalance itself.
        _state.value = LceState(false, RedeemBonusState(false, "", "", "", false, "", false))
    }

    private fun fetchBalance() {
        getRedeemBonusBalanceModel.subscribeSingle(
            FetchBalanceObserver(),
            Unit,
            SchedulerTransformers.singleTransformer()
        )
    }

    fun redeem() {
        // Does nothing when the state has no data, as after an error; the code is sent as stored,
        // with no length check here.
        _state.value?.data?.let { currentData ->
            createRedeemBonusModel.subscribeSingle(
                CreateRedeemBonusObserver(),
                RedeemBonusBalanceUseCase.RedeemBonusParams(
                    body = RedeemBonusBody(
                        code = currentData.redeemBonusCode
                    )
                ),
                SchedulerTransformers.singleTransformer()
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        getRedeemBonusBalanceModel.dispose()
        createRedeemBonusModel.dispose()
    }

    fun onBonusCodeChanged(code: String) {
        // Example with length 10: 9 characters are stored with the action disabled, 10 characters
        // enable it, and 11 are ignored, leaving the state unchanged.
        if (code.length <= bonusCodeLength) {
            // This local only serves as the enable flag; the stored code is always the raw input.
            val redeemBonusCode = if (code.length == bonusCodeLength) code else ""
            val newState = _state.value?.data?.copy(
                redeemBonusCode = code,
                actionEnabled = redeemBonusCode.isNotEmpty()
            )
            // Also clears the loading flag and any previous error.
            _state.value = LceState(false, newState)
        }
    }

    fun reloadBalance() {
        fetchBalance()
    }

    inner class FetchBalanceObserver : DisposableSingleObserver<GetRedeemBonusBalance.Result>() {
        override fun onStart() {
            super.onStart()
            Timber.e("[app] redeemBonus onStart")
            // Keeps the current data and only switches the loading flag on.
            _state.value = LceState(true, _state.value?.data)
        }

        override fun onSuccess(response: GetRedeemBonusBalance.Result) {
            Timber.e("[app] redeemBonus onSuccess:$response")
            var newState: RedeemBonusState? = null
            val isBonusActive =
                response.balance?.balance?.compareTo(BigDecimal.ZERO) ?: 0 > 0

            if (isBonusActive) {
                val amount = CurrencyFormatter.formatCurrency(
                    response.balance?.balance,
                    response.currency?.currencySymbol,
                    response.currency?.decimals,
                    true,
                )
                // An active bonus hides the input, shows the formatted amount and expiration date
                // in the subtitle, and leaves the action enabled as a close button.
                newState = _state.value?.data?.let {
                    it.copy(
                        isActive = isBonusActive,
                        subtitle = String.format(
                            resourcesProvider.getString(R.string.redeem_bonus_active_subtitle),
                            amount,
                            response.expirationDate
                        ),
                        description = resourcesProvider.getString(R.string.redeem_bonus_active_description),
                        inputVisible = !isBonusActive,
                        actionText = resourcesProvider.getString(R.string.redeem_bonus_close),
                        actionEnabled = isBonusActive
                    )
                }
            } else {
                // With no active bonus, the input is shown and the action is disabled, even if a
                // full code was already typed.
                newState = _state.value?.data?.let {
                    it.copy(
                        isActive = isBonusActive,
                        subtitle = resourcesProvider.getString(R.string.redeem_bonus_subtitle),
                        description = resourcesProvider.getString(R.string.redeem_bonus_description),
                        inputVisible = !isBonusActive,
                        actionText = resourcesProvider.getString(R.string.redeem_bonus_action),
                        actionEnabled = isBonusActive
                    )
                }
            }

            // If the data was null before, newState stays null, so the screen keeps no data.
            _state.value = LceState(
                false, newState
            )
        }

        override fun onError(e: Throwable) {
            Timber.e("[app] redeemBonus onError:$e")
            // The data is dropped and an error with an empty message is set; later copy calls on
            // this null data also give null.
            _state.value = LceState(false, null, UseCaseError("", e, Unit))
        }
    }

    inner class CreateRedeemBonusObserver : DisposableSingleObserver<RedeemBonusBalanceUseCase.RedeemBonusResult>() {
        override fun onStart() {
            super.onStart()
            Timber.e("[app] redeemBonus onStart")
            _state.value = LceState(true, _state.value?.data)
        }

        override fun onSuccess(response: RedeemBonusBalanceUseCase.RedeemBonusResult) {
            Timber.e("[app] redeemBonus onSuccess:$response")
            // Re-enables the action whatever the outcome, so the user can retry or close.
            val newState = _state.value?.data?.copy(
                actionEnabled = true,
            )

            _state.value = LceState(false, newState)
            when (response.responseType) {
                ResponseType.SUCCESS -> {
                    val amount = CurrencyFormatter.formatCurrency(
                        response.balance?.balance,
                        response.currency?.currencySymbol,
                        response.currency?.decimals,
                        true,
                    )
                    // The event carries the returned balance, formatted with the response
                    // currency.
                    _event.postValue(
                        RedeemBonusSuccessEvent(amount)
                    )
                }

                ResponseType.BAD_REQUEST -> {
                    // A bad request with no error text posts no event; only the state is updated.
                    response.error?.let {
                        _event.postValue(RedeemBonusErrorEvent(it))
                    }
                }

                else -> _event.postValue(
                    RedeemBonusErrorEvent(
                        resourcesProvider.getString(R.string.oops_something_went_wrong)
                    )
                )
            }

            // Assigns the same not-loading state a second time.
            _state.value = LceState(false, newState)
        }

        override fun onError(e: Throwable) {
            Timber.e("[app] redeemBonus onError:$e")
            // Same handling as a balance failure: data becomes null and the error is set.
            _state.value = LceState(false, null, UseCaseError("", e, Unit))
        }
    }
}
