/*
 * Renders the bank transfer deposit screen by connecting a fiat deposit view model to a numeric
 * keyboard view model. One-off events from the deposit view model set up the keyboard, open the
 * currency sheet or call the navigation callbacks. Key taps go through KeyboardListener into the
 * keyboard view model. Its state is shown as the amount and is also sent back to the deposit view
 * model through onKeyboardInput. The confirm button, payment method row, currency sheet and
 * response dialog each call into the deposit view model, whose LiveData state the screen observes.
 */
package net.solrarel.app.deposit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import net.solrarel.app.R
import net.solrarel.common.extensions.IsTrue
import net.solrarel.common.extensions.withTestTag as addTestTag
import net.solrarel.common.extensions.toStringResource
import net.solrarel.common.keyboard.KeyboardNumericViewModel
import net.solrarel.common.ui.components.bottomsheet.BottomSheet
import net.solrarel.common.ui.components.bottomsheet.GenericBottomSheetList
import net.solrarel.common.ui.components.button.AppButton
import net.solrarel.common.ui.components.button.FilledButtonStyles
import net.solrarel.common.ui.components.dialog.GenericResponseDialog
import net.solrarel.common.ui.components.keyboard.AppKeyboardNumeric
import net.solrarel.common.ui.components.layout.AppContentWithBottomLayout
import net.solrarel.common.ui.components.layout.BaseScaffoldLayout
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.components.topbar.AppTopBarMain
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.depositFiatError
import net.solrarel.app.deposit.components.DepositFiatAmountValue
import net.solrarel.app.deposit.components.DepositFiatPaymentMethodItemView
import net.solrarel.data.model.remote.deposit.response.DepositFiatInfo

