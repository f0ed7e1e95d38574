/*
 * Shows the bank accounts available for a withdrawal, lets the user pick one, and offers adding or
 * linking a new account. The payload comes from the fragment arguments and is handed to
 * SelectWithdrawalOptionViewModel, which loads the accounts. List clicks and button taps go to the
 * view model. It answers with LCE states, which are drawn into the list, and with one-off events
 * that renderEvent turns into navigation, the listener callback, the link flow or a snackbar. The
 * caller's Listener is held only in a field, while the payload sits in the arguments.
 */
package net.solrarel.app.withdrawal.selectwithdrawaloption

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.PlaidCallbacks
import app.callbacks.WithdrawalCallbacks
import app.common.lce.LceRenderer
import app.common.lce.LceState
import app.databinding.BankAccountSelectBinding
import app.error.UseCaseError
import javax.inject.Inject
import net.solrarel.app.R
import net.solrarel.app.plaid.PlaidLinkFragment
import net.solrarel.app.settings.paymentmethods.PaymentMethodAdapter
import net.solrarel.app.withdrawal.bankaccount.addbankaccount.AddBankAccountPayload
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import net.solrarel.commondomain.model.PaymentMethodAdapterItem
import net.solrarel.data.model.remote.bankaccount.BankAccount
import net.solrarel.data.model.remote.payment.PaymentMethod
import timber.log.Timber

class SelectWithdrawalOptionFragment : Hilt_SelectWithdrawalOptionFragment() {

    companion object {
        /**
         * Argument key used by newInstance to store the payload and by onCreate to read it back.
         */
        private const val SELECT_BANK_ACCOUNT_PAYLOAD = "select_bank_account_payload"

        /**
         * The listener is assigned straight to the field rather than put in the arguments, so an
         * instance rebuilt by the system from its arguments starts with a null listener.
         */
        fun newInstance(
            payload: SelectWithdrawalOptionPayload,
            listener: Listener,
        ) = SelectWithdrawalOptionFragment().apply {
            this.listener = listener
            putArgument(SELECT_BANK_ACCOUNT_PAYLOAD, payload)
        }
    }

    /**
     * Used in renderEvent to open the add-bank-account screen.
     */
    @Inject
    lateinit var navigationController: WithdrawalCallbacks

    /**
     * Used in renderEvent to start the link flow, with plaidListener as the callback.
     */
    @Inject
    lateinit var plaidNavigationController: PlaidCallbacks

    private val viewModel: SelectWithdrawalOptionViewModel by viewModels()

    private lateinit var binding: BankAccountSelectBinding

    private var listener: Listener? = null

    interface Listener {
        fun onBankAccountChosen(bankAccount: BankAccount, passCodeToken: String?)
    }

    /**
     * Only item clicks do anything; update-info and remove callbacks are left empty in this
     * screen.
     */
    private val paymentMethodListener = object : PaymentMethodAdapter.PaymentMethodListener {
        override fun onUpdateInfoClicked(id: String) {
        }

        override fun onRemoveItem(item: PaymentMethodAdapterItem) {
        }

        override fun onItemClicked(item: PaymentMethodAdapterItem) {
            viewModel.onAccountItemClicked(item)
        }
    }

    /**
     * Created with the fragment, not the view, so the same adapter instance is reattached each
     * time the view is rebuilt.
     */
    private val paymentOptionsAdapter = PaymentMethodAdapter(paymentMethodListener, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the arguments hold no payload, setPayload is never called.
        val payload = arguments?.let {
            // From API 33 the class-typed getParcelable is used; older versions fall back to the
            // deprecated form.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(SELECT_BANK_ACCOUNT_PAYLOAD, SelectWithdrawalOptionPayload::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<SelectWithdrawalOptionPayload>(SELECT_BANK_ACCOUNT_PAYLOAD)
            }
        }
        // setPayload runs before fetchAccounts, so the view model already holds the payload when
        // the load starts.
        payload?.let {
            viewModel.setPayload(it)
            viewModel.fetchAccounts()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout is inflated into the base container with attach set to true, and the base
        // root is returned, not binding.root.
        binding = BankAccountSelectBinding.inflate(
            layoutInflater,
            getBindingBaseRepo().lBaseToolbarRepoFragmentContainer,
            true,
        )
        return getBindingBase().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupRecyclerView()

        // A new observer object is built for each emitted state, and its init block passes that
        // state on straight away.
        observe(viewModel.state, viewLifecycleOwner) { lce -> BankAccountLceObserver(lce) }
        observe(viewModel.event, viewLifecycleOwner, ::renderEvent)
    }

