/*
 * Drives the crypto deposit screen from a JSON payload in the saved state. init parses the
 * payload, seeds the Compose state with the currency and source, and starts a wallet load.
 * WalletObserver writes the loaded address, tags, warnings and network list back into the single
 * state object. One-off requests (show or hide the QR and network sheets, leave the screen, open a
 * link) go out through a SingleLiveEvent. Picking another network reloads the wallet for it, and
 * onCleared disposes the use case so that a pending load stops.
 */
package net.solrarel.common.deposit.crypto

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.common.SingleLiveEvent
import app.eventbus.AppWebViewEventBus
import app.feature.chain.ChainNetworkItem
import app.feature.chain.CopyTarget
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import javax.inject.Inject
import logging.Timber2
import net.solrarel.commondomain.model.DepositCryptoGuard
import net.solrarel.commondomain.usecase.GetWalletNetworksUseCase
import net.solrarel.data.SchedulerTransformers

/**
 * Loads the wallet of the currency in the payload (and the networks it can be deposited on) and
 * drives the deposit crypto screen: QR sheet, network sheet and error dialog.
 */
@HiltViewModel
class DepositCryptoViewModel @Inject constructor(
    private val getWalletNetworks: GetWalletNetworksUseCase,
    val appWebViewEventBus: AppWebViewEventBus,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), DefaultLifecycleObserver {

    private val state = mutableStateOf(DepositCryptoState())
    private val event = SingleLiveEvent<DepositCryptoEvent>()

    init {
        // Malformed JSON is logged and treated as no payload. With no payload the state keeps its
        // defaults and no wallet load starts.
        val payload = try {
            Gson().fromJson(
                savedStateHandle.get<String>(DepositCryptoPayload.payloadKey),
                DepositCryptoPayload::class.java,
            )
        } catch (err: Throwable) {
            Timber2.d(err, "Parse json error")
            null
        }
        if (payload != null) {
            state.value = state.value.copy(
                routeScreenSource = payload.routeScreenSource,
                currencyCode = payload.currencyCode,
                title = payload.currencyCode,
            )
            // No network is passed here; WalletObserver takes the chosen network from the result's
            // walletNetwork.
            loadWallet(null)
        }
    }

    fun getState(): State<DepositCryptoState> = state

    fun getEvent(): LiveData<DepositCryptoEvent> = event

    private fun loadWallet(network: String?) {
        // isLoading stays true until WalletObserver's onSuccess or onError clears it.
        state.value = state.value.copy(isLoading = true)
        // The currency code is read from the state, so it must be set before the first load, as
        // init does.
        getWalletNetworks.subscribeSingle(
            WalletObserver(),
            GetWalletNetworksUseCase.WalletNetworksParams(state.value.currencyCode, network),
            SchedulerTransformers.singleSchedulers(),
        )
    }

    fun showQrCode(target: CopyTarget, value: String, name: String) {
        state.value = state.value.copy(
            qrCodeValue = value,
            qrCodeTitle = if (target == CopyTarget.WALLET) state.value.addressTitle else name,
            qrCodeDescription = value,
        )
        event.value = SetQrCodeVisibleDialog(true)
    }

    fun onQrCodeSheetDismissed() {
        event.value = SetQrCodeVisibleDialog(false)
    }

    fun onNetworkSelectorClick() {
        event.value = SetSelectNetworkVisibleDialog(true)
    }

    fun hideNetworkSelector() {
        event.value = SetSelectNetworkVisibleDialog(false)
    }

    fun onSelectNetworkSheetDismissed() {
        hideNetworkSelector()
    }

    fun onNetworkSelect(network: String) {
        hideNetworkSelector()
        // Picking the network that is already selected only closes the sheet and does not reload.
        if (network != state.value.selectedChainNetwork) {
            loadWallet(network)
        }
    }

    fun navigateBack() {
        event.value = ShowCryptoTierStatus.INSTANCE
    }

    fun dismissGuard() {
        state.value = state.value.copy(onInitializeGuard = DepositCryptoGuard.None)
    }

    fun onErrorDialogDismiss() {
        state.value = state.value.copy(responseDialog = null)
    }

    fun onErrorDialogConfirm() {
        // The dialog is read before the clear below, because after that the state no longer holds
        // it.
        val dialog = state.value.responseDialog
        state.value = state.value.copy(responseDialog = null)
        // Only a DisabledFeatureDialog with an actionLink opens a link; any other dialog, or none
        // at all, closes the screen.
        val link = (dialog as? DisabledFeatureDialog)?.actionLink
        event.value = if (link != null) ShowDisabledFeatureLink(dialog.title, link) else CloseScreen()
    }

    override fun onCleared() {
        super.onCleared()
        getWalletNetworks.dispose()
    }

    private inner class WalletObserver : DisposableSingleObserver<GetWalletNetworksUseCase.WalletNetworksResult>() {
        override fun onSuccess(result: GetWalletNetworksUseCase.WalletNetworksResult) {
            val wallet = result.wallet
            // With no walletNetwork, the selection falls back to an empty name.
            val selected = result.walletNetwork?.name.orEmpty()
            state.value = state.value.copy(
                isLoading = false,
                showContent = wallet != null,
                addressValue = wallet?.address.orEmpty(),
                walletTags = wallet?.tags.orEmpty(),
                gasLimitWarning = wallet?.gasLimit.orEmpty(),
                networkConfirmations = wallet?.minConfirmations.orEmpty(),
                qrCodeValue = wallet?.address.orEmpty(),
                isMultiNetworkSupport = result.isMultiNetworkSupport,
                selectedChainNetwork = selected,
                networkItems = result.walletNetworks.map { ChainNetworkItem.create(it.name, it.name == selected) },
            )
        }

        override fun onError(e: Throwable) {
            Timber2.d(e, "Load wallet error")
            // A failed load hides the content but keeps the earlier wallet fields in the state.
            state.value = state.value.copy(isLoading = false, showContent = false)
        }
    }
}