/**
 * Both view models default to viewModel(), so they are scoped to the current ViewModelStoreOwner
 * unless callers pass their own, for example in tests.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DepositFiatScreen(
    onClose: () -> Unit,
    onShowTierStatus: () -> Unit,
    onDepositSelectFunds: (String) -> Unit,
    onSuccess: (data: DepositFiatInfo, userBankCountryCode: String) -> Unit,
    keyboardViewModel: KeyboardNumericViewModel = viewModel(),
    viewModel: DepositFiatViewModel = viewModel(),
) {
    // The lifecycle owner is captured here so that the LiveData observers registered in the effect
    // below are removed when that lifecycle is destroyed.
    val lifecycleOwner = LocalLifecycleOwner.current
    // The state stays null until the first emission, which is why every read below uses safe calls
    // with orEmpty or == true defaults.
    val state by viewModel.state.observeAsState()
    val keyboardState by keyboardViewModel.getState().observeAsState()

    // rememberSaveable keeps the sheet's visibility across configuration changes. A
    // ShowUserCurrencyPickerEvent sets it to true and a currency pick sets it back to false.
    val showBottomSheet = rememberSaveable { mutableStateOf(false) }
    // With skipPartiallyExpanded set to true, the sheet opens straight to its fully expanded state
    // and skips the half-height step.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Keying the effect on Unit registers both observers once when the screen enters composition,
    // not again on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.event.observe(lifecycleOwner) {
            // For InitCurrency, the currency's decimals become the keyboard precision, and the
            // event's min and max amounts are passed to the keyboard along with the currency code.
            when (it) {
                is DepositFiatEventInitCurrency -> keyboardViewModel.initialize(
                    precision = it.currency.decimals,
                    currencyCode = it.currency.code,
                    minAmount = it.minAmount,
                    maxAmount = it.maxAmount,
                )

                is DepositFiatEventSelectFunds -> onDepositSelectFunds(it.currencyCode)
                is DepositFiatEventSuccess -> onSuccess(it.data, it.userBankCountryCode)

                is ShowUserCurrencyPickerEvent -> showBottomSheet.value = true

                // ShowTierStatusEvent is matched by equality against its single INSTANCE, not by
                // type.
                ShowTierStatusEvent.INSTANCE -> onShowTierStatus()
            }
        }
        // Every keyboard state change is pushed into the deposit view model. This is the path by
        // which the entered amount reaches the deposit logic.
        keyboardViewModel.getState().observe(lifecycleOwner) {
            viewModel.onKeyboardInput(it)
        }
    }

    // A new listener is created on each recomposition. It holds only the keyboard view model
    // reference, so no input state is lost.
    val keyboardListener = KeyboardListener(keyboardViewModel)

    // The window insets are zeroed, and a snackbar shows whenever the state carries a non-null
    // error. The response dialog shows while responseDialog is non-null, its close resets the
    // state, its action retries, and back press does not dismiss it.
    BaseScaffoldLayout(
        windowInsets = WindowInsets(0, 0, 0, 0),
        topBar = {
            AppTopBarMain(
                titleText = "Bank transfer",
                subtitleText = state?.data?.title.orEmpty(),
                onNavigationClick = onClose
            )
        },
        content = {
            AppContentWithBottomLayout(
                bottomVerticalPadding = Dimens.spacing.spacing3,
                content = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = Dimens.spacing.spacing4),
                    ) {
                        // The amount text comes from the keyboard state, not the deposit state.
                        // Tapping the currency calls onNextClicked; the sheet itself opens only
                        // when a ShowUserCurrencyPickerEvent arrives.
                        DepositFiatAmountValue(
                            isLoading = state?.isLoading == true,
                            amountValue = keyboardState?.amount.orEmpty(),
                            currencyCode = state?.data?.userCurrencyCode.orEmpty(),
                            isCurrencySwitchEnabled = state?.data?.enableCurrencySwitch == true,
                            colorizeResult = keyboardViewModel.getState().value?.amountColorizeResult,
                            onShowCurrencyPicker = { viewModel.onNextClicked() },
                        )
                        // The flag is nullable, so while data or showError is null the safe call
                        // skips IsTrue entirely and nothing here is composed.
                        state?.data?.showError?.IsTrue {
                            Spacer(modifier = Modifier.height(Dimens.spacing.spacing2_5))
                            AppText(
                                text = state?.data?.error.orEmpty(),
                                modifier = Modifier.addTestTag("error_message_label"),
                                style = AppTheme.typography.depositFiatError
                            )
                        }
                        // getConversionWarningLambda returns a composable lambda, and the second
                        // pair of parentheses invokes it in place.
                        state?.data?.showDisclaimer?.IsTrue {
                            Spacer(modifier = Modifier.height(Dimens.spacing.spacing1))
                            DepositFiatScreenComposables.getConversionWarningLambda()()
                        }
                    }
                },
                bottomContent = {
                    Column {
                        // Tapping the payment method row calls onDetailsClicked. The icon URL is
                        // passed as nullable rather than defaulting to an empty string.
                        DepositFiatPaymentMethodItemView(
                            isLoading = state?.isLoading == true,
                            title = state?.data?.walletTitle.orEmpty(),
                            subtitle = state?.data?.walletBalanceText.orEmpty(),
                            iconUrl = state?.data?.walletIconUrl,
                            onChangePaymentMethod = { viewModel.onDetailsClicked() },
                        )
                        // The button stays disabled while state or data is null, because
                        // enableConfirmButton must be exactly true.
                        AppButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .addTestTag("confirm_button"),
                            text = R.string.deposit_confirm.toStringResource(),
                            isEnabled = state?.data?.enableConfirmButton == true,
                            isLoading = state?.isLoading == true,
                            style = FilledButtonStyles.primary(),
                            // Starts the confirm flow (minimum, tier limit, then the deposit request).
                            onClick = { viewModel.resetConfirmAction() },
                        )
                        Spacer(modifier = Modifier.height(Dimens.spacing.spacing1))
                        HorizontalDivider(
                            thickness = Dimens.dividerThickness,
                            color = AppTheme.colors.border.neutral.subtle,
                        )
                        // The decimal key is shown and the action icon is hidden. A long press on
                        // backspace clears the whole amount, while a single tap removes one step.
                        AppKeyboardNumeric(
                            showDecimalKey = true,
                            showActionIcon = false,
                            onNumberClick = { keyboardListener.onKeyPressed(it) },
                            onBackspaceClick = { keyboardListener.onBackspace() },
                            onBackspaceLongClick = { keyboardListener.onClear() },
                            onDecimalClick = { keyboardListener.onSeparator(it) },
                        )
                    }
                }
            )

            BottomSheet(
                show = showBottomSheet,
                sheetState = bottomSheetState,
                sheetContent = {
                    GenericBottomSheetList(
                        title = R.string.convert_dust_select_currency_dialog_title.toStringResource(),
                        items = state?.data?.depositFiatCurrencies.orEmpty(),
                    ) { currencyItem ->
                        if (currencyItem is DepositFiatCurrencyItem) {
                            // Only DepositFiatCurrencyItem picks reach the view model. Any other
                            // item type just closes the sheet.
                            viewModel.selectCurrency(currencyItem)
                        }
                        // The sheet closes after every pick, whether or not the item was a
                        // currency.
                        showBottomSheet.value = false
                    }
                },
                onDismiss = {},
            )

            GenericResponseDialog(
                show = state?.data?.responseDialog != null,
                genericResponseData = state?.data?.responseDialog,
                dismissOnBackPress = false,
                onCloseClick = { viewModel.resetState() },
                onActionClick = { viewModel.onRetryClicked() },
            )
        },
        showSnackBar = state?.error != null
    )
}

/**
 * Adapts the keypad's callbacks to KeyboardNumericViewModel calls, so the keypad composable does
 * not depend on the view model directly.
 */
private class KeyboardListener(
    private val keyboardViewModel: KeyboardNumericViewModel,
) {

    /**
     * The digit is converted to a one-character string and appended through addAmount; for
     * example, pressing 5 calls addAmount("5").
     */
    fun onKeyPressed(char: Char) {
        keyboardViewModel.addAmount(char.toString())
    }

    /**
     * The separator character passed in is ignored. applyPrecision is called instead of appending
     * the character to the amount.
     */
    fun onSeparator(char: Char) {
        keyboardViewModel.applyPrecision()
    }

    /**
     * Called on a single backspace tap and delegated to removeAmount.
     */
    fun onBackspace() {
        keyboardViewModel.removeAmount()
    }

    /**
     * Reached only through a long press on backspace, and it empties the amount through
     * clearAmount.
     */
    fun onClear() {
        keyboardViewModel.clearAmount()
    }
}
