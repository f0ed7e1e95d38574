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
import icon.CryptoIcon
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
import util.BrowserUtils

@Composable
fun DepositCryptoFragmentScreen(
    navController: DepositCryptoView,
    viewModel: DepositCryptoViewModel,
) {
    // Passes the caller's view model through, so the viewModel() default is never used on this
    // path.
    DepositCryptoScreen(navController = navController, viewModel = viewModel)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DepositCryptoScreen(
    navController: DepositCryptoView,
    viewModel: DepositCryptoViewModel = viewModel(),
) {
    ObserveLifecycle(viewModel, LocalLifecycleOwner.current.lifecycle)
    val lifecycleOwner = LocalLifecycleOwner.current
    val viewContext = LocalContext.current
    val state by (viewModel.getState())
    val showCopiedMessage = remember { mutableStateOf(false) }
    // rememberSaveable keeps an open sheet open across configuration changes. The copied-message
    // flag above uses plain remember, so it is dropped when the screen is recreated.
    val showQrCodeBottomSheet = rememberSaveable { mutableStateOf(false) }
    // The confirmValueChange lambda always returns false, so the QR sheet refuses every state
    // change it is asked about and cannot be swiped closed. It is shown and hidden only through
    // showQrCodeBottomSheet, which the view model drives with SetQrCodeVisibleDialog.
    val qrCodeBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true) {
        false
    }
    val showSelectNetworkBottomSheet = rememberSaveable { mutableStateOf(false) }
    // Unlike the QR sheet, this one keeps the default confirmValueChange, so the user can swipe it
    // away. onSelectNetworkSheetDismissed then lets the view model react.
    val selectNetworkSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Keyed on Unit, so the event observer and the bus subscription are set up once while the
    // screen is in composition, not again on each recomposition.
    LaunchedEffect(Unit) {
        // Events are delivered against lifecycleOwner, so the navigation calls below run only
        // while that owner is observing.
        viewModel.getEvent().observe(lifecycleOwner) { event ->
            when (event) {
                is ShowCryptoTierStatus -> {
                    navController.navigateBack()
                }
                is ShowDisabledFeatureLink -> {
                    navController.showNetwork(event.title, event.url)
                }
                is CloseScreen -> {
                    navController.dismissDialog(event.withResult)
                }
                is SetQrCodeVisibleDialog -> {
                    showQrCodeBottomSheet.value = event.isVisible
                }
                is SetSelectNetworkVisibleDialog -> {
                    showSelectNetworkBottomSheet.value = event.isVisible
                }
            }
        }
        // Both ending verification and closing the web view send the user to the home route. Every
        // other action is ignored.
        viewModel.appWebViewEventBus.subscribe { model ->
            when (model.action) {
                EventBusAction.VERIFICATION_END,
                EventBusAction.CLOSE_WEB_VIEW,
                -> {
                    navController.navigate(Route.HomeScreen.route)
                }
                else -> {}
            }
        }
    }

    // Reading the value here ties the snackbar visibility to recomposition. onCopied sets it to
    // true and onMessageDismiss sets it back to false.
    val isCopiedMessageVisible = showCopiedMessage.value

    val copiedMessage = R.string.copied_message.toStringResource()

    // Keyed on the state holder rather than its value, so the same lambda is reused across
    // recompositions and onMessageDismiss stays stable.
    val handleCopiedMessageReset = remember(showCopiedMessage) {
        {
            showCopiedMessage.value = false
        }
    }

    // The top bar close icon dismisses with a false result. The error dialog is shown only while
    // state.errorResponse is non-null.
    BaseScaffoldLayout(
        showMessage = isCopiedMessageVisible,
        message = copiedMessage,
        onMessageDismiss = handleCopiedMessageReset,
        topBar = {
            AppTopBarMain(
                icon = CryptoIcon.from(state.currencyCode),
                title = state.title,
                navigationIconRes = R.drawable.ic_x,
                onNavigationClick = { navController.dismissDialog(false) },
            )
        },
        content = {
            AppContentWithBottomLayout(
                horizontalPadding = Dimens.DimensSpacing.spacing0,
                content = {
                    DepositCryptoContent(
                        state = state,
                        context = viewContext,
                        onCopied = { showCopiedMessage.value = true },
                        onNetworkClick = { viewModel.onNetworkSelectorClick() },
                        addressWarning = {
                            Spacer(Modifier.height(Dimens.DimensSpacing.itemSpacing))
                            WalletAddressWarningText(
                                state.additionalWarning,
                                "additional_deposit_warning_label",
                                state.showAdditionalWarning,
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
                                    BrowserUtils.openUrl(
                                        viewContext,
                                        RestApiParams.getBaseUrl() + "/account/deposit/bitcoin/?mobile=true",
                                    )
                                },
                            )
                        },
                    )
                },
                bottomBar = {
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
                content = {
                    DepositQrCodeSheetContent(
                        state = state,
                        viewModel = viewModel,
                        context = viewContext,
                    )
                },
                isFullHeight = false,
                onDismissRequest = { viewModel.onQrCodeSheetDismissed() },
            )
            BottomSheet(
                showSelectNetworkBottomSheet,
                selectNetworkSheetState,
                content = {
                    SelectNetworkSheetContent(
                        state = state,
                        viewModel = viewModel,
                    )
                },
                onDismissRequest = { viewModel.onSelectNetworkSheetDismissed() },
            )
        },
    )
}
