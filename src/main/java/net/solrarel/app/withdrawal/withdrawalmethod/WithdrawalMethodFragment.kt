/*
 * Shows a list of withdrawal methods for one currency and, when a method is chosen, passes a
 * WithdrawalPayload on to withdrawal navigation. The payload given to newInstance reaches
 * viewModel.initialize in onCreate. onViewCreated then sets up the toolbar and list before it
 * observes the state and event streams. Each state emission is drawn by a new
 * WithdrawalMethodLceObserver. A ShowWithdrawal event either moves on at once or goes through
 * phone number entry first. Pull-to-refresh calls retry, and onLocked reloads the payment types.
 */
package net.solrarel.app.withdrawal.withdrawalmethod

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import app.databinding.WithdrawalMethodBinding
import app.error.UseCaseError
import javax.inject.Inject
import app.common.lce.LceRenderer
import app.common.lce.LceState
import app.callbacks.OnboardingCallbacks
import app.callbacks.WithdrawalCallbacks
import net.solrarel.app.paymentmethod.adapter.PaymentMethodListAdapter
import net.solrarel.app.paymentmethod.adapter.WithdrawDepositMethodItem
import net.solrarel.app.phoneregister.phonenumber.PhoneNumberFragmentListener
import net.solrarel.app.withdrawal.fiat.WithdrawalPayload
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import timber.log.Timber

class WithdrawalMethodFragment : WithdrawalMethodFragmentBase() {

    private val viewModel: WithdrawalMethodViewModel by viewModels()

    private lateinit var binding: WithdrawalMethodBinding
    /**
     * Assigned in setupRefresh, which onViewCreated calls before it registers the state observer,
     * so showContent finds it set.
     */
    lateinit var adapter: PaymentMethodListAdapter

    @Inject
    lateinit var navigationController: WithdrawalCallbacks

    @Inject
    lateinit var commonNavigationController: OnboardingCallbacks

    /**
     * Clicks only report the choice to the view model; any navigation comes back later as a
     * ShowWithdrawal event.
     */
    private val onPaymentMethodClick = object: PaymentMethodListAdapter.OnPaymentMethodClickListener {
        override fun onPaymentMethodClicked(item: WithdrawDepositMethodItem) {
            Timber.e("[app] withdrawalMethod item:$item")
            viewModel.onPaymentMethodSelected(item)
        }
    }

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the Parcelable payload stored by newInstance
        val payload = if (arguments?.containsKey(PAYLOAD) == true) {
            arguments?.let { args ->
                val parcelable = if (Build.VERSION.SDK_INT >= 33) {
                    args.getParcelable(PAYLOAD, Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    args.getParcelable<Parcelable>(PAYLOAD)
                }
                // The cast throws if some other Parcelable was stored under PAYLOAD.
                parcelable as WithdrawalMethodPayload
            }
        } else {
            null
        }
        // Without the PAYLOAD argument, initialize is never called from here.
        payload?.let {
            viewModel.initialize(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The content is inflated into the base layout's fragment container and attached there, so
        // the base root is returned rather than binding.root.
        binding = WithdrawalMethodBinding.inflate(layoutInflater, getBindingBaseRepo().lBaseToolbarRepoFragmentContainer, true)
        return getBindingBase().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRefresh()
        // Each emission builds a new observer, whose init renders that state straight away; no
        // renderer is kept between emissions.
        viewModel.state.observe(viewLifecycleOwner) { WithdrawalMethodLceObserver(it) }
        viewModel.event.observe(viewLifecycleOwner) {
            renderEvent(it)
        }
    }

    // endregion

    override fun onRefresh() {
        // Pull-to-refresh asks the view model to repeat its last load.
        viewModel.retry()
    }

    private fun setupRefresh() {
        adapter = PaymentMethodListAdapter(onPaymentMethodClick)
        binding.rvPaymentMethods.layoutManager = LinearLayoutManager(activity)
        binding.rvPaymentMethods.adapter = adapter
    }

    private fun setupToolbar() {
        setToolbarTitle(getString(net.solrarel.app.R.string.withdraw_method_title))
        setToolbarTitleDescription(getString(net.solrarel.app.R.string.withdraw_method_title))
        setNavigationDescription("back_button")
        setToolbarNavIcon(requireContext())
        setNavigationAction {
            popBackStack()
        }
    }

    override fun onLocked() {
        // Reloads the payment types from the view model.
        viewModel.loadPaymentTypes()
    }
    
    private fun renderEvent(event: WithdrawalMethodAction) {
        Timber.e("[app] withdrawalMethod renderEvent:$event")

        when (event) {
            is ShowWithdrawal -> {
                // When a phone number is needed, navigation is put off until the phone number flow
                // calls onAction.
                if (event.phoneNumberRequired) {
                    commonNavigationController.onPhoneNumberEntered(object :
                        PhoneNumberFragmentListener {
                        override fun onAction() {
                            // INCLUSIVE also pops the "phone_number_screen" entry, not only the
                            // entries above it; the next call then pops one more entry before the
                            // fiat screen opens.
                            parentFragmentManager.popBackStack("phone_number_screen", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                            parentFragmentManager.popBackStack()
                            navigationController.onFiatWithdrawalReady(
                                WithdrawalPayload(
                                    source = event.source,
                                    currency = event.currency,
                                    paymentMethodLocalType = event.type
                                )
                            )
                        }
                    })
                } else {
                    // Pops the top back stack entry before opening the fiat withdrawal screen.
                    parentFragmentManager.popBackStack()
                    navigationController.onFiatWithdrawalReady(
                        WithdrawalPayload(
                            source = event.source,
                            currency = event.currency,
                            paymentMethodLocalType = event.type
                        )
                    )
                }
            }
        }
    }

    /**
     * An inner class, so it can reach the fragment's adapter, setRefreshing and getString.
     */
    inner class WithdrawalMethodLceObserver(
        lce: LceState<WithdrawalMethodState>,
    ) : LceRenderer<WithdrawalMethodState>() {

        init { render(lce) }

        override fun showLoading(loading: Boolean) {
            Timber.e("[app] withdrawalMethod onLoading:$loading")
            setRefreshing(loading)
        }

        /**
         * The user sees only a generic snackbar; the error details are logged and not shown.
         */
        override fun showError(error: UseCaseError) {
            Timber.e("[app] withdrawalMethod onError:$error")
            requireView().makeSnackbar(
                getString(net.solrarel.app.R.string.oops_something_went_wrong),
                Snackbar.LENGTH_SHORT
            )
        }

        override fun showContent(data: WithdrawalMethodState) {
            Timber.e("[app] withdrawalMethod onContent:$data")
            // The whole list is replaced with the rows in the new state.
            adapter.submitList(data.paymentMethodItems)
        }

        /**
         * Empty is only logged; the list and the refresh indicator stay as they are.
         */
        override fun showEmpty(empty: Boolean) {
            Timber.e("[app] withdrawalMethod onEmpty:$empty")
        }
    }

    // region Factory
    companion object {
        /**
         * Key that newInstance writes and onCreate reads back.
         */
        private const val PAYLOAD = "withdrawal_method_payload"

        /**
         * The payload reaches the fragment only through this factory; a fragment built directly
         * leaves the view model uninitialized.
         */
        fun newInstance(payload: WithdrawalMethodPayload): WithdrawalMethodFragment =
            WithdrawalMethodFragment().apply {
                putArgument(PAYLOAD, payload)
            }
    }

    // endregion
}
