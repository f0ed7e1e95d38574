/*
 * Shows the deposit payment methods and sends the user on to the next screen once one is picked.
 * The fragment reads a DepositMethodPayload from its arguments and passes it to
 * DepositMethodViewModel in onCreate. From then on it only renders: LCE states fill the list,
 * toggle loading or show a snackbar, and one-off events choose where to navigate. List taps go
 * back to the view model through select, so the view model holds the state and the fragment only
 * reacts to it.
 */
package net.solrarel.common.fragments.deposit.depositmethod

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import app.error.UseCaseError as LceError
import app.common.lce.LceState
import app.common.lce.LceSubscriber
import javax.inject.Inject
import net.solrarel.app.R
import net.solrarel.common.extensions.closeScreen
import net.solrarel.common.extensions.putArgument
import net.solrarel.common.extensions.subscribe
import net.solrarel.common.fragments.ach.AchArgs
import net.solrarel.common.fragments.deposit.DepositPayload
import net.solrarel.app.settings.paymentmethods.PaymentMethodAdapter
import net.solrarel.common.fragments.paymentmethod.list.PaymentMethodItem
import net.solrarel.common.fragments.phoneregister.phonenumber.PhoneNumberCallback
import net.solrarel.common.navigation.CommonNavigationController
import net.solrarel.common.navigation.NavigationController2
import net.solrarel.common.ui.base.BaseFragment2
import net.solrarel.commondomain.model.PaymentMethodLocalType
import net.solrarel.data.model.remote.deposit.request.DepositType
import timber.log.Timber

class DepositMethodFragment : BaseFragment2() {

    @Inject lateinit var navigationController: NavigationController2

    @Inject lateinit var commonNavigationController: CommonNavigationController

    private lateinit var viewModel: DepositMethodViewModel
    lateinit var adapter: PaymentMethodAdapter

    /**
     * Forwards each tapped item to the view model rather than acting on it here. It is kept as a
     * field so that setupPaymentMethods can hand it to the adapter.
     */
    private val paymentMethodListener = object : PaymentMethodAdapter.Listener {
        override fun onItemSelected(item: PaymentMethodItem) {
            Timber.e("[app] depositMethod item:$item")
            viewModel.select(item)
        }
    }

    override fun onRetry() {
        viewModel.onRetry()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment and built with the factory from the base
        // class. It must exist before onViewCreated subscribes to it.
        viewModel = ViewModelProvider(this, viewModelFactory()).get(DepositMethodViewModel::class.java)
        val payload = arguments?.let { it.getParcelable<DepositMethodPayload>(DEPOSIT_METHOD_PAYLOAD) as DepositMethodPayload }
        // This runs on every onCreate, so a recreated fragment calls load again on the retained
        // view model. When no arguments were set, load is skipped and the list stays empty.
        payload?.let { viewModel.load(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        inflateLayout(inflater, R.layout.fragment_deposit_method)
        return binding().rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupPaymentMethods()
        // Both streams are tied to viewLifecycleOwner, so delivery stops when the view is
        // destroyed. Each LCE state builds a fresh subscriber, whose init dispatches that single
        // state.
        viewModel.lceState.subscribe(viewLifecycleOwner) { lce: LceState<DepositMethodData> -> DepositMethodLceSubscriber(lce) }
        viewModel.events.subscribe(viewLifecycleOwner) { event: DepositMethodEvent -> renderEvent(event) }
    }

    override fun onBackPressed() {
        viewModel.onBack()
    }

    private fun setupToolbar() {
        setToolbarTitle(getString(R.string.deposit_method_title))
        setNavigationIcon(requireContext(), R.drawable.ic_close)
        setOnNavigationClick { closeScreen() }
        applyToolbar()
    }

    private fun setupPaymentMethods() {
        adapter = PaymentMethodAdapter(paymentMethodListener)
        requireView().findViewById<RecyclerView>(R.id.rvPaymentMethods).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rvPaymentMethods).adapter = adapter
    }

    private fun renderEvent(event: DepositMethodEvent) {
        Timber.e("[app] depositMethod renderEvent:$event")
        // This relies on newInstance having stored the payload. If arguments are absent, the !!
        // throws a NullPointerException.
        val payload = arguments?.let { it.getParcelable<DepositMethodPayload>(DEPOSIT_METHOD_PAYLOAD) as DepositMethodPayload }!!
        when (event) {
            is DepositMethodNavigate -> {
                when (event.paymentMethodType) {
                    PaymentMethodLocalType.CREDIT_CARD -> {
                    }
                    PaymentMethodLocalType.ACH -> {
                        // When a phone number is required, the phone screen opens first, and the
                        // ACH screen only follows from the verification callback.
                        if (event.phoneRequired) {
                            commonNavigationController.openPhoneNumber(object : PhoneNumberCallback {
                                // After verification, this calls onBack on the view model and then
                                // opens ACH with the id from the event captured in this closure.
                                override fun onPhoneNumberVerified() {
                                    viewModel.onBack()
                                    parentFragmentManager.I0("phone_number_screen", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                                    navigationController.openAch(AchArgs(event.id))
                                }
                            })
                        } else {
                            navigationController.openAch(AchArgs(event.id))
                        }
                    }
                    // A bank transfer goes to the deposit screen as an INTERNATIONAL deposit,
                    // using the event id and the currency from the launch payload.
                    PaymentMethodLocalType.BANK_TRANSFER -> {
                        parentFragmentManager.J0()
                        navigationController.openDeposit(DepositPayload(event.id, DepositType.INTERNATIONAL, payload.currency))
                    }
                }
            }
            is DepositMethodSelected -> viewModel.select(event.item)
        }
    }

    /**
     * It is an inner class so its callbacks can reach the fragment's adapter, strings and loading
     * indicator. Each instance handles exactly one state and is then dropped.
     */
    inner class DepositMethodLceSubscriber(lce: LceState<DepositMethodData>) : LceSubscriber<DepositMethodData>() {

        init {
            handle(lce)
        }

        override fun onEmpty(empty: Boolean) {
            Timber.e("[app] depositMethod onEmpty:$empty")
        }

        override fun onError(error: LceError) {
            Timber.e("[app] depositMethod onError:$error")
            // The view can be null once it has been torn down, and in that case the error is only
            // logged.
            this@DepositMethodFragment.view?.let {
                Snackbar.make(it, getString(R.string.oops_something_went_wrong), Snackbar.LENGTH_SHORT).show()
            }
        }

        override fun onLoading(loading: Boolean) {
            Timber.e("[app] depositMethod onLoading:$loading")
            showLoading(loading)
        }

        override fun onContent(data: DepositMethodData) {
            Timber.e("[app] depositMethod onContent:$data")
            // This needs the adapter built in setupPaymentMethods, which onViewCreated runs before
            // subscribing.
            adapter.setItems(data.items)
        }
    }

    companion object {

        /**
         * Stores the payload under the same key that onCreate and renderEvent read back.
         */
        fun newInstance(payload: DepositMethodPayload): DepositMethodFragment {
            val fragment = DepositMethodFragment()
            fragment.putArgument(DEPOSIT_METHOD_PAYLOAD, payload)
            return fragment
        }

    }
}

/**
 * This key is shared by the writer, newInstance, and both readers of the arguments bundle.
 */
private const val DEPOSIT_METHOD_PAYLOAD = "deposit_method_payload"
