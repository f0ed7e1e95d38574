/*
 * Shows the payment types the user can add, loaded through AddPaymentMethodViewModel, and routes
 * taps and results back out. The payload given to newInstance is stored in the arguments, read
 * back in onCreate and passed to the view model before any view exists. Once the view exists,
 * three streams are observed: the view model's LCE data, which fills the toolbar and the list; its
 * one-off events, which open a web view, PayPal or a dialog; and an activity-wide refresh stream
 * that reports a successful add. Item taps go from the adapter straight to the view model.
 */
package net.solrarel.app.paymentmethod.add

import app.analytics.AnalyticsEvent3
import android.content.Context
import android.os.Build
import androidx.core.content.ContextCompat
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentAddPaymentMethodBinding
import app.error.UseCaseError
import java.io.Serializable
import kotlin.reflect.full.isSubclassOf
import app.common.lce.LceRenderer
import app.common.lce.LceState
import net.solrarel.app.NavigationController
import net.solrarel.app.R
import net.solrarel.app.paymentmethod.adapter.PaymentTypeAdapter
import net.solrarel.app.paymentmethod.adapter.PaymentTypeItem
import net.solrarel.app.viewmodels.PaymentMethodAdded
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.app.viewmodels.RefreshEvent
import net.solrarel.app.widgets.BottomSheetDialogPayload
import net.solrarel.app.widgets.MessageType
import net.solrarel.app.widgets.PayloadBottomSheetDialog
import net.solrarel.data.model.remote.payment.PaymentMethodType as PaymentMethodType2
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument

@AndroidEntryPoint
class AddPaymentMethodFragment : AddPaymentMethodHiltFragment() {
    private lateinit var binding: FragmentAddPaymentMethodBinding

    /**
     * Read by eventObserver for the quick-buy web view and PayPal events, so it must be assigned
     * before either arrives or the lateinit read throws.
     */
    lateinit var rootNavigationController: NavigationController

    private val viewModel: AddPaymentMethodViewModel by viewModels()
    /**
     * Scoped to the activity, so refresh events posted by other screens of the same activity reach
     * handleEvent here.
     */
    private val refreshCommonViewModel: RefreshCommonViewModel by activityViewModels()

    /**
     * Any value other than these three event types falls through the when and is ignored. An
     * AddSuccessEvent shows an error sheet with the limit-reached message, and its action button
     * pops this screen.
     */
    private val eventObserver: (Any?) -> Unit = {
        when (it) {
            is QuickBuyWebViewEvent -> {
                rootNavigationController.onQuickBuyWebView(
                    it.payload
                )
            }
            is ShowPayPalEvent -> {
                rootNavigationController.showPayPal(
                    it.payload,
                    null
                )
            }
            is AddSuccessEvent -> {
                val dialog = PayloadBottomSheetDialog.newInstance(
                    BottomSheetDialogPayload(
                        type = MessageType.ERROR,
                        title = getString(R.string.error),
                        subtitle = getString(R.string.wallet_add_payment_type_limit_reached),
                        icon = R.drawable.ic_error,
                        actionButtonText = getString(R.string.dialog_done_action)
                    )
                )
                dialog.setOnActionListener {
                    popBackStack()
                }
                dialog.show(parentFragmentManager, "bottom_sheet_dialog")
            }
        }
    }

