/*
 * Builds the crypto deposit screen in Compose, driven by a DepositCryptoViewModel that exposes its
 * state as a Compose State and sends one-off events. DepositCryptoScreen reads that state and
 * turns view model events into navigation or sheet visibility. It also sends the user home when
 * the web view event bus reports a finished verification or a closed web view. The body, bottom
 * bar and two bottom sheets all draw from the same DepositCryptoState. The user's taps go back to
 * the view model, which decides through events when the QR and network sheets open or close. The
 * two small classes at the end read the current state through a State holder when they are
 * invoked.
 */
package net.solrarel.common.deposit.crypto

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.eventbus.EventBusAction
import app.navigation2.Route
import net.solrarel.app.R
import net.solrarel.common.deposit.crypto.components.WalletAddressWarningText
import net.solrarel.common.extensions.ObserveLifecycle
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.toStringResource
import net.solrarel.common.extensions.withTestTag
import net.solrarel.common.ui.components.bottomsheet.BottomSheet
import net.solrarel.common.ui.components.dialog.GenericResponseDialog
import net.solrarel.common.ui.components.layout.AppContentWithBottomLayout
import net.solrarel.common.ui.components.layout.BaseScaffoldLayout
import net.solrarel.common.ui.components.text.AppTextClickable
import net.solrarel.common.ui.components.topbar.AppTopBarMain
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.linkSmall
import net.solrarel.data.source.remote.api.RestApiParams
import app.util.CookieHelper as BrowserUtils
import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import app.util.CookieHelper
import app.util.ShareHelper
import net.solrarel.common.deposit.crypto.components.WalletAddressLayout
import net.solrarel.common.deposit.crypto.components.WalletQrCodeLayout
import net.solrarel.common.deposit.crypto.components.WalletSelectNetworkLayout
import net.solrarel.common.deposit.crypto.components.walletAddressWarningText
import net.solrarel.common.ui.components.banner.BannerMedium
import net.solrarel.common.ui.components.banner.BannerStyle
import net.solrarel.common.ui.components.button.AppButton
import net.solrarel.common.ui.components.button.FilledButtonStyles

/**
 * Thin entry point that passes the caller's view model straight to DepositCryptoScreen, so the
 * default viewModel() factory there is never used on this path.
 */
@Composable
fun DepositCryptoFragmentScreen(
    navController: DepositCryptoView,
    viewModel: DepositCryptoViewModel,
) {
    DepositCryptoScreen(navController = navController, viewModel = viewModel)
}

