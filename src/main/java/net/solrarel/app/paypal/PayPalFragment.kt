/*
 * Runs a PayPal payment screen: it passes the payload from its arguments to a PayPalViewModel and
 * reacts to that model's state and one-shot events. The payload goes from newInstance into the
 * argument bundle, and onCreate reads it back into the view model before any view exists. The
 * layout is inflated inside the toolbar container from the parent class. An error in the state
 * shows a non-cancelable error sheet that closes the page. Events either start the PayPal flow,
 * report a purchase to the listener, confirm an added account through the activity-scoped refresh
 * model, or close the page.
 */
package net.solrarel.app.paypal

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.asLiveData
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.PaypalBinding
import java.io.Serializable
import kotlin.reflect.full.isSubclassOf
import net.solrarel.app.R
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.app.widgets.BottomSheetDialogPayload
import net.solrarel.app.widgets.MessageType
import net.solrarel.app.widgets.PayloadBottomSheetDialog
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import net.solrarel.common.paypal.PayPalAction
import net.solrarel.common.paypal.PayPalDefault
import net.solrarel.common.paypal.PayPalEvent
import net.solrarel.common.paypal.PayPalOpenEvent
import net.solrarel.common.paypal.PayPalPayload
import net.solrarel.common.paypal.PayPalSuccessEvent
import net.solrarel.common.paypal.PayPalViewModel
import net.solrarel.data.model.remote.payment.PaymentMethodType
import net.solrarel.data.model.remote.paypal.request.PayPalProviderBody
import app.util.ViewVisibility

@AndroidEntryPoint
class PayPalFragment : HiltPaypalFragment() {

    companion object {
        private const val PAYLOAD_EXTRA = "payload_extra"

        /**
         * The payload is stored in the arguments bundle, but the listener is only assigned to this
         * instance's field, so the bundle does not carry it.
         */
        fun newInstance(payload: PayPalPayload, listener: OnPurchaseListener?): PayPalFragment =
            PayPalFragment().apply {
                putArgument(PAYLOAD_EXTRA, payload)
                this.listener = listener
            }
    }

    /**
     * Receives the provider body of a successful purchase; handleEvent calls it just before
     * leaving the page.
     */
    interface OnPurchaseListener {
        fun onPurchase(body: PayPalProviderBody)
    }

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: PaypalBinding

    private val viewModel: PayPalViewModel by viewModels()
    /**
     * Scoped to the activity rather than this fragment, so other screens of the same activity
     * share the instance and can see postPaymentMethodAdded.
     */
    private val refreshCommonViewModel: RefreshCommonViewModel by activityViewModels()
    private var listener: OnPurchaseListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The payload argument is required here: if the key is missing, readArgument returns null
        // and the !! throws.
        viewModel.updatePayload(readArgument<PayPalPayload>(PAYLOAD_EXTRA)!!)
    }

    // Reads a typed value from the fragment arguments, or null when the key is absent.
    @Suppress("DEPRECATION")
    private inline fun <reified T : Any> readArgument(key: String): T? {
        // Primitive getters such as getInt return defaults like 0 or false for absent keys, so
        // this check is what makes null mean "absent".
        if (arguments?.containsKey(key) != true) return null
        return arguments?.let { args ->
            when (T::class) {
                String::class -> args.getString(key) as T
                CharSequence::class -> args.getCharSequence(key) as T
                Int::class -> args.getInt(key) as T
                Boolean::class -> args.getBoolean(key) as T
                Float::class -> args.getFloat(key) as T
                Long::class -> args.getLong(key) as T
                Double::class -> args.getDouble(key) as T
                else -> when {
                    T::class.isSubclassOf(Parcelable::class) -> {
                        // On API 33 and later, the class-typed getter is used with the general
                        // Parcelable class, and the final cast to the reified T does the type
                        // check.
                        val value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            args.getParcelable(key, Parcelable::class.java)
                        } else {
                            args.getParcelable<Parcelable>(key) as? Parcelable
                        }
                        value as T
                    }

                    T::class.isSubclassOf(Serializable::class) -> {
                        val value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            args.getSerializable(key, Serializable::class.java)
                        } else {
                            args.getSerializable(key) as? Serializable
                        }
                        value as T
                    }

                    else -> throw UnsupportedOperationException("Not yet implemented")
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Passing true attaches the views to the container, and the parent's base root is returned
        // so the toolbar wrapper becomes this fragment's view.
        binding = PaypalBinding.inflate(layoutInflater, getBindingBaseToolbar().lBaseToolbarFragmentContainer, true)
        return getBindingBase().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitleRes(R.string.payment_method_paypal)
        initToolbar(requireContext())

        // On navigation back press, close the page.
        setNavigationAction { popBackStack() }

        // snapshotFlow emits when the read state differs from the previous value. asLiveData then
        // ties collection to the view lifecycle, so the same unchanged error is not shown twice.
        snapshotFlow { viewModel.state.value }.asLiveData().observe(viewLifecycleOwner) {
            it.error?.let { error ->
                ViewVisibility.setInvisible(binding.pbLoader, false)
                val dialog = PayloadBottomSheetDialog.newInstance(
                    BottomSheetDialogPayload(
                        type = MessageType.ERROR,
                        title = getString(R.string.error),
                        subtitle = error,
                        icon = R.drawable.ic_error,
                        actionButtonText = getString(R.string.dialog_done_action),
                        isCancelable = false
                    )
                )
                // The sheet cannot be cancelled, so this action is the only way out, and it also
                // closes the PayPal page.
                dialog.setOnActionListener {
                    popBackStack()
                }
                dialog.show(parentFragmentManager, "bottom_sheet_dialog")
            }
        }

        // Events are handled one at a time by handleEvent while the view lifecycle is active.
        viewModel.events.observe(viewLifecycleOwner, ::handleEvent)
    }

    override fun onLocked() {
        // noop
    }

    private fun handleEvent(event: PayPalEvent) {
        // An open event starts the external PayPal flow with the token from the event. The
        // resulting success or other outcome comes back later as another event on the same stream.
        when (event) {
            is PayPalOpenEvent -> viewModel.startPayPalAction(
                context = requireContext(),
                actionType = event.actionType,
                tokenResponse = event.tokenResponse
            )

            is PayPalSuccessEvent -> {
                // Action types other than PURCHASE and CREATE_ACCOUNT fall to the empty branch and
                // leave the page open.
                when (event.actionType) {
                    PayPalAction.PURCHASE -> {
                        // If no listener was set, the purchase result is dropped, but the page
                        // still closes.
                        listener?.onPurchase(event.data)
                        popBackStack()
                    }

                    PayPalAction.CREATE_ACCOUNT -> {
                        ViewVisibility.setInvisible(binding.pbLoader, false)
                        val dialog = PayloadBottomSheetDialog.newInstance(
                            BottomSheetDialogPayload(
                                type = MessageType.SUCCESS,
                                title = getString(R.string.add_payment_method_success_title),
                                icon = R.drawable.ic_success,
                                actionButtonText = getString(R.string.dialog_done_action),
                                isCancelable = false
                            )
                        )
                        dialog.setOnActionListener {
                            // The refresh is posted only when the user taps the sheet's button,
                            // and it happens before the page is popped.
                            refreshCommonViewModel.postPaymentMethodAdded(PaymentMethodType.PAY_PAL)
                            popBackStack()
                        }
                        dialog.show(parentFragmentManager, "bottom_sheet_dialog")
                    }
                    else -> {}
                }
            }

            is PayPalDefault -> popBackStack()
        }
    }
}
