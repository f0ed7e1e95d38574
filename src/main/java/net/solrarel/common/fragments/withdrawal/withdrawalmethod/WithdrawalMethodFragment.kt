/*
 * Lists payment methods for a withdrawal and passes the chosen one on to the withdrawal screen.
 * onCreate gets the view model and hands it the payload from the arguments. onViewCreated builds
 * the toolbar and list, then observes the view model's load state and its one-off events. A tapped
 * row goes to the view model, which answers with an event that dispatchEvent turns into
 * navigation, with phone number entry first when the event asks for it.
 */
package net.solrarel.common.fragments.withdrawal.withdrawalmethod

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import java.io.Serializable
import javax.inject.Inject
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf
import kotlinx.android.synthetic.main.fragment_withdrawal_method.*
import app.error.UseCaseError as LceError
import app.common.lce.LceState
import app.common.lce.LceSubscriber
import net.solrarel.app.R
import net.solrarel.common.base.fragment.BaseFragment2
import net.solrarel.common.extensions.addArgument
import net.solrarel.common.extensions.closeScreen
import net.solrarel.common.extensions.observeNotNull
import net.solrarel.app.settings.paymentmethods.PaymentMethodAdapter
import net.solrarel.common.fragments.paymentmethod.adapter.PaymentMethodItem
import net.solrarel.common.fragments.phoneregister.phonenumber.PhoneNumberCallback
import net.solrarel.common.fragments.withdrawal.WithdrawalDestination
import net.solrarel.common.navigation.CommonNavigationController
import net.solrarel.common.navigation.NavigationController3

class WithdrawalMethodFragment : BaseFragment2() {
    /**
     * Assigned in onCreate; the row listener, observers and retry/refresh all read it, so none of
     * them may run before onCreate.
     */
    private lateinit var viewModel: WithdrawalMethodViewModel

    @Inject
    lateinit var navigationController: NavigationController3

    @Inject
    lateinit var commonNavigationController: CommonNavigationController

    /**
     * Rebuilt in setupRecyclerView each time the view is created; the content callback writes into
     * it, which is why the observers are registered only after setupRecyclerView.
     */
    lateinit var adapter: PaymentMethodAdapter

    /**
     * Only forwards the tap; the outcome comes back later as an event handled in dispatchEvent.
     */
    private val itemListener = object :
        PaymentMethodAdapter.PaymentMethodListener {
        override fun onItemClick(item: PaymentMethodItem) {
            timber.log.Timber.d("[app] withdrawalMethod item:$item")
            viewModel.onItemSelected(item)
        }
    }