/**
 * Wires the view model's events and the event bus once, then lays out the scaffold with the
 * content, share bar, response dialog and the QR and network sheets. All of them read the one
 * state value.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DepositCryptoScreen(
    navController: DepositCryptoView,
    viewModel: DepositCryptoViewModel = viewModel(),
) {
    ObserveLifecycle(viewModel, LocalLifecycleOwner.current.lifecycle)
    val lifecycleOwner = LocalLifecycleOwner.current
    val viewContext = LocalContext.current
    // Delegating through getValue makes each read of state subscribe this composition, so any new
    // DepositCryptoState from the view model recomposes the screen.
    val state by (viewModel.getState())
    // The copied flag uses plain remember, so it resets on recreation. The two sheet flags below
    // use rememberSaveable, so an open sheet stays open after a configuration change.
    val showCopiedMessage = remember { mutableStateOf(false) }
    val showQrCodeBottomSheet = rememberSaveable { mutableStateOf(false) }
    // The confirmValueChange lambda returns false for every target value, so this sheet state
    // turns down each change it is asked to confirm. The network sheet state below has no such
    // callback.
    val qrCodeBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true) {
        false
    }
    val showSelectNetworkBottomSheet = rememberSaveable { mutableStateOf(false) }
    val selectNetworkSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Keyed on Unit, the effect runs once each time the screen enters composition, so both
    // subscriptions are registered once rather than on every recomposition.
    LaunchedEffect(Unit) {
        // Each event maps to a single action. Three of them navigate or close through the
        // DepositCryptoView, and the other two only flip the sheet flags that BottomSheet reads.
        viewModel.getEvent().observe(lifecycleOwner) { event ->
            when (event) {
                is ShowCryptoTierStatus -> {
                    navController.navigateBack()
                }
                is ShowDisabledFeatureLink -> {
                    navController.showNetwork(event.title, event.url)
                }
                is CloseScreen -> {
                    navController.dismissDialog(event.returnToHome)
                }
                is SetQrCodeVisibleDialog -> {
                    // The view model owns sheet visibility: the screen never sets these flags from
                    // a tap, only from SetQrCodeVisibleDialog or SetSelectNetworkVisibleDialog
                    // events.
                    showQrCodeBottomSheet.value = event.isVisible
                }
                is SetSelectNetworkVisibleDialog -> {
                    showSelectNetworkBottomSheet.value = event.isVisible
                }
            }
        }
        // Both VERIFICATION_END and CLOSE_WEB_VIEW lead to the home route. Every other action is
        // ignored.
        viewModel.appWebViewEventBus.subscribe { model ->
            when (model.action) {
                EventBusAction.VERIFICATION_END,
                EventBusAction.CLOSE_WEB_VIEW,
                -> {
                    navController.navigate(Route.HomeScreen.resolveRoute())
                }
                else -> {}
            }
        }
    }

    val isCopiedMessageVisible = showCopiedMessage.value

    // Resolved during composition so the snackbar gets a plain String rather than a resource id.
    val copiedMessage = R.string.copied_message.toStringResource()

    // Keyed on the flag holder, which remember keeps the same across recompositions. The reset
    // lambda therefore keeps one identity, and BaseScaffoldLayout receives the same callback each
    // time.
    val handleCopiedMessageReset = remember(showCopiedMessage) {
        {
            showCopiedMessage.value = false
        }
    }

    // The snackbar shows while the copied flag is true. Its dismissal sets the flag back to false,
    // so the next copy tap turns it on again and the message reappears.
    BaseScaffoldLayout(
        showSnackBar = isCopiedMessageVisible,
        snackBarMessage = copiedMessage,
        onSnackBarDismissed = handleCopiedMessageReset,
        topBar = {
            AppTopBarMain(
                titleText = state.title,
                navigationIcon = R.drawable.ic_x,
                onNavigationClick = { navController.dismissDialog(false) },
            )
        },
        content = {
            AppContentWithBottomLayout(
                content = {
                    DepositCryptoContent(
                        state = state,
                        context = viewContext,
                        onCopied = { showCopiedMessage.value = true },
                        onNetworkClick = { viewModel.onNetworkSelectorClick() },
                        viewModel = viewModel,
                        addressWarning = {
                            Spacer(Modifier.height(Dimens.DimensSpacing.itemSpacing))
                            WalletAddressWarningText(
                                state.additionalWarning,
                                "additional_deposit_warning_label",
                                state.isLoading,
                                12.sp,
                                AppTheme.colors.content.text.warning.primary,
                            )
                        },
                        bech32AddressLink = {
                            Spacer(Modifier.height(Dimens.DimensSpacing.itemSpacing))
                            AppTextClickable(
                                modifier = Modifier.withTestTag("generate_bech32_address_label"),
                                text = state.bech32AddressLabel,
                                style = AppTheme.typography.linkSmall,
                                onClick = {
                                    // Opens the web deposit page where a Bech32 address can be generated
                                    BrowserUtils.openCustomTab(
                                        viewContext,
                                        RestApiParams.getBaseUrl() + "/account/deposit/bitcoin/?mobile=true",
                                    )
                                },
                            )
                        },
                    )
                },
                bottomContent = {
                    DepositCryptoBottomBar(
                        state = state,
                        context = viewContext,
                        navController = navController,
                    )
                },
            )
            GenericResponseDialog(
                show = state.responseDialog != null,
                genericResponseData = state.responseDialog,
                onCloseClick = { viewModel.onErrorDialogDismiss() },
                onActionClick = { viewModel.onErrorDialogConfirm() },
            )
            BottomSheet(
                showQrCodeBottomSheet,
                qrCodeBottomSheetState,
                sheetContent = {
                    DepositQrCodeSheetContent(
                        state = state,
                        viewModel = viewModel,
                        context = viewContext,
                    )
                },
                onDismiss = { viewModel.onQrCodeSheetDismissed() },
            )
            BottomSheet(
                showSelectNetworkBottomSheet,
                selectNetworkSheetState,
                sheetContent = {
                    SelectNetworkSheetContent(
                        state = state,
                        viewModel = viewModel,
                    )
                },
                onDismiss = { viewModel.onSelectNetworkSheetDismissed() },
            )
        },
    )
}

/** The current value of the screen state, for the content classes that hold the State. */
fun getState(state: State<DepositCryptoState>): DepositCryptoState = state.value

