/*
 * Shows the deposit methods for one currency as a list and sends the user to the next deposit
 * screen for the method they pick. The DepositMethodPayload argument is passed to the view model
 * in onCreate. The view model's state comes back through ContentObserver into the adapter, and its
 * one-off events come back through renderEvent. renderEvent sends those events to the two
 * navigation callbacks. Both callbacks are lateinit and must be set before any event arrives.
 * onCreateView must set up binding before onViewCreated builds the list, and the list must be
 * built before state is observed.
 */
package net.solrarel.app.deposit.depositmethod

import app.analytics.AnalyticsEvent3.FiatDepositExitEvent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import app.databinding.FragmentDepositMethodBinding
import app.error.UseCaseError
import app.common.lce.LceRenderer
import app.common.lce.LceState
import app.callbacks.FundsSelectionCallbacks
import app.callbacks.OnboardingCallbacks
import net.solrarel.app.R
import net.solrarel.app.ach.AchDepositPayload
import net.solrarel.app.deposit.DepositFiatPayload
import net.solrarel.app.paymentmethod.adapter.PaymentMethodListAdapter
import net.solrarel.app.paymentmethod.adapter.WithdrawDepositMethodItem
import net.solrarel.app.phoneregister.phonenumber.PhoneNumberFragmentListener
import net.solrarel.commondomain.model.PaymentMethodLocalType
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import net.solrarel.data.model.remote.deposit.request.DepositType
import timber.log.Timber

class DepositMethodFragment : DepositMethodInjectedFragment() {

    /**
     * Scoped to this fragment, so it survives view recreation and configuration changes.
     */
    private val viewModel: DepositMethodViewModel by viewModels()

    /**
     * Recreated on each onViewCreated. ContentObserver.renderContent uses it, which is why
     * setupRefresh runs before the state observer is registered.
     */
    lateinit var adapter: PaymentMethodListAdapter

    /**
     * Both callbacks are assigned from outside. If an event arrives before they are set,
     * renderEvent throws UninitializedPropertyAccessException.
     */
    lateinit var navigationController: FundsSelectionCallbacks
    lateinit var commonNavigationController: OnboardingCallbacks

    private lateinit var binding: FragmentDepositMethodBinding

    /**
     * Taps only go to the view model. Any navigation comes back later as an event to renderEvent.
     */
    private val onPaymentMethodClick =
        object : PaymentMethodListAdapter.OnPaymentMethodClickListener {
            override fun onPaymentMethodClicked(item: WithdrawDepositMethodItem) {
                Timber.e("[app] depositMethod item:$item")

                viewModel.onItemSelected(item)
            }
        }

    private fun setupRefresh() {
        adapter = PaymentMethodListAdapter(onPaymentMethodClick)
        binding.rvPaymentMethods.layoutManager = LinearLayoutManager(activity)
        binding.rvPaymentMethods.adapter = adapter
    }

    /**
     * Reads the payload argument; null when the key is absent, throws when it is present but null.
     */
    private fun payloadArgument(): DepositMethodPayload? {
        if (arguments?.containsKey(PAYLOAD) != true) {
            return null
        }
        val bundle = arguments ?: return null
        // On API 33 and up the typed overload is used; older versions fall back to the deprecated
        // call. Both read only as Parcelable, so a wrong type fails at the cast below with
        // ClassCastException.
        val value: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(PAYLOAD, Parcelable::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>(PAYLOAD)
        }
        return value as DepositMethodPayload
    }

