/*
 * Runs the withdrawal-setup screen: it reads a payload from the fragment arguments, hands it to
 * WithdrawalViewModel, and renders that model's view state and one-off events. Typed digits go
 * through keyboardListener to keyboardNumericViewModel, whose state returns through
 * keyboardStateObserver to both WithdrawalViewModel and the amount label. AmountEvent and
 * MaxAmountEvent push amount, decimal and limit rules back into the keyboard model, so the two
 * view models feed each other through this fragment. Other events open other screens or pickers,
 * and the listeners passed to those screens report the user's choice back to WithdrawalViewModel.
 * A shared, activity-scoped RefreshCommonViewModel passes its error events into the same flow.
 */
package net.solrarel.common.fragments.withdrawal

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.snackbar.Snackbar

import core.app.common.util.toDisplayCurrency
import app.error.UseCaseError as LceError
import app.common.lce.LceState
import app.common.lce.LceSubscriber

import java.io.Serializable
import java.math.BigDecimal

import javax.inject.Inject

import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf

import kotlinx.android.synthetic.main.fragment_withdrawal.*
import kotlinx.android.synthetic.main.fragment_withdrawal.view.*

import net.solrarel.app.R
import net.solrarel.common.ach.PlaidFragment
import net.solrarel.common.extensions.AnimationState
import net.solrarel.common.extensions.addAnimationStateListener
import net.solrarel.common.extensions.navigateBack
import net.solrarel.common.extensions.observeWith
import net.solrarel.common.extensions.putArgument
import net.solrarel.common.fragments.deposit.CurrencyPickerArgs
import net.solrarel.common.fragments.deposit.CurrencyPickerDialog
import net.solrarel.app.withdrawal.bankaccount.addbankaccount.AddBankAccountPayload
import net.solrarel.app.withdrawal.overview.WithdrawOverviewPayload
import net.solrarel.app.withdrawal.selectwithdrawaloption.SelectWithdrawalOptionFragment
import net.solrarel.app.withdrawal.selectwithdrawaloption.SelectWithdrawalOptionPayload
import app.input.AmountFormatter
import net.solrarel.common.helpers.ViewHelpers
import net.solrarel.common.navigation.NavigationController3
import net.solrarel.common.navigation.PlaidNavigationController
import net.solrarel.common.refresh.CommonErrorEvent
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.app.viewmodels.RefreshEvent
import net.solrarel.common.ui.base.BaseFragment2
import net.solrarel.common.widgets.keyboard.KeyboardNumeric
import net.solrarel.common.keyboard.KeyboardNumericViewModel
import net.solrarel.common.widgets.keyboard.KeyboardState
import net.solrarel.data.model.remote.payment.PaymentMethod
import net.solrarel.data.model.remote.UserCurrency
import net.solrarel.data.model.remote.bankaccount.BankAccount
import net.solrarel.data.model.remote.deposit.response.DepositFiatCurrency

/**
 * Screen for setting up a withdrawal
 */
class WithdrawalFragment : BaseFragment2() {

    private var balanceText: String? = null

    /**
     * Injected dependencies; keyboardNumericViewModel both owns the typed amount and takes limits
     * and decimal rules from renderEvent.
     */
    @Inject
    lateinit var plaidNavigationController: PlaidNavigationController
    @Inject
    lateinit var navigationController: NavigationController3
    @Inject
    lateinit var keyboardNumericViewModel: KeyboardNumericViewModel