    companion object {
        /**
         * Stores the payload under ARG_PAYLOAD, the key onCreate reads it back with.
         */
        fun newInstance(payload: WithdrawalMethodPayload): WithdrawalMethodFragment =
            WithdrawalMethodFragment().also { it.addArgument(ARG_PAYLOAD, payload) }

        private const val ARG_PAYLOAD = "withdrawal_method_payload"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment is the owner, so the same instance outlives configuration changes and
        // setPayload is called on it again when onCreate reruns.
        viewModel = ViewModelProvider(this, viewModelFactory)[WithdrawalMethodViewModel::class.java]
        // Reads the payload by the kind of value it is stored as in the arguments bundle
        val payloadClass: KClass<*> = WithdrawalMethodPayload::class
        // The first matching branch wins, so a type that is both Parcelable and Serializable is
        // read with getParcelable. With no arguments bundle the payload stays null and setPayload
        // is skipped.
        val payload: WithdrawalMethodPayload? = arguments?.let { bundle ->
            when {
                payloadClass.isSubclassOf(Parcelable::class) ->
                    bundle.getParcelable<Parcelable>(ARG_PAYLOAD) as WithdrawalMethodPayload
                payloadClass.isSubclassOf(Serializable::class) ->
                    bundle.getSerializable(ARG_PAYLOAD) as WithdrawalMethodPayload
                else -> when (payloadClass) {
                    String::class -> bundle.getString(ARG_PAYLOAD) as WithdrawalMethodPayload
                    CharSequence::class -> bundle.getCharSequence(ARG_PAYLOAD) as WithdrawalMethodPayload
                    Int::class -> bundle.getInt(ARG_PAYLOAD) as WithdrawalMethodPayload
                    Boolean::class -> bundle.getBoolean(ARG_PAYLOAD) as WithdrawalMethodPayload
                    Float::class -> bundle.getFloat(ARG_PAYLOAD) as WithdrawalMethodPayload
                    Long::class -> bundle.getLong(ARG_PAYLOAD) as WithdrawalMethodPayload
                    Double::class -> bundle.getDouble(ARG_PAYLOAD) as WithdrawalMethodPayload
                    else -> throw UnsupportedOperationException("Not yet implemented")
                }
            }
        }
        payload?.let {
            viewModel.setPayload(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        inflateContentView(inflater, R.layout.fragment_withdrawal_method)

        return contentView.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupRecyclerView()

        // Both observers are bound to viewLifecycleOwner, so they stop with the view and are not
        // duplicated on the next onViewCreated. Each emitted state gets a fresh
        // WithdrawalMethodLceObserver, whose init routes it at once.
        viewModel.lceState.observeNotNull(viewLifecycleOwner) { lce -> WithdrawalMethodLceObserver(lce) }
        viewModel.events.observeNotNull(viewLifecycleOwner) { dispatchEvent(it) }
    }

    private fun setupToolbar() {
        val title = getString(R.string.withdraw_method_title)
        setToolbarTitle(title)
        setToolbarNavigationIcon(requireContext(), R.drawable.ic_close)
        setOnToolbarNavigationClick { closeScreen() }
        showToolbar()
    }

    private fun setupRecyclerView() {
        // A vertical LinearLayoutManager is set before the adapter is attached, and row taps reach
        // the view model through itemListener.
        adapter = PaymentMethodAdapter(itemListener)
        rvPaymentMethods.apply {
            layoutManager = LinearLayoutManager(activity)
        }
        rvPaymentMethods.adapter = adapter
    }

    override fun onRetry() {
        viewModel.retry()
    }

    override fun onRefresh() {
        viewModel.refresh()
    }

    /**
     * Keeps no state between emissions: each instance handles exactly the one state it was built
     * with.
     */
    inner class WithdrawalMethodLceObserver(lce: LceState<WithdrawalMethodData>) :
        LceSubscriber<WithdrawalMethodData>() {
        init {
            handle(lce)
        }

        override fun onContent(data: WithdrawalMethodData) {
            timber.log.Timber.d("[app] withdrawalMethod onContent:$data")
            // Replaces the shown rows with the loaded items.
            adapter.setItems(data.items)
        }

        /**
         * Only logged; the list keeps whatever rows it already had.
         */
        override fun onEmpty(isEmpty: Boolean) {
            timber.log.Timber.d("[app] withdrawalMethod onEmpty:$isEmpty")
        }

        override fun onError(error: LceError) {
            timber.log.Timber.d("[app] withdrawalMethod onError:$error")
            // The snackbar needs a view to attach to; without one the error is only logged.
            view?.let {
                Snackbar.make(it, getString(R.string.oops_something_went_wrong), Snackbar.LENGTH_SHORT).show()
            }
        }

        override fun onLoading(isLoading: Boolean) {
            timber.log.Timber.d("[app] withdrawalMethod onLoading:$isLoading")
            showLoading(isLoading)
        }
    }

    private fun dispatchEvent(event: WithdrawalMethodEvent) {
        timber.log.Timber.d("[app] withdrawalMethod renderEvent:$event")
        // Only PhoneRequiredEvent has a branch; any other event is logged and otherwise ignored.
        when (event) {
            is PhoneRequiredEvent -> {
                if (event.isPhoneRequired) {
                    // The callback captures this event, so once the phone is confirmed the
                    // withdrawal opens with this event's payload and method.
                    commonNavigationController.openPhoneNumber(object :
                        PhoneNumberCallback {
                        override fun onPhoneNumberConfirmed() {
                            // Passes the entry name "phone_number_screen" with
                            // POP_BACK_STACK_INCLUSIVE before the withdrawal screen is opened.
                            parentFragmentManager.I0(
                                "phone_number_screen",
                                FragmentManager.POP_BACK_STACK_INCLUSIVE,
                            )
                            parentFragmentManager.J0()
                            navigationController.openWithdrawal(
                                WithdrawalDestination(
                                    event.payload,
                                    event.method,
                                ),
                            )
                        }
                    })
                } else {
                    // Same steps as the confirmed-phone path, minus the call naming the phone
                    // number entry.
                    parentFragmentManager.J0()
                    navigationController.openWithdrawal(
                        WithdrawalDestination(
                            event.payload,
                            event.method,
                        ),
                    )
                }
            }
        }
    }
}
