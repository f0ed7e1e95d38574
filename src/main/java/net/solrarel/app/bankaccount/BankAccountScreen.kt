/*
 * Hosts the fiat bank-account deposit screen. It renders DepositFiatBankAccountLayout from the
 * view model's state and routes user actions back to the view model as callbacks. One-off view
 * model events are turned into navigation, toasts, a custom tab or a permission request. Saving
 * the QR code goes through a storage-permission launcher, and the view model's downloadQrCode only
 * runs after the permission is granted.
 */
package net.solrarel.app.bankaccount

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import net.solrarel.app.NavigationController
import net.solrarel.app.R
import net.solrarel.app.search.SearchEventHandler
import net.solrarel.common.deposit.fiat.CloseScreen
import net.solrarel.common.deposit.fiat.DepositFiatBankAccountLayout
import net.solrarel.common.deposit.fiat.DepositFiatBankAccountViewModel
import net.solrarel.common.deposit.fiat.RequestStoragePermissionEvent
import net.solrarel.common.deposit.fiat.ShowDisabledFeatureLink
import net.solrarel.common.deposit.fiat.ShowFiatTierStatus
import net.solrarel.common.deposit.fiat.ShowGenericSearch
import net.solrarel.common.deposit.fiat.ShowToastEvent
import net.solrarel.common.extensions.showToast
import net.solrarel.app.search.CountrySearchRequest
import net.solrarel.app.search.SearchItem
import app.util.CookieHelper
import app.util.PermissionChecker

@Composable
fun BankAccountScreen(
    rootNavigationController: NavigationController,
    onShowTierStatus: () -> Unit,
    onCloseScreen: (Boolean) -> Unit,
    viewModel: DepositFiatBankAccountViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val resources = LocalContext.current.resources

    // Delegated read of viewModel.state, so each change to it recomposes this screen with the new
    // values.
    val state by viewModel.state

    // Kept across recompositions by remember and handed only to the layout; this function never
    // reads or changes it.
    val permissionState = remember { mutableStateOf(false) }
    // The launcher is created during composition so it can be launched later from the event
    // observer below. On a grant it starts the QR download with the current context. On a denial
    // it shows a toast instead.
    val downloadImagePermissionActivityResult = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { isGranted ->
            if (isGranted) {
                viewModel.downloadQrCode(context)
            } else {
                context.showToast(
                    resources.getString(
                        R.string.download_image_permission_denied
                    )
                )
            }
        }
    )

    // The key Unit never changes, so the observer is registered once when the screen enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        // Each event type maps to exactly one reaction. A subtype with no branch here is silently
        // ignored.
        viewModel.events.observe(lifecycleOwner, {
            when (it) {
                is ShowGenericSearch -> {
                    // Opens the shared country search with the countries the view model sent. The
                    // search is only closed after the view model has recorded the choice.
                    rootNavigationController.onSearchResult(
                        CountrySearchRequest(title = it.title, items = it.countries, searchAccessId = "search_input"),
                        object : SearchEventHandler {
                            override fun onEvent(
                                item: SearchItem,
                                closeCallback: () -> Unit
                            ) {
                                // Handing over the selection first and then calling closeCallback
                                // keeps the view model updated before the search screen goes away.
                                viewModel.onCountrySelected(item)
                                closeCallback()
                            }
                        }
                    )
                }
                is ShowFiatTierStatus -> {
                    onShowTierStatus()
                }
                is ShowDisabledFeatureLink -> {
                    CookieHelper.openCustomTab(
                        context,
                        it.link,
                    )
                }
                is ShowToastEvent -> {
                    context.showToast(it.message)
                }
                is CloseScreen -> {
                    // The Boolean comes from the event and is passed unchanged to the caller's
                    // close handler.
                    onCloseScreen(it.result)
                }
                is RequestStoragePermissionEvent -> {
                    // Asks for write-external-storage at runtime. The result arrives in the
                    // launcher's onResult above.
                    downloadImagePermissionActivityResult.launch(
                        PermissionChecker.Permission.WRITE_EXTERNAL_STORAGE.permission
                    )
                }
            }
        })
    }

    // The layout only gets values and lambdas, and every user action goes back through the view
    // model.
    DepositFiatBankAccountLayout(
        permissionState = permissionState,
        context = context,
        resources = resources,
        isLoading = state.isLoading,
        showConvertDisclaimer = state.showConvertDisclaimer,
        showTierLevelOneInfo = state.showTierLevelOneInfo,
        toolbarTitle = state.toolbarTitle,
        depositCurrency = state.currency,
        tierLevelOneDescription = state.tierLevelOneDescription,
        convertDisclaimerText = state.convertDisclaimerText,
        uniqueReferenceValue = state.uniqueReferenceValue,
        selectedCountry = state.selectedCountry,
        countryText = state.countryText,
        showQrCode = state.showQrCode,
        qrCodeData = state.qrCodeData,
        qrCodeSubtitleText = state.estimatedAmount,
        recipientInformationText = state.recipientInformation,
        recipientsBankText = state.recipientsBank,
        companyInfoItems = state.companyInfoItems,
        widgetState = state.responseDialog,
        onCountryClick = { viewModel.showCountrySelection() },
        clearEvent = { viewModel.clearEvent() },
        downloadQrCode = { viewModel.downloadQrCode(it) },
        onCopyValue = { viewModel.onFieldCopied(it) },
        onActionClicked = { viewModel.onActionClicked() },
        onDismissDialog = { viewModel.onDismissDialog() },
        onDismissScreen = { viewModel.requestClose(false) },
        onBackClicked = { viewModel.requestClose(true) },
    )
}