    private fun renderEvent(event: DepositMethodSealed) {
        Timber.e("[app] depositMethod renderEvent:$event")

        // Every event needs the argument. A fragment created without newInstance crashes here on
        // its first event.
        val payload = payloadArgument()!!

        when (event) {
            is ShowDeposit -> {
                when (event.type) {
                    PaymentMethodLocalType.BANK_TRANSFER -> {
                        // Removes this screen before opening the bank transfer deposit, so the
                        // deposit screen replaces this list rather than stacking above it.
                        parentFragmentManager.popBackStackImmediate()
                        navigationController.onDepositChosen(
                            DepositFiatPayload(
                                event.currencyCode,
                                DepositType.INTERNATIONAL,
                                payload.source
                            )
                        )
                    }
                    PaymentMethodLocalType.ACH -> {
                        // When a phone number is needed, the phone screen opens first. ACH
                        // navigation then waits for the listener's onAction.
                        if (event.phoneNumberRequired) {
                            commonNavigationController.onPhoneNumberEntered(
                                object :
                                    PhoneNumberFragmentListener {
                                    override fun onAction() {
                                        viewModel.retry()
                                        // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE. It
                                        // pops the "phone_number_screen" entry and everything
                                        // above it before the ACH screen opens.
                                        parentFragmentManager.popBackStack(
                                            "phone_number_screen",
                                            1
                                        )

                                        navigationController.onAchSelected(
                                            AchDepositPayload(
                                                payload.source,
                                                event.currencyCode
                                            )
                                        )
                                    }
                                }
                            )
                        } else {
                            navigationController.onAchSelected(
                                AchDepositPayload(
                                    payload.source,
                                    event.currencyCode
                                )
                            )
                        }
                    }
                    // These types are listed so the when covers every value, but they lead
                    // nowhere.
                    PaymentMethodLocalType.CREDIT_CARD,
                    PaymentMethodLocalType.PAY_PAL,
                    PaymentMethodLocalType.GOOGLE_PAY -> {
                        // No action for these payment methods
                    }
                }
            }
            is SkipToDeposit -> {
                // Sends the event's item back through the same selection path as a user tap.
                viewModel.onItemSelected(event.item)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when no argument was given. In that case the view model is never initialized.
        val payload = payloadArgument()

        payload?.let {
            viewModel.initialize(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is true, so this layout sits inside the base toolbar container and
        // getBindingBase().root is the fragment's view.
        binding = FragmentDepositMethodBinding.inflate(
            layoutInflater,
            getBindingBaseRepo().lBaseToolbarRepoFragmentContainer,
            true
        )

        return getBindingBase().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRefresh()

        // A new ContentObserver is built for every state emission, and building it renders it.
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed.
        observe(viewModel.state, viewLifecycleOwner) { lce -> ContentObserver(lce) }
        observe(viewModel.event, viewLifecycleOwner, ::renderEvent)
    }

    private fun setupToolbar() {
        val title = getString(R.string.deposit_method_title)
        this.setToolbarTitle(title)
        // The accessibility description reuses the title string.
        this.setToolbarTitleDescription(getString(R.string.deposit_method_title))
        this.setNavigationDescription("back_button")
        this.setToolbarNavIcon(requireContext())
        // Tracks the exit analytics event before popping, so the event is sent on every toolbar
        // back press.
        this.setNavigationAction {
            analytics.track(
                FiatDepositExitEvent.create()
            )
            this.popBackStack()
        }
    }

    /**
     * Locking asks the view model to refresh, while pull-to-refresh asks it to retry; these are
     * two separate view model calls.
     */
    override fun onLocked() {
        viewModel.refresh()
    }

    override fun onRefresh() {
        viewModel.retry()
    }

    inner class ContentObserver(lce: LceState<DepositMethodState>) :
        LceRenderer<DepositMethodState>() {

        /**
         * Rendering happens at construction time, so each instance handles exactly one LceState.
         */
        init {
            render(lce)
        }

        override fun showEmpty(empty: Boolean) {
            Timber.e("[app] depositMethod onEmpty:$empty")
        }

        override fun showError(error: UseCaseError) {
            Timber.e("[app] depositMethod onError:$error")
            // A short snackbar is shown for each error state. This needs the fragment's view to
            // exist, which the view-lifecycle observer provides.
            requireView().makeSnackbar(getString(R.string.oops_something_went_wrong), Snackbar.LENGTH_SHORT)
        }

        override fun showLoading(loading: Boolean) {
            Timber.e("[app] depositMethod onLoading:$loading")

            // Loading drives the base class's refresh indicator.
            setRefreshing(refreshing = loading)
        }

        override fun showContent(data: DepositMethodState) {
            this.renderContent(data)
        }

        fun renderContent(data: DepositMethodState) {
            Timber.e("[app] depositMethod onContent:$data")

            // Replaces the whole list shown by the adapter with the items in this state.
            adapter.submitList(data.paymentMethodItems)
        }
    }

    companion object {
        /**
         * newInstance and payloadArgument share this key, so it must match in both.
         */
        private const val PAYLOAD: String = "deposit_method_payload"

        fun newInstance(payload: DepositMethodPayload): DepositMethodFragment {
            return DepositMethodFragment().apply { putArgument(PAYLOAD, payload) }
        }
    }
}