/**
 * The body of the deposit crypto screen: network choice, the wallet address (and each memo/tag)
 * with copy and QR actions, the address warning, the Bech32 link, the tier level one banner and
 * the confirmations banner. The QR actions go through the view model, which opens the QR sheet.
 */
@Composable
fun DepositCryptoContent(
    state: DepositCryptoState,
    context: Context,
    onCopied: () -> Unit,
    onNetworkClick: () -> Unit,
    addressWarning: @Composable () -> Unit,
    bech32AddressLink: @Composable () -> Unit,
    viewModel: DepositCryptoViewModel,
) {
    // stateHolder is the State object itself, not the snapshot in state. The helper classes below
    // take it and read its value when they compose.
    val stateHolder = viewModel.getState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.DimensSpacing.spacing16),
    ) {
        Spacer(modifier = Modifier.height(Dimens.DimensSpacing.spacing16))
        // The network picker appears only for currencies with multi-network support. Its warning
        // text is formatted with both the currency code and the selected network name.
        WalletSelectNetworkLayout(
            isVisible = state.isMultiNetworkSupport,
            isLoading = state.isLoading,
            selectedChainNetworkName = state.selectedChainNetwork,
            warningText = stringResource(R.string.wallet_deposit_network_warning, state.currencyCode, state.selectedChainNetwork),
            onShowSelectNetwork = onNetworkClick,
        )
        // An empty addressTitle falls back to the formatted resource: with addressTitle "" and
        // currencyCode "BTC", the title is wallet_deposit_address_title formatted with "BTC". The
        // warning slot is passed only when additionalWarning is non-empty; otherwise bottomView is
        // null.
        WalletAddressLayout(
            title = state.addressTitle.ifEmpty { stringResource(R.string.wallet_deposit_address_title, state.currencyCode) },
            value = state.addressValue,
            titleAccessId = "address_title_label",
            valueAccessId = "address_value_label",
            qrAddressAccessId = "address_qr_button",
            qrCopyAddressAccessId = "address_copy_button",
            isLoading = state.isLoading,
            bottomView = if (state.additionalWarning.isNotEmpty()) addressWarning else null,
            onCopyClick = onCopied,
            onQrCodeClick = WalletCopyAction(viewModel, stateHolder),
        )
        // Each memo / destination tag is a second value to send with the deposit.
        state.walletTags.forEach { tag ->
            WalletAddressLayout(
                title = tag.name,
                value = tag.value,
                titleAccessId = "tag_title_label",
                valueAccessId = "tag_value_label",
                qrAddressAccessId = "tag_qr_button",
                qrCopyAddressAccessId = "tag_copy_button",
                isLoading = state.isLoading,
                hasTopPadding = true,
                bottomView = { AdditionalWarningContent(tag, stateHolder)() },
                onCopyClick = onCopied,
                onQrCodeClick = MemoCopyAction(viewModel, tag),
            )
        }
        // The Bech32 link slot is composed only when the state carries a non-empty label for it.
        if (state.bech32AddressLabel.isNotEmpty()) {
            bech32AddressLink()
        }
        Spacer(modifier = Modifier.height(Dimens.DimensSpacing.spacing16))
        // The information banner for tier level one shows when showTierLevelOneInfo is true. Its
        // body comes from TierInfoBannerContent built on the State holder, then invoked with the
        // banner's style.
        BannerMedium(
            isVisible = state.showTierLevelOneInfo,
            type = BannerStyle.INSTANCE.information(currentComposer, 0),
            title = stringResource(R.string.wallet_deposit_tier_banner_title),
        ) { style ->
            TierInfoBannerContent(stateHolder, viewModel)(style)
        }
        Spacer(modifier = Modifier.height(Dimens.DimensSpacing.spacing16))
        // The warning banner, titled with the currency code, shows when isWarningVisible is true.
        // Its body comes from ConfirmationsBannerContent, invoked with the banner's style.
        BannerMedium(
            isVisible = state.isWarningVisible,
            type = BannerStyle.INSTANCE.warning(currentComposer, 0),
            title = stringResource(R.string.wallet_deposit_warning_title, state.currencyCode),
        ) { style ->
            ConfirmationsBannerContent(stateHolder)(style)
        }
        Spacer(modifier = Modifier.height(Dimens.DimensSpacing.spacing16))
    }
}

