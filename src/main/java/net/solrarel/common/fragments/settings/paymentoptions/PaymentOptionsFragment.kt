/*
 * Shows the user's saved payment options in a list and handles deleting them, either directly
 * after a confirmation or through a support request. The fragment creates the adapter once, binds
 * it to the RecyclerView when the view is created, and fills it from the view model's
 * payment-method stream, whose states go through PaymentMethodsObserver. A separate event stream
 * from the view model drives one-off UI reactions: navigation, the empty text, snackbars and
 * dialogs. An activity-scoped refresh view model links this screen with others, so a RefreshState
 * here requests a shared refresh, and a shared RefreshErrorEvent reloads this list.
 */
package net.solrarel.common.fragments.settings.paymentoptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import app.error.UseCaseError as LceError
import app.common.lce.LceState
import app.common.lce.LceSubscriber
import net.solrarel.app.R
import net.solrarel.common.dialogs.ConfirmDialog
import net.solrarel.common.extensions.navigateUp
import net.solrarel.common.extensions.observeNonNull
import net.solrarel.common.fragments.paymentmethod.PaymentMethodFragment
import net.solrarel.common.fragments.settings.support.SupportRequest
import net.solrarel.common.navigation.PaymentMethodNavigationController
import net.solrarel.common.navigation.SettingsNavigationController
import net.solrarel.common.ui.base.BaseFragment2
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.common.viewmodels.RefreshErrorEvent
import net.solrarel.app.viewmodels.RefreshEvent
import net.solrarel.data.model.remote.payment.PaymentMethod
import timber.log.Timber

class PaymentOptionsFragment : BaseFragment2() {

    /**
     * Not assigned in this class; it must be set before any delete click reaches the listener, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var settingsNavigationController: SettingsNavigationController

    /**
     * Must be set before a ShowPaymentMethodsState event arrives.
     */
    lateinit var paymentMethodNavigationController: PaymentMethodNavigationController

    /**
     * Scoped to the activity in onCreate, so every fragment that asks the same provider gets the
     * same instance.
     */
    private lateinit var refreshCommonViewModel: RefreshCommonViewModel
    lateinit var viewModel: PaymentOptionsViewModel
    lateinit var adapter: PaymentOptionsAdapter

