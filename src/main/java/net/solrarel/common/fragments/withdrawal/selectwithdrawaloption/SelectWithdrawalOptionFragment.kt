package net.solrarel.common.fragments.withdrawal.selectwithdrawaloption

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import net.solrarel.app.R.drawable as DrawableIds
import net.solrarel.app.R.layout as LayoutIds
import net.solrarel.app.R.string as StringIds
import net.solrarel.app.R.id as ViewIds
import net.solrarel.common.ach.PlaidFragment
import net.solrarel.common.extensions.argumentOrNull
import net.solrarel.common.extensions.closeFragment
import net.solrarel.common.extensions.observeWith
import net.solrarel.common.extensions.putPayload
import net.solrarel.common.fragments.settings.paymentoptions.PaymentOption
import net.solrarel.common.fragments.settings.paymentoptions.PaymentOptionsAdapter
import net.solrarel.common.fragments.withdrawal.bankaccount.addbankaccount.AddBankAccountPayload
import net.solrarel.common.navigation.NavigationController3
import net.solrarel.common.navigation.PlaidNavigationController
import net.solrarel.common.ui.base.BaseFragment2
import net.solrarel.common.viewmodel.CloseSelectBankAccountViewModel
import net.solrarel.common.viewmodel.CommonErrorEvent
import net.solrarel.common.viewmodel.RefreshCommonViewModel
import net.solrarel.common.viewmodel.RefreshEvent
import net.solrarel.data.model.remote.PaymentMethod
import net.solrarel.data.model.remote.bankaccount.BankAccount