    /**
     * Pull-to-refresh goes through the view model's retry path rather than calling fetchAccounts
     * directly.
     */
    override fun onRefresh() {
        viewModel.onRetry()
    }

    override fun onLocked() {
        viewModel.fetchAccounts()
    }

    /**
     * render in the base renderer sends the state to the show methods below. Empty and error
     * states are only logged here, loading drives the refresh indicator, and content fills the
     * list.
     */
    inner class BankAccountLceObserver(lce: LceState<SelectWithdrawalOptionState>) :
        LceRenderer<SelectWithdrawalOptionState>() {

        init {
            render(lce)
        }

        override fun showEmpty(isEmpty: Boolean) {
            Timber.d("[app] selectBankAccount onEmpty $isEmpty")
        }

        override fun showError(error: UseCaseError) {
            Timber.d("[app] selectBankAccount onError $error")
        }

        override fun showLoading(isLoading: Boolean) {
            Timber.d("[app] selectBankAccount onLoading $isLoading")
            setRefreshing(isLoading)
        }

        override fun showContent(data: SelectWithdrawalOptionState) {
            Timber.d("[app] selectBankAccount onContent $data")
            // Each content state replaces the whole adapter list.
            paymentOptionsAdapter.submitList(data.bankAccounts.toMutableList())
        }
    }

    private val plaidListener = object : PlaidLinkFragment.PlaidListener {
        override fun onSuccess(paymentMethod: PaymentMethod) {
            // The chosen method itself is not used here. The list is reloaded so that it shows
            // whatever the link flow added.
            viewModel.fetchAccounts()
        }
    }

    /**
     * Event is typed Any. Class-based events are matched with is, and the two singleton INSTANCE
     * values by equality. Any other value falls through the when and is only logged.
     */
    private fun renderEvent(renderEvent: Any) {
        Timber.d("[app] selectBankAccount renderEvent $renderEvent")
        when (renderEvent) {
            is ShowAddBankTransfer -> {
                navigationController.onBankAccountAdded(
                    AddBankAccountPayload(renderEvent.toCurrencyCode, renderEvent.fromCurrencyCode)
                )
            }
            is WithdrawalOptionSelected -> {
                // Does nothing when no listener was set on this instance.
                listener?.onBankAccountChosen(renderEvent.bankAccount, renderEvent.transferTypeDisplay)
                // Popped after the listener call, so the caller gets the chosen account before
                // this screen leaves the back stack.
                popBackStack()
            }
            // This state object is used as the signal to start the link flow; a success there
            // reloads the list through plaidListener.
            SelectWithdrawalOptionLoadingState.INSTANCE -> {
                plaidNavigationController.onPlaidAccountLinked(plaidListener)
            }
            SelectWithdrawalOptionInitialState.INSTANCE -> {
                // The view is null once it has been destroyed, and then no snackbar is shown.
                view?.makeSnackbar(getString(R.string.add_payment_ach_limit_reached), -1)
            }
        }
    }

    private fun setupToolbar() {
        val toolbarTitle = getString(R.string.bank_account_select_title)

        setToolbarTitle(toolbarTitle)
        setToolbarNavIcon(requireContext(), R.drawable.ic_back)
        // The back arrow closes this fragment directly, without passing through the view model.
        setNavigationClickListener { popBackStack() }
    }

    /**
     * binding is set in onCreateView, so this must run from onViewCreated or later.
     */
    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here before the base class tears the
        // view down.
        binding.rvBankAccounts.adapter = null
        super.onDestroyView()
    }

    private fun setupRecyclerView() {
        binding.rvBankAccounts.layoutManager = LinearLayoutManager(activity)
        binding.rvBankAccounts.adapter = paymentOptionsAdapter
        // The add button only notifies the view model; any navigation that follows arrives later
        // as an event in renderEvent.
        binding.bAddBankAccount.setOnClickListener { viewModel.onAddAccount() }
    }
}
