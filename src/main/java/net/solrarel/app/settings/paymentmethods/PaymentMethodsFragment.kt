/*
 * Shows the user's payment methods in a list fed by PaymentMethodsViewModel. The view model's LCE
 * state becomes the refresh spinner, the list content or an error snackbar. Its one-off events
 * toggle the empty label, open dialogs or report failed removals. A remove tap in the adapter goes
 * to onRemoveClick. When a ShowPaymentMethodDeleteDialog event arrives, confirming that dialog
 * hands the item to the view model's removing method for its type. The binding is set in
 * onCreateView, so the observers and handlers that use it must only run after the view is created.
 */
package net.solrarel.app.settings.paymentmethods

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.lce.LceRenderer
import app.common.lce.LceState
import app.databinding.FragmentPaymentMethodsBinding
import app.error.UseCaseError
import javax.inject.Inject
import net.solrarel.app.NavigationController
import net.solrarel.app.R
import net.solrarel.app.widgets.FullScreenDialogFragment
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack
import net.solrarel.commondomain.model.PaymentMethodAchBankAccountItem
import net.solrarel.commondomain.model.PaymentMethodAdapterItem
import net.solrarel.commondomain.model.PaymentMethodBankAccountItem
import net.solrarel.commondomain.model.PaymentMethodCardItem
import net.solrarel.commondomain.model.PaymentMethodPayPalItem

/**
 * Settings list of the user's payment methods and bank accounts, with removal.
 */
class PaymentMethodsFragment : PaymentMethodsFragmentBase() {

    companion object {
        fun newInstance() = PaymentMethodsFragment()
    }

    @Inject
    lateinit var rootNavigationController: NavigationController

    private val viewModel: PaymentMethodsViewModel by viewModels()

    private lateinit var binding: FragmentPaymentMethodsBinding

    /**
     * Only removal is wired here; update-info and item taps are empty overrides, so they do
     * nothing on this screen.
     */
    private val paymentMethodListener = object : PaymentMethodAdapter.PaymentMethodListener {
        override fun onUpdateInfoClicked(id: String) {
        }

        override fun onRemoveItem(item: PaymentMethodAdapterItem) {
            viewModel.onRemoveClick(item)
        }

        override fun onItemClicked(item: PaymentMethodAdapterItem) {
        }
    }

    /**
     * Built once per fragment instance, so it outlives each view the fragment creates;
     * onDestroyView detaches it.
     */
    private val paymentMethodAdapter = PaymentMethodAdapter(paymentMethodListener, true)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflates into the container of the base layout with attach set to true, so the view
        // returned below is the base root, not this binding's root.
        binding = FragmentPaymentMethodsBinding.inflate(
            layoutInflater,
            getBindingBaseRepo().lBaseToolbarRepoFragmentContainer,
            true,
        )
        return getBindingBase().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setNavigationClickListener { popBackStack() }
        binding.rvPaymentOptions.layoutManager = LinearLayoutManager(activity)
        binding.rvPaymentOptions.adapter = paymentMethodAdapter

        // Each state emission builds a fresh PaymentMethodsLceObserver, which renders that state
        // from its init block.
        observe(viewModel.state, viewLifecycleOwner) { lce -> PaymentMethodsLceObserver(lce) }
        observe(viewModel.events, viewLifecycleOwner, ::renderEvent)
        // Loads again on every view creation, including a return from the back stack.
        viewModel.refresh()
    }

    override fun onDestroyView() {
        // The adapter lives as long as the fragment, so it is detached before the view goes away
        // to drop the RecyclerView's link to it.
        binding.rvPaymentOptions.adapter = null
        super.onDestroyView()
    }

    /**
     * Swipe-to-refresh goes to onRefresh, while an unlock goes to refresh; these are two separate
     * view model entry points.
     */
    override fun onRefresh() {
        viewModel.onRefresh()
    }

    override fun onLocked() {
        viewModel.refresh()
    }

    /**
     * Rendering happens in the constructor, so creating an instance is enough to apply the state.
     */
    inner class PaymentMethodsLceObserver(lce: LceState<PaymentMethodsState>) :
        LceRenderer<PaymentMethodsState>() {

        init {
            render(lce)
        }

        override fun showLoading(loading: Boolean) {
            setRefreshing(loading)
        }

        override fun showContent(data: PaymentMethodsState) {
            paymentMethodAdapter.submitList(data.items)
        }

        override fun showError(error: UseCaseError) {
            // The error details are not shown; every failure gets the same generic snackbar, and
            // nothing shows if the view is already gone.
            view?.makeSnackbar(getString(R.string.oops_something_went_wrong))
        }
    }

    /**
     * Takes Any, so any event type not matched below is ignored silently.
     */
    private fun renderEvent(event: Any) {
        when (event) {
            is ShowEmptyStateEvent -> {
                binding.tvEmpty.visibility = View.VISIBLE
                binding.tvEmpty.text = event.message
            }
            // INVISIBLE keeps the label's space in the layout, unlike GONE.
            HideEmptyEvent.INSTANCE -> binding.tvEmpty.visibility = View.INVISIBLE
            is ShowPaymentMethodDeleteDialog -> showDeleteDialog(event.item)
            is ShowPaymentMethodLimitReached -> FullScreenDialogFragment.create(
                requireContext(),
                event.title,
                message = event.description,
                positiveButtonText = getString(R.string.ok),
            ).showDialog(parentFragmentManager)
            // Card and bank account removal failures share one generic snackbar.
            CardRemovalFailed.INSTANCE, BankAccountRemovalFailed.INSTANCE ->
                view?.makeSnackbar(getString(R.string.oops_something_went_wrong))
        }
    }

    /**
     * Builds a confirm/close dialog; on confirm, the dialog is dismissed first and the item is
     * then routed by its runtime type.
     */
    private fun showDeleteDialog(item: PaymentMethodAdapterItem) {
        FullScreenDialogFragment.create(
            requireContext(),
            getString(R.string.payment_method_delete_confirmation_title),
            message = getString(R.string.payment_method_delete_confirmation),
            positiveButtonText = getString(R.string.ok),
            negativeButtonShow = true,
            negativeButtonText = getString(R.string.payment_method_delete_dialog_close),
        ).apply {
            setListener(object : FullScreenDialogFragment.ActionListener {
                override fun onConfirm() {
                    dismiss()
                    // The ACH check comes first, so an item that matches both ACH and bank account
                    // goes to markAchRemoving; item types not listed are dropped.
                    when (item) {
                        is PaymentMethodAchBankAccountItem -> viewModel.markAchRemoving(item)
                        is PaymentMethodBankAccountItem -> viewModel.markBankAccountRemoving(item)
                        is PaymentMethodCardItem -> viewModel.markCardRemoving(item)
                        is PaymentMethodPayPalItem -> viewModel.markPayPalRemoving(item)
                        else -> Unit
                    }
                }

                override fun onCancel() {
                    dismiss()
                }
            })
        }.showDialog(parentFragmentManager)
    }
}