/**
 * Shares the wallet address through the system share sheet; disabled until an address is loaded.
 */
@Composable
fun DepositCryptoBottomBar(
    state: DepositCryptoState,
    context: Context,
    navController: DepositCryptoView,
) {
    // The same address title as the content, used here as the title argument to
    // ShareHelper.shareText.
    val title = stringResource(R.string.wallet_deposit_address_title, state.currencyCode)
    // Enabled only when loading is done and an address exists. With isLoading false but
    // addressValue "", the button stays disabled, so an empty address is never shared.
    AppButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.DimensSpacing.spacing16)
            .withTestTag("share_address_button"),
        text = stringResource(R.string.wallet_deposit_qr_code_dialog_action_share),
        isEnabled = !state.isLoading && state.addressValue.isNotEmpty(),
        style = FilledButtonStyles.primary(),
        onClick = { ShareHelper.shareText(context, title, state.addressValue) },
    )
}

/** The QR code sheet of the address or tag the user tapped; share sends the same value as text. */
@Composable
fun DepositQrCodeSheetContent(
    state: DepositCryptoState,
    viewModel: DepositCryptoViewModel,
    context: Context,
) {
    // Shows whichever value the view model last put in qrCodeValue, either the address or a tag.
    // The close button calls the same onQrCodeSheetDismissed as the sheet's own onDismiss.
    WalletQrCodeLayout(
        title = state.qrCodeTitle,
        description = state.qrCodeDescription,
        qrCodeData = state.qrCodeValue,
        onActionClick = { ShareHelper.shareText(context, state.qrCodeTitle, state.qrCodeValue) },
        onCloseClick = { viewModel.onQrCodeSheetDismissed() },
    )
}

/** The list of networks the currency can be deposited on. */
@Composable
fun SelectNetworkSheetContent(
    state: DepositCryptoState,
    viewModel: DepositCryptoViewModel,
) {
    // NetworkSheetContent is built from the view model's State holder rather than the state
    // snapshot, and its content() composes the list.
    NetworkSheetContent(viewModel.getState(), viewModel).content()
}

/** The additional deposit warning (gas limit) under the address, shown when there is one. */
class AdditionalDepositWarningContent(
    private val state: State<DepositCryptoState>,
) {
    /**
     * getState is called on each read, so both the text and its visibility come from the State
     * value current at that composition.
     */
    @Composable
    operator fun invoke() {
        walletAddressWarningText(
            name = getState(state).additionalWarning,
            testTagName = "additional_deposit_warning_label",
            visible = getState(state).showAdditionalWarning,
        )
    }
}

/** The link to the web page where a Bech32 (native SegWit) address can be generated. */
class GenerateBech32AddressContent(
    private val state: State<DepositCryptoState>,
    private val context: Context,
) {
    /**
     * The link opens a custom tab at the API base URL plus the bitcoin deposit path, with
     * mobile=true in the query.
     */
    @Composable
    operator fun invoke() {
        AppTextClickable(
            modifier = Modifier.withTestTag("generate_bech32_address_label"),
            text = getState(state).bech32AddressLabel,
            style = AppTheme.typography.linkSmall,
            onClick = {
                CookieHelper.openCustomTab(context, RestApiParams.getBaseUrl() + "/account/deposit/bitcoin/?mobile=true")
            },
        )
    }
}