    /**
     * Both are assigned in onCreate, which runs before onViewCreated, where their streams are
     * first observed.
     */
    private lateinit var viewModel: WithdrawalViewModel
    private lateinit var refreshCommonViewModel: RefreshCommonViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this instance and its refresh events are shared with other
        // fragments in the same activity; the withdrawal model on the next line is scoped to this
        // fragment alone.
        refreshCommonViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(RefreshCommonViewModel::class.java)
        viewModel = ViewModelProvider(this, viewModelFactory).get(WithdrawalViewModel::class.java)
        arguments
            ?.let { arguments ->
                // reads the payload according to its declared type
                val payloadClass: KClass<*> = WithdrawalPayload::class
                // payloadClass is fixed to WithdrawalPayload, so the branch taken depends only on
                // that type's supertypes, checked in order; Parcelable wins over Serializable if
                // it has both, and neither leads to the throw. With null arguments the whole chain
                // is skipped and loadPayload is never called.
                when {
                    payloadClass.isSubclassOf(Parcelable::class) ->
                        arguments.getParcelable<Parcelable>("withdrawal_payload") as WithdrawalPayload
                    payloadClass.isSubclassOf(Serializable::class) ->
                        arguments.getSerializable("withdrawal_payload") as WithdrawalPayload
                    payloadClass == String::class ->
                        arguments.getString("withdrawal_payload") as WithdrawalPayload
                    payloadClass == CharSequence::class ->
                        arguments.getCharSequence("withdrawal_payload") as WithdrawalPayload
                    payloadClass == Int::class ->
                        arguments.getInt("withdrawal_payload") as WithdrawalPayload
                    payloadClass == Boolean::class ->
                        arguments.getBoolean("withdrawal_payload") as WithdrawalPayload
                    payloadClass == Float::class ->
                        arguments.getFloat("withdrawal_payload") as WithdrawalPayload
                    payloadClass == Long::class ->
                        arguments.getLong("withdrawal_payload") as WithdrawalPayload
                    payloadClass == Double::class ->
                        arguments.getDouble("withdrawal_payload") as WithdrawalPayload
                    else -> throw UnsupportedOperationException("Not yet implemented")
                }
            }
            ?.let {
                // Runs only when a payload was read; it uses the same "withdrawal_payload" key
                // that newInstance writes.
                viewModel.loadPayload(it)
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // contentView is read on the next line, so inflateLayout has to run first.
        inflateLayout(inflater, R.layout.fragment_withdrawal)
        return contentView.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        bindListeners()

        // Every state emission builds a fresh LceObserver, whose init dispatches it at once; no
        // observer outlives one state.
        viewModel.state.observeWith(viewLifecycleOwner, onViewStateChanged = { lce -> LceObserver(lce) })
        viewModel.renderEvents.observeWith(viewLifecycleOwner, onViewStateChanged = ::renderEvent)
        refreshCommonViewModel.refreshEvents.observeWith(viewLifecycleOwner, onViewStateChanged = ::handleRefreshEvent)

        // Subscribed with the view lifecycle owner, so typed amounts stop reaching
        // WithdrawalViewModel once the view is destroyed.
        keyboardNumericViewModel
            .keyboardState
            .observe(viewLifecycleOwner, keyboardStateObserver)

        observeViewModel()
    }

    override fun onRetry() {
        viewModel.retry()
    }

    /**
     * An empty state needs no handling on this screen.
     */
    override fun onEmptyState() = Unit

