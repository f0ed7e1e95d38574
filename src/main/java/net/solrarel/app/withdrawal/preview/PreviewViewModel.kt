/*
 * Drives a crypto withdrawal confirmation screen held in Compose state. After initPayload stores
 * the request details, loadPreview asks a use case for amounts, currency and network, and its
 * observer turns the result into ordered preview sections. onPreviewConfirmed records analytics
 * and posts a navigation event. submitWithdrawal then sends the net amount from the last
 * successful preview, with the payload's address, tag and a two-factor code. Its observer toggles
 * the loading flag and places a success or error dialog in state, which resetState or clearDialog
 * remove, and both use cases are disposed in onCleared.
 */
package net.solrarel.app.withdrawal.preview

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LiveData
import app.analytics.AnalyticsEvent3.ConfirmCryptoWithdrawalAmountEvent
import app.analytics.AnalyticsEvent3.CryptoWithdrawalAuthenticatedEvent
import app.analytics.AnalyticsEvent3.CryptoWithdrawalSuccessfulEvent
import app.common.SingleLiveEvent
import app.files.ScreenContext
import app.util.CurrencyFormatter
import net.solrarel.app.base.BaseViewModel
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import timber.log.Timber
import net.solrarel.app.R
import net.solrarel.app.withdrawal.preview.PreviewConstants.ACCESS_ID_ADDRESS_OPTIONAL_VALUE_LABEL
import net.solrarel.app.withdrawal.preview.PreviewConstants.ACCESS_ID_ADDRESS_VALUE_LABEL
import net.solrarel.app.withdrawal.preview.PreviewConstants.ACCESS_ID_ASSET_ICON_VALUE_IMAGE
import net.solrarel.app.withdrawal.preview.PreviewConstants.ACCESS_ID_ASSET_NAME_VALUE_LABEL
import net.solrarel.app.withdrawal.preview.PreviewConstants.ACCESS_ID_FEE_VALUE_LABEL
import net.solrarel.app.withdrawal.preview.PreviewConstants.ACCESS_ID_RECEIVE_VALUE_LABEL
import net.solrarel.app.withdrawal.preview.PreviewConstants.ACCESS_ID_TAG_VALUE_LABEL
import net.solrarel.app.withdrawal.preview.PreviewConstants.ACCESS_ID_TOTAL_VALUE_LABEL
import net.solrarel.appdomain.useCase.WithdrawalCryptoAmountWithNetwork
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.common.analytics.AuthenticationMethod
import net.solrarel.common.preview.models.PreviewModels
import net.solrarel.common.preview.models.PreviewRowAssetAmountItem
import net.solrarel.common.preview.models.PreviewRowAssetItem
import net.solrarel.common.preview.models.PreviewRowBeneficiaryItem
import net.solrarel.common.preview.models.PreviewRowCryptoAddressItem
import net.solrarel.common.preview.models.PreviewRowNameValueItem
import net.solrarel.common.preview.models.PreviewSectionItem
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.LogoSize
import net.solrarel.data.useCase.api.WithdrawCryptoUseCase
import net.solrarel.data.useCase.api.WithdrawCryptoUseCase.WithdrawCryptoResult
import java.math.BigDecimal