class SelectWithdrawalOptionFragment : BaseFragment2(),
    PaymentOptionsAdapter.PaymentOptionsAdapterListener {

    companion object FACTORY {
        private const val SELECT_BANK_ACCOUNT_PAYLOAD = "select_bank_account_payload"

        fun newInstance(
            payload: SelectWithdrawalOptionPayload,
            listener: BankAccountSelectionListener,
        ) = SelectWithdrawalOptionFragment()
            .apply { this.listener = listener }
            .putPayload<SelectWithdrawalOptionFragment, SelectWithdrawalOptionPayload>(
                SELECT_BANK_ACCOUNT_PAYLOAD, payload
            )
    }

    lateinit var navigationController: NavigationController3
    lateinit var plaidNavigationController: PlaidNavigationController

    lateinit var viewModel: SelectWithdrawalOptionViewModel
    lateinit var refreshCommonViewModel: RefreshCommonViewModel
    private lateinit var closeSelectBankAccountViewModel: CloseSelectBankAccountViewModel

    private val paymentOptionsAdapter = PaymentOptionsAdapter(this, false)

    private var listener: BankAccountSelectionListener? = null

    interface BankAccountSelectionListener {
        fun onBankAccountSelected(bankAccount: BankAccount, accountId: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These two view models are scoped to the activity, so close requests and common errors
        // sent from other screens of the same activity reach this fragment. The screen's own view
        // model below is scoped to this fragment.
        refreshCommonViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory)[RefreshCommonViewModel::class.java]
        closeSelectBankAccountViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory)[CloseSelectBankAccountViewModel::class.java]
        viewModel = ViewModelProvider(this, viewModelFactory)[SelectWithdrawalOptionViewModel::class.java]

        // When the arguments hold no payload, setPayload is never called.
        arguments
            ?.argumentOrNull<SelectWithdrawalOptionPayload>(SELECT_BANK_ACCOUNT_PAYLOAD)
            ?.let(viewModel::setPayload)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        inflateLayout(inflater, LayoutIds.fragment_bank_account_select)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupRecyclerView()

        // Observers are tied to viewLifecycleOwner, so they are dropped when the view is
        // destroyed. They are registered after the adapter is attached, so content that arrives at
        // once has somewhere to go.
        closeSelectBankAccountViewModel.closeEvents.observe(viewLifecycleOwner, closeObserver)
        // A new observer object is built for each emitted state, and its init block passes that
        // state on straight away.
        viewModel.state.observeWith(viewLifecycleOwner) { lce -> BankAccountLceObserver(lce) }
        viewModel.renderEvents.observeWith(viewLifecycleOwner, ::renderEvent)
        refreshCommonViewModel.commonEvents.observeWith(viewLifecycleOwner, ::handleCommonEvent)
    }

    override fun onRetry() {
        viewModel.retry()
    }

    override fun onRefresh() {
        viewModel.refresh()
    }

    inner class BankAccountLceObserver(lce: m.a.c.v.e.a<SelectWithdrawalOptionState>) :
        m.a.c.v.e.c<SelectWithdrawalOptionState>() {

        init {
            e(lce)
        }

        override fun b(dueToError: Boolean) {
            timber.log.Timber.d("[app] selectBankAccount onEmpty $dueToError")
        }

        override fun c(error: m.a.c.v.b.c) {
            timber.log.Timber.d("[app] selectBankAccount onError $error")
        }

        override fun d(isActive: Boolean) {
            timber.log.Timber.d("[app] selectBankAccount onLoading $isActive")
            showLoading(isActive)
        }

        override fun a(data: SelectWithdrawalOptionState) {
            timber.log.Timber.d("[app] selectBankAccount onContent $data")
            // Each content state replaces the whole adapter list.
            paymentOptionsAdapter.setItems(data.paymentOptions)
        }
    }

    private val plaidListener = object : PlaidFragment.Listener {
        override fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {
            // The chosen method itself is not used here. The list is reloaded so that it shows
            // whatever the link flow added.
            viewModel.refresh()
        }
    }

    private fun renderEvent(renderEvent: SelectWithdrawalOptionRenderEvent) {
        timber.log.Timber.d("[app] selectBankAccount renderEvent $renderEvent")
        when (renderEvent) {
            is AddBankAccountEvent -> {
                navigationController.navigateToAddBankAccount(
                    AddBankAccountPayload(renderEvent.paymentMethod, renderEvent.currency)
                )
            }
            is BankAccountSelectedEvent -> {
                // Does nothing when no listener was set on this instance.
                listener?.onBankAccountSelected(renderEvent.bankAccount, renderEvent.accountId)
            }
            is PlaidLinkEvent -> {
                plaidNavigationController.openPlaidLink(plaidListener)
            }
            is AchLimitReachedEvent -> {
                // The view is null once it has been destroyed, and then no snackbar is shown.
                view?.let {
                    Snackbar.make(it, getString(StringIds.add_payment_ach_limit_reached), Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun handleCommonEvent(commonEvent: RefreshEvent) {
        // Only CommonErrorEvent is handled. Any other RefreshEvent is ignored.
        when (commonEvent) {
            is CommonErrorEvent -> viewModel.onCommonError(commonEvent.error)
        }
    }

    private val addBankAccountClickListener = View.OnClickListener {
        viewModel.onAddBankAccountClicked()
    }

    private fun setupToolbar() {
        val toolbarTitle = getString(StringIds.bank_account_select_title)

        setToolbarTitle(toolbarTitle)
        setupHomeIcon(requireContext(), DrawableIds.ic_back)
        // The back arrow closes this fragment directly, without passing through the view model.
        setNavigationClickListener { closeFragment(this) }
        showToolbar()
    }

    /**
     * requireView throws if no view exists yet, so this must run from onViewCreated or later.
     */
    private fun setupRecyclerView() = requireView().run {
        val recyclerView = findViewById<RecyclerView>(ViewIds.rvBankAccounts)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = paymentOptionsAdapter
        val addButton = findViewById<Button>(ViewIds.bAddBankAccount)
        addButton.setOnClickListener(addBankAccountClickListener)
    }

    override fun onPaymentOptionRemoved(item: PaymentOption) {
    }

    override fun onPaymentOptionSelected(item: PaymentOption) {
        viewModel.onPaymentOptionSelected(item)
    }

    /**
     * The fragment closes on every emission, whether the value is true or false.
     */
    private val closeObserver = Observer<Boolean> { show ->
        timber.log.Timber.d("[app] selectBankAccount close:$show")

        closeFragment(this)
    }
}