    /**
     * Wraps a single LceState and passes it to handle from LceSubscriber in its init block; the
     * overrides below are the callbacks that handle can reach.
     */
    inner class LceObserver(lce: LceState<WithdrawalViewState>) : LceSubscriber<WithdrawalViewState>() {
        init {
            handle(lce)
        }

        /**
         * Writes every field of the state to the views, so each emission fully redraws the screen
         * rather than patching it.
         */
        override fun onContent(data: WithdrawalViewState) {
            timber.log.Timber.d("[app] withdrawal onContent:$data")
            setToolbarTitle(data.title)
            tvCurrency.text = data.currency.toDisplayCurrency()
            tvBalance.text = data.balance
            tvErrorLabel.text = data.errorLabelText
            bWithdrawal.text = data.withdrawButtonText
            bWithdrawal.isEnabled = data.withdrawButtonEnabled
            ViewHelpers.setVisibleOrInvisible(tvErrorLabel, data.errorVisible)
            // When the error label is shown, the scroll view jumps to the top so the label is on
            // screen.
            data.takeIf { it.errorVisible }?.run {
                scrollView.scrollTo(0, 0)
            }

            balanceText = AmountFormatter.format(BigDecimal.ZERO, data.currency, 0, true)
            ViewHelpers.setVisibleOrInvisible(lBankAccount, data.bankAccountVisible)
            view!!.tvBankName.text = data.bankName
            view!!.tvHolderFullName.text = data.holderName
            // Shows only the last digits behind a mask; an accountNumberLast of "1234" becomes
            // "**** 1234".
            val accountNumberText = "**** ${data.accountNumberLast}"
            view!!.tvBankAccountNumber.text = accountNumberText
            // The remove icon is hidden on every content render, whatever the state holds.
            ViewHelpers.setVisibleOrGone(view!!.ivRemove, false)
            // setMaxAmount is called only when the amount already typed is above the new limit:
            // with a typed 150 and a maxAmount of 100 it is called, while a typed 80 leaves the
            // keyboard as it is.
            if (keyboardNumericViewModel.currentAmount.value.compareTo(data.maxAmount) > 0) {
                keyboardNumericViewModel.setMaxAmount(data.maxAmount)
            }
            // Each warning text shares one flag with its action button, and the
            // withdraw-to-currency label, its value and both delimiters share one flag, so each
            // group appears or hides together.
            ViewHelpers.setVisibleOrGone(tvSubAccountsWarning, data.subAccountsWarningVisible)
            ViewHelpers.setVisibleOrGone(btnSubAccountsWarning, data.subAccountsWarningVisible)
            ViewHelpers.setVisibleOrGone(tvLockedWarning, data.lockedWarningVisible)
            ViewHelpers.setVisibleOrGone(tvWarning, data.warningVisible)
            ViewHelpers.setVisibleOrGone(tvWithdrawToCurrencyLabel, data.withdrawToCurrencyVisible)
            ViewHelpers.setVisibleOrGone(tvWithdrawToCurrency, data.withdrawToCurrencyVisible)
            ViewHelpers.setVisibleOrGone(delimiter_three, data.withdrawToCurrencyVisible)
            ViewHelpers.setVisibleOrGone(delimiter_two, data.withdrawToCurrencyVisible)
            tvSubAccountsWarning.text = data.subAccountsWarningText
            tvLockedWarning.text = data.lockedWarningText
            tvWarning.text = data.warningText
            tvWithdrawToCurrency.text = data.withdrawToCurrencyText
        }

        override fun onError(error: LceError) {
            timber.log.Timber.d("[app] withdrawal onError:$error")
            view?.run {
                // Every error shows the same generic message, whatever the error holds; view?.run
                // skips the snackbar when no view exists.
                Snackbar.make(this, getString(R.string.oops_something_went_wrong), Snackbar.LENGTH_SHORT).N()
            }
        }

        override fun onLoading(loading: Boolean) {
            timber.log.Timber.d("[app] withdrawal onLoading:$loading")
            showLoading(loading)
        }

        /**
         * Empty states are only logged.
         */
        override fun onEmpty(isEmpty: Boolean) {
            timber.log.Timber.d("[app] withdrawal onEmpty:$isEmpty")
        }
    }

