/*
 * Runs a fiat withdrawal screen: keypad input goes to a keyboard view model, and taps go to
 * WithdrawalViewModel, whose output this fragment renders. Two streams come back from that view
 * model. An LCE state is drawn into the layout by ContentLceObserver, and one-off WithdrawalEvents
 * are turned by renderEvent into navigation, pickers, snackbars or an error shake. The order of
 * setup matters: onCreate hands the parcelled payload to the view model, onCreateView inflates
 * into the base container, and onViewCreated wires listeners before it subscribes observers bound
 * to the view lifecycle. The amount travels both ways, because events push values into the
 * keyboard view model, whose state is then echoed back to WithdrawalViewModel and the amount text.
 */
package net.solrarel.app.withdrawal.fiat

import android.animation.ObjectAnimator
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.callbacks.PlaidCallbacks
import app.callbacks.SessionCallbacks
import app.callbacks.WithdrawalCallbacks
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.WithdrawalBinding
import app.error.UseCaseError
import formatting.AmountTextFormatter
import javax.inject.Inject
import app.common.lce.LceRenderer
import app.common.lce.LceState
import net.solrarel.app.R
import net.solrarel.app.base.BaseFragment
import net.solrarel.app.plaid.PlaidLinkFragment
import net.solrarel.app.viewmodels.BankAccountAdded
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.app.viewmodels.RefreshEvent
import net.solrarel.app.widgets.keyboard.KeyboardNumeric
import net.solrarel.app.withdrawal.bankaccount.addbankaccount.AddBankAccountPayload
import net.solrarel.app.withdrawal.fiat.currencypicker.CurrencyPickerFragment
import net.solrarel.app.withdrawal.fiat.currencypicker.CurrencyPickerPayload
import net.solrarel.app.withdrawal.overview.WithdrawOverviewPayload
import net.solrarel.app.withdrawal.selectwithdrawaloption.SelectWithdrawalOptionFragment
import net.solrarel.app.withdrawal.selectwithdrawaloption.SelectWithdrawalOptionPayload
import net.solrarel.common.extensions.Edge
import net.solrarel.common.extensions.addAnimationListener
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observeValue
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import net.solrarel.common.keyboard.KeyboardNumericState as AmountState
import net.solrarel.common.keyboard.KeyboardNumericViewModel
import net.solrarel.data.extensions.toUpperEnglish
import net.solrarel.data.model.remote.UserCurrency
import net.solrarel.data.model.remote.bankaccount.BankAccount
import net.solrarel.data.model.remote.deposit.response.DepositFiatCurrency
import net.solrarel.data.model.remote.payment.PaymentMethod
import timber.log.Timber
import app.util.ViewVisibility.Companion.setInvisible
import app.util.ViewVisibility.Companion.setVisible

/**
 * Hilt field injection fills the three lateinit controllers below; reading one before injection
 * throws UninitializedPropertyAccessException.
 */
@AndroidEntryPoint
class WithdrawalFragment : HiltWithdrawalFiatFragment() {
    /**
     * Assigned in onCreateView, so touching it earlier, for example in onCreate, throws.
     */
    private lateinit var binding: WithdrawalBinding

    /**
     * Drives in-flow navigation from renderEvent: back, currency selected, withdrawal option, add
     * bank account and overview.
     */
    @Inject
    lateinit var navigationController: WithdrawalCallbacks

    /**
     * Used only to launch Plaid linking on ShowPlaidEvent.
     */
    @Inject
    lateinit var plaidNavigationController: PlaidCallbacks

    /**
     * Only its onClose is called, on CloseEvent.
     */
    @Inject
    lateinit var mainActivityNavigationController: SessionCallbacks

    private val viewModel : WithdrawalViewModel by viewModels()

    /**
     * Fragment-scoped, so the typed amount lives and dies with this fragment rather than the
     * activity.
     */
    private val keyboardNumericViewModel: KeyboardNumericViewModel by viewModels()

    /**
     * Activity-scoped, so a BankAccountAdded posted from another screen of the same activity
     * reaches this fragment.
     */
    private val refreshCommonViewModel: RefreshCommonViewModel by activityViewModels()