    /**
     * Chooses the reaction by the runtime type of the item; the branches are tested in order, so
     * an item that matches several types takes the first branch.
     */
    private val itemListener = object : PaymentOptionsAdapter.PaymentOptionsAdapterListener {
        override fun onDeleteClick(item: PaymentOption) {
            // This item type has no in-app delete; its fields are packed into a prefilled support
            // message instead.
            if (item is PaymentMethodItem) {
                val message =
                    "Delete payment method:\nID: ${item.id}\nName: ${item.name}\nInstitution: ${item.institution}\nMask: ${item.mask}"

                settingsNavigationController.openSupport(SupportRequest(message = message))
            } else if (item is DeleteCardItem) {
                // Only onConfirm acts; cancelling or dismissing leaves the card untouched.
                val dialog = ConfirmDialog.FACTORY.newInstance(
                    getString(R.string.payment_method_delete_card_confirmation_title),
                    getString(R.string.payment_method_delete_card_confirmation),
                    positiveText = getString(R.string.payment_method_delete_card_confirmation_yes),
                    negativeText = getString(R.string.cancel),
                    listener = object : ConfirmDialog.DialogListener {
                        override fun onConfirm() {
                            viewModel.deleteCard(item)
                        }

                        override fun onCancel() {
                        }

                        override fun onDismiss() {
                        }
                    })
                dialog.show(parentFragmentManager)
            } else if (item is DeletablePaymentMethodItem) {
                // When canDelete is false, the dialog's positive button opens an empty support
                // request instead of deleting.
                if (item.canDelete) {
                    val dialog = ConfirmDialog.FACTORY.newInstance(
                        getString(R.string.payment_method_delete_confirmation_title),
                        getString(R.string.payment_method_delete_confirmation),
                        positiveText = getString(R.string.payment_method_delete_confirmation_yes),
                        negativeText = getString(R.string.cancel),
                        listener = object : ConfirmDialog.DialogListener {
                            override fun onConfirm() {
                                viewModel.deletePaymentMethod(item)
                            }

                            override fun onCancel() {
                            }

                            override fun onDismiss() {
                            }
                        })
                    dialog.show(parentFragmentManager)
                } else {
                    val dialog = ConfirmDialog.FACTORY.newInstance(
                        getString(R.string.payment_method_cannot_delete_confirmation_title),
                        getString(R.string.payment_method_cannot_delete_confirmation),
                        positiveText = getString(R.string.payment_method_cannot_delete_confirmation_yes),
                        negativeText = getString(R.string.cancel),
                        listener = object : ConfirmDialog.DialogListener {
                            override fun onConfirm() {
                                settingsNavigationController.openSupport(SupportRequest())
                            }

                            override fun onCancel() {
                            }

                            override fun onDismiss() {
                            }
                        })
                    dialog.show(parentFragmentManager)
                }
            }
        }

        override fun onItemClick(item: PaymentOption) {
            // Item clicks need no action on this screen.
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The list view model is scoped to this fragment, while the refresh view model below is
        // scoped to the activity.
        viewModel = ViewModelProvider(this, viewModelFactory()).get(PaymentOptionsViewModel::class.java)
        refreshCommonViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory()).get(RefreshCommonViewModel::class.java)

        // Built once per fragment instance, so the adapter outlives each view that onDestroyView
        // tears down.
        adapter =
            PaymentOptionsAdapter(itemListener, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        inflateContent(inflater, R.layout.fragment_payment_options)

        // The rootView of the inflated content is returned as this fragment's view.
        return contentView().rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupRecyclerView()

        // Each emission builds a new PaymentMethodsObserver, whose init dispatches the state at
        // once; observing with viewLifecycleOwner stops delivery after onDestroyView.
        viewModel.paymentMethods().observeNonNull(viewLifecycleOwner) { lce -> PaymentMethodsObserver(lce) }
        viewModel.events().observeNonNull(viewLifecycleOwner) { renderEvent(it) }
        refreshCommonViewModel.events().observeNonNull(viewLifecycleOwner) { handleCommonEvent(it) }
    }

    override fun onDestroyView() {
        // Detaches the adapter, which lives as long as the fragment, so it holds no reference to
        // the destroyed RecyclerView.
        view?.findViewById<RecyclerView>(R.id.rvPaymentOptions)?.adapter = null
        super.onDestroyView()
    }

    /**
     * Reached directly and from handleCommonEvent when a shared refresh fails.
     */
    override fun refresh() {
        viewModel.loadPaymentMethods()
    }

    private fun renderEvent(event: PaymentOptionsState) {
        Timber.e("[app] withdrawal renderEvent $event")

        when (event) {
            is ShowPaymentMethodsState -> {
                // After the user picks a method on the opened screen, the list is reloaded so it
                // shows the change.
                paymentMethodNavigationController.openPaymentMethod(
                    event.paymentMethod,
                    object : PaymentMethodFragment.PaymentMethodListener {
                        override fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {
                            viewModel.loadPaymentMethods()
                        }
                    })
            }
            is EmptyState -> {
                requireView().findViewById<TextView>(R.id.tvEmpty).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvEmpty).text = event.message
            }
            is HideEmptyState -> {
                // INVISIBLE keeps the text's layout space, unlike GONE.
                requireView().findViewById<TextView>(R.id.tvEmpty).visibility = View.INVISIBLE
            }
            is LoadErrorState, is GenericErrorState -> {
                // The view can be null if the event arrives while no view exists, so the snackbar
                // is skipped then.
                view?.let {
                    Snackbar.make(
                        it,
                        getString(R.string.oops_something_went_wrong),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
            is RefreshState -> {
                // Pushes the refresh through the shared activity-scoped model rather than
                // reloading only this list.
                refreshCommonViewModel.requestRefresh()
            }
            is CardRemoveLimitState -> {
                // An information dialog with just an OK button and no listener, so closing it
                // triggers nothing.
                val dialog = ConfirmDialog.FACTORY.newInstance(
                    getString(R.string.payment_method_delete_card_confirmation_title),
                    getString(R.string.payment_method_card_remove_limit_error),
                    positiveText = getString(R.string.ok)
                )
                dialog.show(parentFragmentManager)
            }
        }
    }

    private fun handleCommonEvent(event: RefreshEvent) {
        // Only a failed shared refresh triggers a reload here; any other RefreshEvent is ignored.
        if (event is RefreshErrorEvent) {
            refresh()
        }
    }

    private fun setupToolbar() {
        setToolbarTitle(getString(R.string.settings_payment_methods))
        setToolbarNavigationIcon(requireContext(), R.drawable.ic_back)
        setToolbarNavigationListener {
            navigateUp()
        }
        applyToolbar()
    }

    /**
     * Uses requireView, so this must run in onViewCreated or later, after the view exists.
     */
    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvPaymentOptions).layoutManager =
            LinearLayoutManager(activity)

        requireView().findViewById<RecyclerView>(R.id.rvPaymentOptions).adapter = adapter
    }

    /**
     * An inner class, so its callbacks can reach the fragment's adapter and showLoading.
     */
    inner class PaymentMethodsObserver(lce: LceState<PaymentMethodsData>) : LceSubscriber<PaymentMethodsData>() {
        init {
            // Dispatches the received state to the callbacks below right away.
            handle(lce)
        }

        /**
         * Empty results are only logged; the empty text is driven separately by EmptyState events.
         */
        override fun onEmpty(isEmpty: Boolean) {
            Timber.e("[app] selectBankAccount onEmpty $isEmpty")
        }

        /**
         * Load errors arriving here are only logged, not shown to the user.
         */
        override fun onError(error: LceError) {
            Timber.e("[app] selectBankAccount onError $error")
        }

        override fun onLoading(loading: Boolean) {
            showLoading(loading)
        }

        override fun onContent(data: PaymentMethodsData) {
            // Hands the adapter a new ArrayList built from the items rather than the list held by
            // data.
            adapter.setItems(ArrayList(data.items))
        }
    }

    /**
     * Delegates the retry to the view model, which decides what to reload.
     */
    override fun retry() {
        viewModel.retry()
    }

    companion object {
        /**
         * Takes no arguments, so the fragment needs nothing passed in to be created.
         */
        fun newInstance(): PaymentOptionsFragment {
            return PaymentOptionsFragment()
        }
    }
}