class PreviewViewModel(
    private val resourceProvider: ScreenContext,
    private val createWithdrawalCrypto: WithdrawCryptoUseCase,
    private val getPreviewModel: WithdrawalCryptoAmountWithNetwork,
    private val analytics: AnalyticsTracker,
) : BaseViewModel() {

    /**
     * Must be set through initPayload before loadPreview, onPreviewConfirmed or submitWithdrawal
     * run, because each reads it and an unset lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var payload: PreviewPayload

    /**
     * Every update below uses copy on the current value, so fields an update does not name, such
     * as viewItems during a withdrawal, keep their earlier values.
     */
    private val _state = mutableStateOf(PreviewState())
    val state: State<PreviewState> = _state

    /**
     * Kept private and exposed only as read-only LiveData through event, so only this class posts
     * navigation events.
     */
    private val _event: SingleLiveEvent<PreviewNavigationEvent> =
        SingleLiveEvent()
    val event: LiveData<PreviewNavigationEvent> get() = _event

    // Amounts from the last loaded preview; the net amount is what gets submitted.
    private var netAmount: BigDecimal = BigDecimal.ZERO
    /**
     * Kept apart from netAmount because it is reported only in the success analytics event, not
     * sent with the withdrawal request.
     */
    private var fee: BigDecimal = BigDecimal.ZERO

    /**
     * Builds the list the screen renders, in fixed order: an amount section (asset, gross amount,
     * network, fee), then a total section with the net amount, then an optional beneficiary
     * section, then the destination section last. All labels come from resourceProvider, so text
     * follows the current locale resources.
     */
    private fun buildPreviewSections(
        currency: Currency,
        grossAmount: BigDecimal,
        netAmount: BigDecimal,
        fee: BigDecimal,
        network: String?,
    ): SnapshotStateList<PreviewModels> {
        // One decimal count from the currency is passed to all three formatted amounts, so gross,
        // fee and net show the same precision.
        val decimals = currency.decimals
        return mutableStateListOf<PreviewModels>(
            PreviewSectionItem(
                title = resourceProvider.getString(R.string.crypto_withdraw_preview_amount_title),
                rows = listOf(
                    PreviewRowAssetItem(
                        name = resourceProvider.getString(R.string.crypto_withdraw_preview_amount_asset),
                        currency = currency.code.uppercase(),
                        logo = currency.getLogo(LogoSize.LARGE),
                        currencyAccessId = ACCESS_ID_ASSET_NAME_VALUE_LABEL,
                        logoAccessId = ACCESS_ID_ASSET_ICON_VALUE_IMAGE,
                    ),
                    PreviewRowAssetAmountItem(
                        name = resourceProvider.getString(R.string.crypto_withdraw_preview_amount_amount),
                        amount = CurrencyFormatter.formatCurrency(
                            amount = grossAmount,
                            currencyCode = currency.currencySymbol,
                            explicitDecimalCount = decimals,
                            showSymbol = true,
                        ),
                        amountAccessId = ACCESS_ID_TOTAL_VALUE_LABEL,
                    ),
                    PreviewRowNameValueItem(
                        name = resourceProvider.getString(R.string.crypto_withdraw_preview_network),
                        value = network.orEmpty(),
                        isVisible = network != null,
                    ),
                    PreviewRowAssetAmountItem(
                        name = resourceProvider.getString(R.string.crypto_withdraw_preview_amount_fee),
                        amount = CurrencyFormatter.formatCurrency(
                            amount = fee,
                            currencyCode = currency.currencySymbol,
                            explicitDecimalCount = decimals,
                            showSymbol = true,
                        ),
                        amountAccessId = ACCESS_ID_FEE_VALUE_LABEL,
                    ),
                ),
            ),
            PreviewSectionItem(
                title = resourceProvider.getString(R.string.crypto_withdraw_preview_total_title),
                rows = listOf(
                    PreviewRowAssetAmountItem(
                        name = resourceProvider.getString(R.string.crypto_withdraw_preview_total_receives),
                        amount = CurrencyFormatter.formatCurrency(
                            amount = netAmount,
                            currencyCode = currency.currencySymbol,
                            explicitDecimalCount = decimals,
                            showSymbol = true,
                        ),
                        amountAccessId = ACCESS_ID_RECEIVE_VALUE_LABEL,
                    ),
                ),
            ),
        ).also {
            // Only added when the payload carries beneficiary preview data; appending here puts it
            // after the total section and before the destination section added next.
            payload.beneficiaryPreviewData?.let { previewData ->
                it += PreviewSectionItem(
                    title = resourceProvider.getString(R.string.crypto_withdraw_preview_beneficiary_title),
                    rows = listOf(
                        PreviewRowBeneficiaryItem(
                            destinationType = previewData.destinationType,
                            exchange = previewData.exchange,
                            walletType = previewData.walletType,
                        ),
                    ),
                )
            }
        }.apply {
            // Added unconditionally after the optional beneficiary section, so the destination is
            // always the final section whether or not a beneficiary is shown.
            this += PreviewSectionItem(
                title = resourceProvider.getString(R.string.crypto_withdraw_preview_destination_title),
                rows = listOf(
                    PreviewRowCryptoAddressItem(
                        address = payload.address,
                        addressLabel = payload.addressLabel,
                        tagName = payload.destinationTagName,
                        tagValue = payload.destinationTagValue,
                        addressAccessId = ACCESS_ID_ADDRESS_VALUE_LABEL,
                        addressLabelAccessId = ACCESS_ID_ADDRESS_OPTIONAL_VALUE_LABEL,
                        tagValueAccessId = ACCESS_ID_TAG_VALUE_LABEL,
                    ),
                ),
            )
        }
    }

    /**
     * Reports the amount the user chose, taken from the payload, and whether it was a predefined
     * amount, before signalling the screen to move on.
     */
    fun onPreviewConfirmed() {
        analytics.identifyUser(
            ConfirmCryptoWithdrawalAmountEvent.create(
                currencyCode = payload.baseCurrency,
                cryptoAmount = payload.baseAmount,
                recommendedAmount = payload.isPredefinedAmount,
            ),
        )

        // postValue delivers the event on the main thread even if this is called from another
        // thread.
        _event.postValue(PreviewInitialState.INSTANCE)
    }

    fun loadPreview() {
        // Parameters come entirely from the payload; the result, or any failure, arrives on a new
        // PreviewModelObserver, which fills the sections or shows an error dialog.
        getPreviewModel.subscribeSingle(
            PreviewModelObserver(),
            params = WithdrawalCryptoAmountWithNetwork.Params(
                amount = payload.baseAmount,
                isPredefinedAmount = payload.isPredefinedAmount,
                currencyCode = payload.baseCurrency,
                chainCurrency = payload.chainCurrency,
            ),
            transformers = SchedulerTransformers.singleTransformer(),
        )
    }

    fun initPayload(payload: PreviewPayload) {
        this.payload = payload
    }

    inner class PreviewModelObserver : DisposableSingleObserver<WithdrawalCryptoAmountWithNetwork.Result>() {
        /**
         * Stores the net amount and fee first so a later submitWithdrawal sends the amounts the
         * user was shown, then rebuilds the preview list from the same result.
         */
        override fun onSuccess(result: WithdrawalCryptoAmountWithNetwork.Result) {
            netAmount = result.amount.netAmount
            fee = result.amount.feeAmount

            val previewSections = buildPreviewSections(
                currency = result.currency,
                grossAmount = result.amount.grossAmount,
                netAmount = result.amount.netAmount,
                fee = result.amount.feeAmount,
                network = result.network,
            )
            // Only viewItems is replaced; the loading flag and any dialog keep their previous
            // values.
            _state.value = state.value.copy(viewItems = previewSections)
        }

        /**
         * A failed preview leaves viewItems as they were and shows a generic error dialog with no
         * custom description.
         */
        override fun onError(t: Throwable) {
            Timber.e(t)
            _state.value = state.value.copy(
                isLoading = false,
                responseDialog = WithdrawErrorDialog(resourceProvider = resourceProvider),
            )
        }
    }

    /**
     * Removes the current dialog while keeping items and the loading flag; clearDialog below makes
     * the same change.
     */
    fun resetState() {
        _state.value = state.value.copy(responseDialog = null)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the preview and withdrawal subscriptions so a late result cannot write state
        // after the ViewModel is cleared.
        getPreviewModel.dispose()
        createWithdrawalCrypto.dispose()
    }

    fun clearDialog() {
        _state.value = state.value.copy(responseDialog = null)
    }

    /**
     * Records the two-factor authentication step in analytics before the request is built and
     * sent.
     */
    fun submitWithdrawal(authCode: String) {
        analytics.identifyUser(
            CryptoWithdrawalAuthenticatedEvent.create(
                authenticationType = AuthenticationMethod.TWO_FA,
            ),
        )

        // toPlainString avoids scientific notation; for example 0.0000001 becomes "0.0000001"
        // instead of "1E-7". Before any preview succeeds, netAmount is still ZERO and this string
        // is "0".
        val amount: String = netAmount.toPlainString()
        val params = WithdrawCryptoUseCase.WithdrawCryptoParams(
            address = payload.address,
            amount = amount,
            beneficiaryInfoData = payload.beneficiaryInfo,
            chainCurrency = payload.chainCurrency,
            currencyCode = payload.baseCurrency,
            destinationTag = payload.destinationTagValue,
            label = payload.addressLabel,
            twoFaCode = authCode,
        )

        // Each call subscribes a new CreateWithdrawalObserver, which sets loading on start and
        // replaces it with a dialog when the result or error arrives.
        createWithdrawalCrypto.subscribeSingle(
            CreateWithdrawalObserver(),
            params,
            transformers = SchedulerTransformers.singleTransformer(),
        )
    }

    inner class CreateWithdrawalObserver : DisposableSingleObserver<WithdrawCryptoResult>() {

        /**
         * RxJava calls onStart once the subscription is made and before any result, so the loading
         * flag is raised while the request is in flight.
         */
        override fun onStart() {
            _state.value = state.value.copy(isLoading = true)
        }

        override fun onSuccess(response: WithdrawCryptoResult) {
            handleResponse(response)
        }

        private fun handleResponse(response: WithdrawCryptoResult) {
            when {
                // A successful response with data records the server-reported amount, with the fee
                // from the last preview, and shows a success dialog.
                response.isSuccessful -> {
                    response.data?.let { data ->
                        analytics.identifyUser(
                            CryptoWithdrawalSuccessfulEvent.create(
                                currencyCode = payload.baseCurrency,
                                cryptoAmount = data.amount,
                                withdrawalFee = fee,
                            ),
                        )

                        _state.value = state.value.copy(
                            isLoading = false,
                            responseDialog = WithdrawSuccessDialog(
                                resourceProvider = resourceProvider,
                                title = if (data.sentEmail) {
                                    resourceProvider.getString(R.string.crypto_withdraw_success_email_title)
                                } else {
                                    resourceProvider.getString(R.string.crypto_withdraw_success_title)
                                },
                                description = if (data.sentEmail) {
                                    resourceProvider.getString(R.string.crypto_withdraw_success_email_message)
                                } else {
                                    null
                                },
                            ),
                        )
                    } ?: run {
                        // A successful response without data only stops loading, so no dialog
                        // appears.
                        _state.value = state.value.copy(isLoading = false)
                    }
                }

                !response.isSuccessful -> {
                    // A failure without an error message falls back to the generic error dialog;
                    // with one, that message becomes the dialog's description.
                    if (response.error == null) {
                        _state.value = state.value.copy(
                            isLoading = false,
                            responseDialog = WithdrawErrorDialog(resourceProvider = resourceProvider),
                        )
                    } else {
                        _state.value = state.value.copy(
                            isLoading = false,
                            responseDialog = WithdrawErrorDialog(
                                resourceProvider = resourceProvider,
                                description = response.error,
                            ),
                        )
                    }
                }
            }
        }

        /**
         * Transport or processing failures end loading and show the generic error dialog, the same
         * as an unsuccessful response that carries no error message.
         */
        override fun onError(e: Throwable) {
            Timber.e(e)
            _state.value = state.value.copy(
                isLoading = false,
                responseDialog = WithdrawErrorDialog(resourceProvider = resourceProvider),
            )
        }
    }
}
