/*
 * Shows the user's ACH bank accounts for a deposit and lets them pick one or start linking a new
 * account. An optional payload from the fragment arguments goes to the view model in onCreate.
 * Each emitted state is drawn into the list through BankAccountsObserver. List clicks go to the
 * view model, which answers with events handled in renderEvent. Picking an account signals the
 * activity-wide refresh and closes the screen. The start event opens Plaid linking, and a
 * successful link reloads the list.
 */
package net.solrarel.app.ach.methodslist

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.PlaidCallbacks
import app.databinding.AchDepositListBinding
import app.error.UseCaseError
import javax.inject.Inject
import app.common.lce.LceRenderer
import app.common.lce.LceState
import net.solrarel.app.R
import net.solrarel.app.plaid.PlaidLinkFragment
import net.solrarel.app.settings.paymentmethods.PaymentMethodAdapter
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.app.widgets.BottomSheetDialogPayload
import net.solrarel.app.widgets.MessageType
import net.solrarel.app.widgets.PayloadBottomSheetDialog
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import net.solrarel.commondomain.model.PaymentMethodAchBankAccountItem
import net.solrarel.commondomain.model.PaymentMethodAdapterItem
import net.solrarel.commondomain.model.PaymentMethodAddItem
import net.solrarel.data.model.remote.payment.PaymentMethod
import timber.log.Timber

class AchDepositListFragment : AchMethodsListHiltFragment() {

    @Inject
    lateinit var plaidNavigationController: PlaidCallbacks

    lateinit var adapter: PaymentMethodAdapter

    private lateinit var binding: AchDepositListBinding

    /**
     * Scoped to the activity, so the account refresh posted here reaches other screens of the same
     * activity.
     */
    private val refreshCommonViewModel: RefreshCommonViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so its state lasts only as long as this screen.
     */
    private val viewModel: AchDepositListViewModel by viewModels()

    /**
     * After a successful link the list is reloaded so that the new account shows up.
     */
    private val onPlaidFragmentListener = object : PlaidLinkFragment.PlaidListener {
        override fun onSuccess(paymentMethod: PaymentMethod) {
            viewModel.refresh()
        }
    }

    private val onPaymentMethodClick = object : PaymentMethodAdapter.PaymentMethodListener {
        override fun onItemClicked(item: PaymentMethodAdapterItem) {
            // Only bank-account rows and the add row do anything; any other item type is ignored.
            when (item) {
                is PaymentMethodAchBankAccountItem -> {
                    // The account's id goes to the view model, which is expected to answer with
                    // BankAccountSelectedEvent.
                    viewModel.selectBankAccount(item.id)
                }

                is PaymentMethodAddItem -> {
                    // The add row goes through the view model, which emits either the start event
                    // or the limit-reached event.
                    viewModel.onContinueClicked()
                }

                else -> return
            }
        }

        override fun onRemoveItem(item: PaymentMethodAdapterItem) {
        }

        override fun onUpdateInfoClicked(id: String) {
            TODO("Not yet implemented")
        }
    }

    companion object {
        private const val PAYLOAD = "ach_deposit_list_payload"

        fun newInstance(payload: AchDepositListPayload): AchDepositListFragment =
            AchDepositListFragment().apply { putArgument(PAYLOAD, payload) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The payload is optional: if the key is absent, onPayloadReceived is never called.
        arguments
            ?.takeIf { it.containsKey(PAYLOAD) }
            ?.let {
                // From API 33 the typed getParcelable overload is used; older versions fall back
                // to the untyped call.
                val payload = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(PAYLOAD, Parcelable::class.java)
                } else {
                    it.getParcelable<Parcelable>(PAYLOAD)
                }
                // The stored value must be an AchDepositListPayload, or the cast throws.
                viewModel.onPayloadReceived(payload as AchDepositListPayload)
            }
        // The adapter is built here, before onViewCreated attaches it to the RecyclerView.
        adapter = PaymentMethodAdapter(onPaymentMethodClick, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // The content is inflated straight into the base toolbar container, and the base root is
        // returned as the fragment's view.
        binding = AchDepositListBinding.inflate(layoutInflater, getBindingBaseRepo().lBaseToolbarRepoFragmentContainer, true)
        return getBindingBase().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        // Each state emission builds a new observer, whose init block renders that state at once.
        viewModel.state.observe(viewLifecycleOwner) { lce ->
            BankAccountsObserver(lce)
        }
        viewModel.event.observe(viewLifecycleOwner) {
            renderEvent(it)
        }
    }

    private fun setupRecyclerView() {
        with(binding.rvPaymentOptions) {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@AchDepositListFragment.adapter
        }
    }

    private fun renderEvent(event: AchDepositListEvent) {
        Timber.e("[app] withdrawal renderEvent $event")
        when (event) {
            is BankAccountSelectedEvent -> {
                // The refresh signal is posted before popBackStack, so the previous screen can
                // reload the account.
                refreshCommonViewModel.postAccountRefresh()
                popBackStack()
            }

            // Shown when the view model reports that no more payment methods can be added.
            AchMethodsListDone.INSTANCE -> {
                PayloadBottomSheetDialog.newInstance(
                    BottomSheetDialogPayload(
                        MessageType.ERROR,
                        getString(R.string.error),
                        getString(R.string.wallet_add_payment_type_limit_reached),
                        subtitleWithLink = null,
                        R.drawable.ic_error,
                        getString(R.string.dialog_done_action)
                    )
                ).show(parentFragmentManager, "bottom_sheet_dialog")
            }

            AchMethodsListStart.INSTANCE -> {
                // Starts account linking and passes the listener that refreshes this list on
                // success.
                plaidNavigationController.onPlaidAccountLinked(onPlaidFragmentListener)
            }
        }
    }

    private fun setupToolbar() {
        setToolbarTitle(getString(R.string.ach_deposit_select_account_title))
        setToolbarTitleDescription(getString(R.string.ach_deposit_select_account_title))
        setNavigationDescription("back_button")
        setToolbarStyle(requireContext())
        setNavigationClickListener { popBackStack() }
    }

    inner class BankAccountsObserver(lce: LceState<AchDepositListState>) : LceRenderer<AchDepositListState>() {
        init {
            render(lce)
        }

        override fun showLoading(loading: Boolean) {
            setRefreshing(loading)
        }

        override fun showEmpty(empty: Boolean) {
            Timber.e("[app] selectBankAccount onEmpty $empty")
        }

        override fun showContent(data: AchDepositListState) {
            // The adapter gets a new copy of the list instead of the state's own list instance.
            adapter.submitList(ArrayList(data.paymentOptions))
        }

        override fun showError(error: UseCaseError) {
            Timber.e("[app] selectBankAccount onError $error")
        }
    }

    /**
     * A refresh gesture reloads the accounts.
     */
    override fun onRefresh() {
        viewModel.refresh()
    }

    /**
     * When the base screen reports a lock, the view model retries.
     */
    override fun onLocked() {
        viewModel.retry()
    }
}