    /**
     * Reloads the payment types; the result arrives again through viewModel.data.
     */
    override fun onRefresh() {
        viewModel.refreshPaymentTypes()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The payload is read back as a Parcelable or a Serializable, depending on its type
        val payload: AddPaymentMethodPayload? = if (arguments?.containsKey(PAYLOAD_EXTRA) == true) {
            arguments?.let { args ->
                when {
                    // The Parcelable check comes first, so a payload type that is both Parcelable
                    // and Serializable is read as Parcelable; a type that is neither throws.
                    AddPaymentMethodPayload::class.isSubclassOf(Parcelable::class) -> {
                        val value = if (Build.VERSION.SDK_INT >= 33) {
                            args.getParcelable(PAYLOAD_EXTRA, Parcelable::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            args.getParcelable<Parcelable>(PAYLOAD_EXTRA)
                        }
                        value as AddPaymentMethodPayload
                    }
                    AddPaymentMethodPayload::class.isSubclassOf(Serializable::class) -> {
                        val value = if (Build.VERSION.SDK_INT >= 33) {
                            args.getSerializable(PAYLOAD_EXTRA, Serializable::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            args.getSerializable(PAYLOAD_EXTRA)
                        }
                        value as AddPaymentMethodPayload
                    }
                    else -> throw UnsupportedOperationException("Not yet implemented")
                }
            }
        } else {
            null
        }
        // A payload argument is required, as newInstance sets it; without one, payload is null and
        // the !! throws here.
        viewModel.setPayload(payload!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Attached to the base layout's toolbar container, so the view returned is the base root
        // rather than this binding's root.
        binding = FragmentAddPaymentMethodBinding.inflate(
            layoutInflater,
            getBindingBaseRepo().lBaseToolbarRepoFragmentContainer,
            true
        )
        return getBindingBase().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setNavigationAction { activity?.onBackPressed() }
        setStatusBarColor(requireContext())

        binding.rvItems.layoutManager = LinearLayoutManager(requireContext())
        binding.rvItems.adapter = adapter

        // Each LCE emission builds a fresh PaymentMethodsObserver, whose init block renders it at
        // once. All three observers are tied to viewLifecycleOwner, so they stop when the view is
        // destroyed and are added again if it is recreated.
        viewModel.data.observe(viewLifecycleOwner) { PaymentMethodsObserver(it) }
        viewModel.event.observe(viewLifecycleOwner, eventObserver)
        refreshCommonViewModel.eventStream.observe(viewLifecycleOwner) { handleEvent(it) }
    }

    override fun onLocked() {
        viewModel.loadPaymentTypes()
    }

    /**
     * The status bar takes the page's background colour, so it reads as part of this screen.
     */
    private fun setStatusBarColor(context: Context) {
        activity?.window?.statusBarColor = ContextCompat.getColor(context, R.color.background_primary)
    }

    /**
     * Only PaymentMethodAdded is acted on: it records an analytics event with the added type, then
     * shows a success sheet whose done button dismisses the sheet and leaves this screen.
     */
    private fun handleEvent(event: RefreshEvent) {
        if (event is PaymentMethodAdded) {
            analytics.track(
                AnalyticsEvent3.AddPaymentMethodSuccessfulEvent.createAddPaymentMethodSuccessfulEvent(
                    event.paymentMethodType
                )
            )
            val dialog = PayloadBottomSheetDialog.newInstance(
                BottomSheetDialogPayload(
                    type = MessageType.SUCCESS,
                    title = getString(R.string.add_payment_method_success_title),
                    icon = R.drawable.ic_success,
                    actionButtonText = getString(R.string.dialog_done_action),
                    actionButtonAccessId = "popup_done_button"
                )
            )
            dialog.setOnActionListener {
                dialog.dismiss()
                popBackStack()
            }
            dialog.show(parentFragmentManager, "bottom_sheet_dialog")
        }
    }

    /**
     * Built with the fragment rather than the view, so it outlives view recreation; each tap hands
     * the item to the view model.
     */
    private val adapter = PaymentTypeAdapter(object : PaymentTypeAdapter.OnPaymentTypeClickListener {
        override fun onPaymentTypeClicked(item: PaymentTypeItem) {
            viewModel.onItemClicked(item)
        }
    })

    /**
     * Maps the LCE cases onto this screen: content fills toolbar and list, any error shows the
     * same short snackbar, and loading drives the base fragment's refresh indicator.
     */
    inner class PaymentMethodsObserver(lce: LceState<AddPaymentMethodState>) : LceRenderer<Any>() {

        init {
            render(lce)
        }

        override fun showContent(data: Any) {
            // The renderer is typed as Any, so content is cast back to AddPaymentMethodState; any
            // other type would throw ClassCastException.
            bindData(data as AddPaymentMethodState)
        }

        override fun showError(error: UseCaseError) {
            requireView().makeSnackbar(
                getString(R.string.oops_something_went_wrong),
                Snackbar.LENGTH_SHORT
            )
        }

        override fun showLoading(loading: Boolean) {
            this@AddPaymentMethodFragment.setRefreshing(loading)
        }

        fun bindData(data: AddPaymentMethodState) {
            setToolbarTitle(data.title)
            setToolbarTitleDescription(data.title)
            adapter.submitList(data.items)
        }
    }

    companion object {
        const val BACK_STACK_NAME = "payment_method_screen"

        /**
         * Stores the payload under PAYLOAD_EXTRA, the key onCreate reads it from.
         */
        fun newInstance(payload: AddPaymentMethodPayload): AddPaymentMethodFragment =
            AddPaymentMethodFragment().also { it.putArgument(PAYLOAD_EXTRA, payload) }

        private const val PAYLOAD_EXTRA = "payload_extra"
    }
}