    /**
     * Forwards each keyboard state to WithdrawalViewModel before showing its text, so the model
     * sees every amount the user sees.
     */
    private val keyboardStateObserver = Observer<KeyboardState> { state ->
        viewModel.onKeyboardStateChanged(state)
        tvAmount.text = state.text
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private val bankAccountClickListener = View.OnClickListener {
        viewModel.onBankAccountClick()
    }

    private val allClickListener = View.OnClickListener {
        viewModel.onAllClick()
    }

    private val withdrawClickListener = View.OnClickListener {
        viewModel.onWithdrawClick()
    }

    /**
     * The chosen payment method is not passed on; addPaymentMethod is called with no arguments.
     */
    private val plaidListener = object : PlaidFragment.Listener {
        override fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {
            viewModel.addPaymentMethod()
        }
    }

    /**
     * Rebuilds a UserCurrency from the picked DepositFiatCurrency, undoing the mapping in
     * showCurrencyPicker; only currency and isoCode survive the round trip.
     */
    private val currencyListener = object : CurrencyPickerDialog.CurrencySelectedListener {
        override fun onCurrencySelected(currency: DepositFiatCurrency) {
            viewModel.selectCurrency(UserCurrency(currency = currency.currency, isoCode = currency.isoCode))
        }
    }

    /**
     * Handles one-off events, as opposed to the persistent state that LceObserver renders; each
     * branch either configures the keyboard model or leaves this screen.
     */
    private fun renderEvent(event: WithdrawalEvent) {
        timber.log.Timber.d("[app] withdrawal renderEvent:$event")
        when (event) {
            is AmountEvent -> {
                // Amount and decimal rule come together, so a programmatic amount such as the one
                // from the "all" action is applied along with whether decimals may follow it.
                keyboardNumericViewModel.setAmount(event.amount)
                keyboardNumericViewModel.setDecimalAllowed(event.decimalAllowed)
            }
            is AddBankAccountEvent -> {
                val userFullName = event.name
                val userIban = event.iban
                navigationController.navigateToAddBankAccount(
                    payload = AddBankAccountPayload(
                        userFullName = userFullName,
                        userIban = userIban
                    )
                )
            }
            is ErrorEvent -> {
                // Shakes the amount, then shows the message for 800 ms; the null check matters
                // because the delayed action can run after the view has been destroyed.
                animateAmountError(tvAmount) { }
                tvErrorLabel.text = event.message
                tvErrorLabel.visibility = View.VISIBLE
                tvErrorLabel.postDelayed({
                    if (tvErrorLabel != null) {
                        tvErrorLabel.visibility = View.INVISIBLE
                    }
                }, 800)
            }
            is SelectPaymentOptionEvent -> {
                val message = event.message
                val title = event.title
                val subtitle = event.subtitle
                val type = event.paymentMethodType
                navigationController.navigateToSelectWithdrawalOption(
                    payload = SelectWithdrawalOptionPayload(
                        title = title,
                        message = message,
                        subtitle = subtitle,
                        type = type
                    ), listener = object : SelectWithdrawalOptionFragment.BankAccountSelectionListener {
                        // The selection made on the option screen comes back here and goes to
                        // WithdrawalViewModel along with the optional account name.
                        override fun onBankAccountSelected(bankAccount: BankAccount, accountName: String?) {
                            viewModel.onBankAccountSelected(bankAccount, accountName)
                        }
                    }
                )
            }
            is OverviewEvent -> {
                val currency = event.currency
                val destination = event.destination
                val amount = event.amount
                val bankAccount = event.bankAccount
                // Hands currency, destination, amount and bank account on to the overview screen,
                // where the flow continues.
                navigationController.navigateToWithdrawOverview(
                    payload = WithdrawOverviewPayload(
                        currency = currency,
                        destination = destination,
                        amount = amount,
                        bankAccount = bankAccount
                    )
                )
            }
            is MaxAmountEvent -> {
                keyboardNumericViewModel.setMaxAmount(event.maxAmount)
            }
            is PlaidEvent -> {
                // The Plaid flow reports back through plaidListener.
                plaidNavigationController.openPlaid(plaidListener)
            }
            is CurrencyPickerEvent -> {
                showCurrencyPicker(event.currencies)
            }
            is NavigateEvent -> {
                // exit first and then navigate to the desired screen
                parentFragmentManager.I0("wallet_screen", 1)
                // Runs after the back-stack step above, so the new destination opens from the
                // state that step leaves.
                navigationController.navigateToDestination(event.destination)
            }
        }
    }

    /**
     * Only CommonErrorEvent is acted on; any other refresh event is ignored.
     */
    private fun handleRefreshEvent(event: RefreshEvent) {
        when (event) {
            is CommonErrorEvent -> viewModel.showError(event.error)
        }
    }

    private fun setupToolbar() {
        // Fills the title's format argument with an empty string for the first frame; onContent
        // later replaces it with data.title.
        var title = getString(R.string.withdraw_title)
        title = String.format(title, "")
        setToolbarTitle(title)
        val context = requireContext()
        setNavigationIcon(context, R.drawable.ic_close)
        // The close icon navigates back instead of opening anything.
        setNavigationClickListener { navigateBack() }
        attachToolbar()
    }

    private fun showCurrencyPicker(currencies: List<UserCurrency>) {
        // The picker works with DepositFiatCurrency, so each UserCurrency is mapped by currency
        // and isoCode only.
        val fiatCurrencies = currencies.map { currency ->
            DepositFiatCurrency(
                currency = currency.currency, isoCode = currency.isoCode
            )
        }
        CurrencyPickerDialog.newInstance(currencyListener, CurrencyPickerArgs(fiatCurrencies))
            .d0(childFragmentManager, "currency_picker_fragment")
    }

    /**
     * Called from onViewCreated, after inflation, because every view used here comes from the
     * inflated layout.
     */
    private fun bindListeners() {
        lKeyboardNumeric.setListener(keyboardListener)
        lBankAccount.setOnClickListener(bankAccountClickListener)
        tvAll.setOnClickListener(allClickListener)
        bWithdrawal.setOnClickListener(withdrawClickListener)
        btnSubAccountsWarning.setOnClickListener {
            viewModel.onSubAccountsWarningClick()
        }
        tvWithdrawToCurrency.setOnClickListener {
            viewModel.onWithdrawToCurrencyClick()
        }
    }

    private fun animateAmountError(view: View, onAnimEnd: () -> Unit) {
        // Falls back to 0 when the fragment is detached, in which case the shake moves the view by
        // nothing.
        val padding = context?.resources?.getDimension(R.dimen.padding_mini4) ?: 0f
        val animator = ObjectAnimator
            .ofFloat(view, "translationX", padding, -padding)
            .apply {
                // With repeatCount 2 the 70 ms swing runs three times, about 210 ms in all; the
                // overshoot factor of 6 pushes each swing past its ends.
                duration = 70L
                repeatCount = 2
                interpolator = OvershootInterpolator(6f)
            }
        animator.addAnimationStateListener {
            when (it) {
                AnimationState.END -> {
                    // The animation stops at -padding, so translationX is reset to rest the amount
                    // back in place before onAnimEnd runs.
                    view.translationX = 0f
                    onAnimEnd()
                }
                else -> Unit
            }
        }
        animator.start()
    }

    private val keyboardListener: KeyboardNumeric.KeyListener = object : KeyboardNumeric.KeyListener {
        override fun onDigit(value: String) {
            keyboardNumericViewModel.onDigit(value)
        }

        override fun onBackspace() {
            keyboardNumericViewModel.onBackspace()
        }

        // Returning true consumes the long click so it does not also count as a normal click.
        override fun onBackspaceLongClick(): Boolean {
            keyboardNumericViewModel.onBackspaceLongClick()
            return true
        }

        // The key's value is ignored, and the keyboard model inserts its own decimal separator.
        override fun onDecimal(value: String) {
            keyboardNumericViewModel.onDecimal()
        }
    }

    companion object {
        fun newInstance(withdrawalPayload: WithdrawalPayload): WithdrawalFragment =
            WithdrawalFragment().also {
                // This key must match the one onCreate reads the payload from.
                it.putArgument("withdrawal_payload", withdrawalPayload)
            }
    }
}