    /**
     * Called for every keypad state. The view model is told first, then the text is set, and the
     * formatter runs last so it styles the text that was just written.
     */
    private fun applyKeyboardState(amountState: AmountState) {
        viewModel.onKeyboardStateChanged(amountState)
        binding.tvAmount.text = amountState.amount
        AmountTextFormatter.format(
            requireContext(),
            binding.tvAmount,
            amountState.amountColorizeResult
        )
    }

    /**
     * Each click handler ignores its View and makes one view model call; the outcome comes back
     * through the state or event streams.
     */
    private fun onAllClicked(view: View) {
        viewModel.emitMaxWithdrawal()
    }

    /**
     * A tap on the bank account card calls emitWithdrawalConfirmation, not a selection method.
     */
    private fun onBankAccountClicked(view: View) {
        viewModel.emitWithdrawalConfirmation()
    }

    private fun onReceiveClicked(view: View) {
        viewModel.emitCurrencyList()
    }

    private fun onSubAccountsClicked(view: View) {
        viewModel.emitCurrencyInfo()
    }

    /**
     * The tier-one verify link calls emitNavigateToSuccess.
     */
    private fun onVerifyIdClicked(view: View) {
        viewModel.emitNavigateToSuccess()
    }

    private fun onWithdrawalClicked(view: View) {
        viewModel.onWithdrawClicked()
    }

    /**
     * Left empty; onViewCreated calls disableRefresh, and loading is requested from onLocked
     * instead.
     */
    override fun onRefresh() {
    }

    /**
     * Only BankAccountAdded is acted on; every other event on the shared stream is ignored.
     */
    private fun handleViewEvent(viewEvent: RefreshEvent) {
        when (viewEvent) {
            is BankAccountAdded -> viewModel.onBankAccountSelected(viewEvent.bankAccount)
            else -> {}
        }
    }

    /**
     * Each event arrives once and is logged at error level before dispatch; unmatched event types
     * fall into the empty else branch.
     */
    private fun renderEvent(event: WithdrawalEvent) {
        Timber.e("[app] withdrawal renderEvent:$event")
        when (event) {
            is CloseEvent -> mainActivityNavigationController.onClose()
            is ShowGenericErrorEvent -> requireView().makeSnackbar(
                getString(R.string.oops_something_went_wrong)
            )
            is ShowPlaidEvent -> plaidNavigationController.onPlaidAccountLinked(object : PlaidLinkFragment.PlaidListener {
                // The linked PaymentMethod is not used; success only triggers
                // requestAchWithdrawal.
                override fun onSuccess(paymentMethod: PaymentMethod) {
                    viewModel.requestAchWithdrawal()
                }
            })
            // Matched by equality rather than `is`, so PopBackStackEvent is compared as a single
            // value.
            PopBackStackEvent -> popBackStack()
            is NavigateBackEvent -> navigationController.onBack()
            is InitCurrency ->
                keyboardNumericViewModel.initialize(
                    event.currency.withdrawalDecimals,
                    event.currency.code,
                    event.initAmount,
                    event.minAmount,
                    event.maxAmount
                )
            is ShowTransfer -> {
                // Pops up to and including the entry named "withdraw_deposit_screen" before
                // opening the transfer for the chosen currency, so the new screen lands on the
                // trimmed stack.
                parentFragmentManager.popBackStack(
                    "withdraw_deposit_screen",
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
                navigationController.onCurrencySelected(event.currency)
            }
            is ShowSelectBankAccountEvent ->
                navigationController.onWithdrawalOptionSelected(
                    SelectWithdrawalOptionPayload(
                        event.fromCurrency,
                        event.toCurrency,
                        event.bankAccountId,
                        event.paymentMethodLocalType
                    ),
                    object : SelectWithdrawalOptionFragment.Listener {
                        // The chosen account and a passcode token, which may be null, go straight
                        // back to the view model.
                        override fun onBankAccountChosen(
                            bankAccount: BankAccount,
                            passCodeToken: String?,
                        ) {
                            viewModel.onBankAccountChosen(bankAccount, passCodeToken)
                        }
                    }
                )
            is ShowAddBankAccountEvent ->
                navigationController.onBankAccountAdded(
                    AddBankAccountPayload(
                        event.toCurrencyCode,
                        event.fromCurrencyCode
                    )
                )
            is ShowErrorToastEvent -> {
                // The shake is optional, but the error label is shown either way.
                if (event.enableAmountAnimation) {
                    shakeView(binding.tvAmount) {}
                }
                // Visibility is set directly here, outside the LCE state; the next showContent
                // rewrites this label's text and visibility from state.
                binding.tvErrorLabel.text = event.error
                binding.tvErrorLabel.visibility = View.VISIBLE
            }
            is ShowCurrenciesPickerEvent -> showCurrencyPicker(event.currencies)
            is ShowOverviewEvent -> navigationController.onOverviewOpened(
                WithdrawOverviewPayload(
                    event.fromCurrency,
                    event.toCurrency,
                    event.amount,
                    event.bankAccount
                )
            )
            is SetKeyboardValueEvent -> keyboardNumericViewModel.changeAmount(event.amount)
            else -> {}
        }
    }

    /**
     * Moves translationX from +delta to -delta. A duration of 70 ms with repeatCount 2 gives three
     * runs, about 210 ms in all. Delta falls back to 0 when there is no context, which leaves the
     * view still.
     */
    private fun shakeView(view: View, onAnimEnd: () -> Unit) {
        val delta: Float = context?.resources?.getDimension(R.dimen.padding_mini4) ?: 0f
        val animator: ObjectAnimator =
            ObjectAnimator.ofFloat(view, "translationX", delta, -delta)
        animator.apply {
            duration = AMOUNT_ERROR_DURATION
            interpolator = OvershootInterpolator(AMOUNT_ERROR_TENSION)
            repeatCount = AMOUNT_ERROR_REPEAT
            addAnimationListener {
                when (it) {
                    Edge.END -> {
                        // The run ends at -delta, so translation is reset to 0 before the
                        // callback, which puts the text back in place.
                        view.translationX = 0f
                        onAnimEnd()
                    }
                    Edge.START -> {}
                }
            }
            start()
        }
    }

    /**
     * The picker takes DepositFiatCurrency, so each UserCurrency is mapped to one and the choice
     * is mapped back. Only currency and isoCode survive the round trip.
     */
    private fun showCurrencyPicker(userCurrencies: List<UserCurrency>) {
        val currencies =
            userCurrencies.map { depositFiatCurrency ->
                DepositFiatCurrency(
                    currency = depositFiatCurrency.currency,
                    isoCode = depositFiatCurrency.isoCode
                )
            }
        // Shown on childFragmentManager with a fixed tag, which ties the dialog to this fragment.
        CurrencyPickerFragment.newInstance(
            object : CurrencyPickerFragment.OnCurrencySelectedListener {
                override fun onCurrencySelected(currency: DepositFiatCurrency) {
                    viewModel.onToCurrencySelected(
                        UserCurrency(
                            isoCode = currency.isoCode,
                            currency = currency.currency
                        )
                    )
                }
            },
            CurrencyPickerPayload(currencies)
        ).show(childFragmentManager, "currency_picker_fragment")
    }

    private fun setupToolbar() {
        // The title's placeholder is filled with an empty string until showContent sets
        // screenTitle.
        setToolbarTitle(String.format(getString(R.string.withdraw_title), ""))
        setToolbarNavIcon(requireContext())
        // The nav icon asks the view model to close; the actual close comes back as CloseEvent.
        setNavigationAction { viewModel.onClose() }
    }

    /**
     * Despite its name, this sets fixed identifier contentDescriptions, not localized text, and
     * wires the keypad and click listeners.
     */
    @Suppress("LongMethod")
    private fun setupRefresh() {
        binding.apply {
            tvCurrency.contentDescription = "withdraw_fiat_label"
            tvAmount.contentDescription = "amount_label"
            tvBalance.contentDescription = "available_balance_label"
            tvAll.contentDescription = "all_button"
            tvWithdrawToCurrency.contentDescription = "receive_button"
            tvSubAccountsWarning.contentDescription =
                "sub_account_balance_info_label"
            btnSubAccountsWarning.contentDescription =
                "sub_account_transfer_button"
            // Each key edits the keyboard view model; its state observer then calls
            // applyKeyboardState, so the amount text is never written here.
            lKeyboardNumeric.setListener(object : KeyboardNumeric.KeyboardListener {
                override fun onDigitEntered(digit: String) {
                    keyboardNumericViewModel.addAmount(digit)
                }

                override fun onBackspace() {
                    keyboardNumericViewModel.removeAmount()
                }

                // A long press clears the whole amount and reports the press as handled by
                // returning true.
                override fun onBackspaceLongPress(): Boolean {
                    keyboardNumericViewModel.clearAmount()
                    return true
                }

                // The passed amount is not used; applyPrecision works on the keyboard view model's
                // own value.
                override fun onDecimalEntered(amount: String) {
                    keyboardNumericViewModel.applyPrecision()
                }
            })
            lBankAccount.tvHolderFullName.contentDescription =
                "bank_name_value_label"
            lBankAccount.tvBankAccountNumber.contentDescription =
                "bank_account_number_value_label"
            lBankAccount.ivLogo.contentDescription = "bank_icon_image"
            lBankAccount.tvBankName.contentDescription = "bank_type_value_label"
            tvErrorLabel.contentDescription = "error_message_label"
            lBankAccount.root.contentDescription = "bank_account_button"
            tvWarning.contentDescription = "withdraw_fund_convert_info_label"

            tvLockedWarning.contentDescription = "locked_balance_warning_label"
            // The listeners are method references to the handlers above.
            lBankAccount.root.setOnClickListener(this@WithdrawalFragment::onBankAccountClicked)
            tvAll.setOnClickListener(this@WithdrawalFragment::onAllClicked)
            bWithdrawal.setOnClickListener(this@WithdrawalFragment::onWithdrawalClicked)
            btnSubAccountsWarning.setOnClickListener(this@WithdrawalFragment::onSubAccountsClicked)
            tvWithdrawToCurrency.setOnClickListener(this@WithdrawalFragment::onReceiveClicked)
            lTierLevelOneVerify.tvTierVerifyId.setOnClickListener(this@WithdrawalFragment::onVerifyIdClicked)
        }
    }

    /**
     * The payload is read only if its key is present. The `!!` throws if the key maps to null, and
     * the API 33 branch uses the class-typed getParcelable.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            if (args.containsKey(WITHDRAWAL_PAYLOAD)) {
                viewModel.initialize(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        args.getParcelable(WITHDRAWAL_PAYLOAD, WithdrawalPayload::class.java)!!
                    } else {
                        @Suppress("DEPRECATION")
                        args.getParcelable<WithdrawalPayload>(WITHDRAWAL_PAYLOAD)!!
                    }
                )
            }
        }
    }

    /**
     * Listeners are set up before observers subscribe, and every observer is bound to
     * viewLifecycleOwner, so none outlive the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRefresh()

        // A new ContentLceObserver is built for each emission and renders from its init block.
        viewModel.stateLiveData.observeValue(viewLifecycleOwner) { lce -> ContentLceObserver(lce) }
        viewModel.eventLiveData.observeValue(viewLifecycleOwner, ::renderEvent)
        refreshCommonViewModel.eventStream.observeValue(viewLifecycleOwner, ::handleViewEvent)
        // Uses plain observe rather than observeValue, so each keyboard state reaches
        // applyKeyboardState.
        keyboardNumericViewModel.state.observe(viewLifecycleOwner) { amountResult ->
            applyKeyboardState(amountResult)
        }
        // Pull-to-refresh is switched off, but setRefreshing still shows loading.
        disableRefresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // This stays ahead of the inflate below, which attaches into bindingBaseRepo's container
        // and returns getBindingBase().root rather than this layout's root.
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflates with attach set to true into the base toolbar container, so this binding's root
        // is a child of that container.
        binding =
            WithdrawalBinding.inflate(layoutInflater, getBindingBaseRepo().lBaseToolbarRepoFragmentContainer, true)
        // The base root is returned, not the withdrawal layout root.
        return getBindingBase().root
    }

    /**
     * The base class calls this hook; it triggers the withdrawal model fetch.
     */
    override fun onLocked() {
        viewModel.fetchWithdrawalModel()
    }

    /**
     * Declared inner so it can reach binding and fragment methods; constructing it is what
     * renders.
     */
    inner class ContentLceObserver(lce: LceState<WithdrawalState>) :
        LceRenderer<WithdrawalState>() {

        init {
            render(lce)
        }

        override fun showContent(content: WithdrawalState) {
            Timber.e("[app] withdrawal onContent:$content")
            setToolbarTitle(content.screenTitle)
            setToolbarTitleDescription(content.screenTitle)
            binding.bWithdrawal.contentDescription = content.withdrawalButtonAccessId
            binding.tvCurrency.text = content.currencyCode.toUpperEnglish()
            binding.tvBalance.text = content.balanceText
            binding.tvErrorLabel.text = content.withdrawalError
            binding.bWithdrawal.text = content.withdrawalButtonText
            binding.bWithdrawal.isEnabled = content.enableWithdrawalButton
            // Both the error label and the scroll reset key off showWithdrawalError; the scroll
            // view jumps to the top whenever an error is flagged.
            binding.tvErrorLabel.setInvisible(content.showWithdrawalError)
            if (content.showWithdrawalError) {
                binding.scrollView.scrollTo(0, 0)
            }
            binding.lBankAccount.root.setInvisible(content.hasSelectedBankAccount)
            binding.lBankAccount.tvBankName.text = content.bankName
            binding.lBankAccount.tvHolderFullName.text = content.accountName
            binding.lBankAccount.tvBankAccountNumber.text = content.accountMask.toString()
            binding.lBankAccount.ivLogo.setImageResource(content.logoResId)
            // Clamps the typed amount to the balance. With 150 typed and a balance of 100,
            // changeAmount(100) emits a new keyboard state, which applyKeyboardState then passes
            // back to the view model.
            if (keyboardNumericViewModel.amountResult.amountValue > content.balance) {
                keyboardNumericViewModel.changeAmount(content.balance)
            }
            binding.tvSubAccountsWarning.setVisible(content.showSubAccountsWarning)
            binding.btnSubAccountsWarning.setVisible(content.showSubAccountsWarning)
            binding.tvLockedWarning.setVisible(content.showLockedBalance)
            // The conversion warning needs both flags to be true.
            binding.tvWarning.setVisible(content.showWarningText && content.showCurrencyWarning)
            // The label, the value and both delimiters toggle together on the same flag.
            binding.tvWithdrawToCurrencyLabel.setVisible(content.enableWithdrawToCurrencySwitch)
            binding.tvWithdrawToCurrency.setVisible(content.enableWithdrawToCurrencySwitch)
            binding.delimiterThree.setVisible(content.enableWithdrawToCurrencySwitch)
            binding.delimiterTwo.setVisible(content.enableWithdrawToCurrencySwitch)
            binding.lTierLevelOneVerify.root.setVisible(content.showTierLevelOneWarning)
            binding.tvSubAccountsWarning.text = content.subAccountsWarningText
            binding.tvLockedWarning.text = content.lockedBalanceText
            binding.tvWarning.text = content.warningText
            binding.tvWithdrawToCurrency.text = content.toCurrencyCode
            binding.lTierLevelOneVerify.tvTierLevelOneInfo.text = content.tierLevelOneWarningText
        }

        /**
         * Only logs; an empty state changes nothing on screen.
         */
        override fun showEmpty(empty: Boolean) {
            Timber.e("[app] withdrawal onEmpty:$empty")
        }

        /**
         * Shows the same generic snackbar text as ShowGenericErrorEvent.
         */
        override fun showError(useCaseError: UseCaseError) {
            Timber.e("[app] withdrawal onError:$useCaseError")
            requireView().makeSnackbar(getString(R.string.oops_something_went_wrong))
        }

        /**
         * Loading drives the refresh indicator even though the pull gesture is disabled.
         */
        override fun showLoading(loading: Boolean) {
            Timber.e("[app] withdrawal onLoading:$loading")
            setRefreshing(loading)
        }
    }

    companion object {
        /**
         * Overshoot tension, extra repeats and per-run milliseconds for shakeView.
         */
        private const val AMOUNT_ERROR_TENSION = 6f
        private const val AMOUNT_ERROR_REPEAT = 2
        private const val AMOUNT_ERROR_DURATION = 70L

        /**
         * The same key is written by newInstance and read in onCreate.
         */
        private const val WITHDRAWAL_PAYLOAD = "withdrawal_payload"

        /**
         * Stores the payload as an argument, which onCreate later reads and hands to
         * viewModel.initialize.
         */
        fun newInstance(withdrawalPayload: WithdrawalPayload): WithdrawalFragment = WithdrawalFragment()
            .apply { putArgument(WITHDRAWAL_PAYLOAD, withdrawalPayload) }
    }
}
