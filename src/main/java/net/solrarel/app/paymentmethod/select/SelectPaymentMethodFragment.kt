/*
 * Shows a list of saved payment methods and lets the user pick one, add one or delete one; picking
 * refreshes shared balance state and leaves the screen. Arguments built by newInstance are read in
 * onCreate through readArgument and passed to the fragment-scoped view model, which publishes list
 * state and one-off events. onViewCreated wires three streams: list state goes through
 * SelectPaymentMethodsObserver into the adapter, events go to renderEvent, and the activity-wide
 * refresh stream goes to renderRefreshState. List taps reach the view model through the listener
 * object, and deletions are confirmed in a bottom sheet before the view model is called again.
 */
package net.solrarel.app.paymentmethod.select

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SelectPaymentMethodBinding
import app.error.UseCaseError
import java.io.Serializable
import javax.inject.Inject
import kotlin.reflect.full.isSubclassOf
import app.common.lce.LceRenderer
import app.common.lce.LceState
import net.solrarel.app.NavigationController
import net.solrarel.app.R
import net.solrarel.app.settings.paymentmethods.PaymentMethodAdapter
import net.solrarel.app.viewmodels.PaymentMethodAdded
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.app.viewmodels.RefreshEvent
import net.solrarel.app.widgets.BottomSheetDialogPayload
import net.solrarel.app.widgets.MessageType
import net.solrarel.app.widgets.PayloadBottomSheetDialog
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import net.solrarel.commondomain.model.PaymentMethodAchBankAccountItem
import net.solrarel.commondomain.model.PaymentMethodAdapterItem
import net.solrarel.commondomain.model.PaymentMethodAddItem
import net.solrarel.commondomain.model.PaymentMethodCardItem
import net.solrarel.commondomain.model.PaymentMethodGooglePayItem
import net.solrarel.commondomain.model.PaymentMethodPayPalItem
import net.solrarel.data.model.local.enums.SelectedPaymentType
import timber.log.Timber

@AndroidEntryPoint
class SelectPaymentMethodFragment : HiltSelectPaymentMethodFragment() {

    /**
     * Scoped to the activity, so refresh events posted here reach other screens, and events posted
     * elsewhere reach this one.
     */
    private val refreshCommonViewModel: RefreshCommonViewModel by activityViewModels()

    private lateinit var binding: SelectPaymentMethodBinding

    /**
     * Created in onCreate, before setupRefresh reads it in onViewCreated; reading it earlier would
     * throw because it is lateinit.
     */
    lateinit var adapter: PaymentMethodAdapter

    @Inject
    lateinit var rootNavigationController: NavigationController

    /**
     * Scoped to this fragment, unlike refreshCommonViewModel, so list state is not shared with
     * other screens.
     */
    private val viewModel: SelectPaymentMethodViewModel by viewModels()

    /**
     * Turns adapter callbacks into view model calls by checking the concrete item type.
     */
    private val onPaymentMethodClick = object : PaymentMethodAdapter.PaymentMethodListener {

        // Only card and PayPal items lead to a view model call; any other item type is ignored.
        override fun onRemoveItem(item: PaymentMethodAdapterItem) {
            Timber.e("[SelectPaymentMethodFragment] [onPaymentMethodDelete] item:$item")
            when (item) {
                is PaymentMethodCardItem -> viewModel.onRemoveCardClicked(item)
                is PaymentMethodPayPalItem -> viewModel.onRemovePayPalClicked(item)
                else -> {}
            }
        }

        override fun onUpdateInfoClicked(id: String) {
            viewModel.onUpdateCardInfoClicked(id)
        }

        override fun onItemClicked(item: PaymentMethodAdapterItem) {
            // Each selectable type maps to its SelectedPaymentType. Google Pay passes no id, and
            // an ACH bank account item does nothing when tapped.
            when (item) {
                is PaymentMethodCardItem -> {
                    viewModel.selectPaymentMethod(
                        paymentType = SelectedPaymentType.CREDIT_CARD,
                        id = item.id,
                    )
                }

                is PaymentMethodGooglePayItem -> {
                    viewModel.selectPaymentMethod(
                        paymentType = SelectedPaymentType.GOOGLE_PAY,
                    )
                }

                is PaymentMethodPayPalItem -> {
                    viewModel.selectPaymentMethod(
                        paymentType = SelectedPaymentType.PAYPAL,
                        id = item.id,
                    )
                }

                is PaymentMethodAchBankAccountItem -> {}

                is PaymentMethodAddItem -> viewModel.onAddPaymentMethodClicked()
                else -> {}
            }
        }
    }

    /**
     * Pull-to-refresh reuses the same retry path as a failed load.
     */
    override fun onRefresh() {
        viewModel.onRetry()
    }

    private fun setupRefresh() {
        binding.rvPaymentOptions.layoutManager = LinearLayoutManager(activity)
        binding.rvPaymentOptions.adapter = adapter
    }

    private fun setupToolbar() {
        setToolbarNavIcon(requireContext(), R.drawable.ic_back)
        setNavigationClickListener {
            popBackStack()
        }
    }

    private fun renderEvent(event: SelectPaymentMethodEvent) {
        Timber.e("[app] withdrawal renderEvent $event")
        when (event) {
            is PaymentMethodSelected -> {
                refreshCommonViewModel.postRefreshBalance()
                popBackStack()
            }

            is AddPaymentMethodEvent -> {
                // Adding is delegated to the root navigation controller with the payload from the
                // event.
                rootNavigationController.onPaymentMethodAdded(event.payload)
            }

            is ShowPaymentMethodDeleteDialog -> {
                val sheet =
                    net.solrarel.app.widgets.PayloadBottomSheetDialog.newInstance(
                        payload = BottomSheetDialogPayload(
                            type = MessageType.ERROR,
                            title = getString(R.string.payment_method_delete_confirmation_title),
                            subtitle = getString(R.string.payment_method_delete_confirmation),
                            actionButtonText = getString(R.string.payment_method_delete_dialog_confirm),
                            actionButtonStyle = R.style.Button_Destructive_Filled,
                            actionButtonAccessId = "popup_confirm_button",
                            closeButtonText = getString(R.string.payment_method_delete_dialog_close),
                        )
                    )

                // The sheet's confirm action, not the list's remove tap, calls the view model's
                // delete methods; closing the sheet calls nothing.
                sheet.setOnActionListener {
                    when (val item = event.item) {
                        is PaymentMethodCardItem -> viewModel.onDeleteCardClicked(item)
                        is PaymentMethodPayPalItem -> viewModel.onDeletePayPalClicked(item)
                        else -> {}
                    }
                }

                sheet.show(parentFragmentManager, "bottom_sheet_dialog")
            }

            is ShowPaymentMethodLimitReached -> {
                val sheet =
                    net.solrarel.app.widgets.PayloadBottomSheetDialog.newInstance(
                        payload = BottomSheetDialogPayload(
                            type = MessageType.ERROR,
                            title = event.title,
                            icon = R.drawable.ic_error,
                            subtitle = event.description,
                            actionButtonText = getString(R.string.dialog_done_action),
                        )
                    )
                sheet.show(parentFragmentManager, "bottom_sheet_dialog")
            }

            is PaymentMethodRemovalFailed -> {
                requireView().makeSnackbar(
                    getString(R.string.oops_something_went_wrong),
                    -1,
                )
            }

            is PaymentMethodRemoved -> {
                // A removed method can change the balance, so the shared refresh is posted, but
                // the screen stays open.
                refreshCommonViewModel.postRefreshBalance()
            }

            is UpdateCardInfoEvent -> {
                rootNavigationController.onQuickBuyWebView(
                    event.cardInfo,
                )
            }
        }
    }

    /**
     * When another screen reports a new payment method on the shared stream, the list reloads
     * through onRetry; all other refresh events are ignored.
     */
    private fun renderRefreshState(event: RefreshEvent) {
        when (event) {
            is PaymentMethodAdded -> {
                viewModel.onRetry()
            }
            else -> {}
        }
    }

    /**
     * Drawing happens at construction: the init block hands the state to render, so each new
     * instance draws one emission.
     */
    inner class SelectPaymentMethodsObserver(
        lce: LceState<SelectPaymentMethodState>,
    ) :
        LceRenderer<SelectPaymentMethodState>() {
        override fun showContent(data: SelectPaymentMethodState) {
            showData(data)
        }

        override fun showEmpty(isEmpty: Boolean) {
            Timber.e("[app] selectBankAccount onEmpty $isEmpty")
        }

        override fun showError(error: UseCaseError) {
            Timber.e("[app] selectBankAccount onError $error")
        }

        override fun showLoading(isLoading: Boolean) {
            setRefreshing(isLoading)
        }
        init {
            render(lce)
        }

        fun showData(data: SelectPaymentMethodState) {
            setToolbarTitle(data.toolbarTitle)
            setToolbarTitleDescription(data.toolbarTitle)
            with(adapter) {
                // A mutable copy of the options is submitted rather than the state's own list.
                submitList(data.paymentOptions.toMutableList())
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is initialised only when the payload key is present; with no arguments it
        // is never given a payload.
        arguments?.takeIf { args ->
            args.containsKey(PAYLOAD)
        }?.let {
            it.readArgument<SelectPaymentMethodPayload>(
                PAYLOAD,
            )
        }?.let { payload ->
            viewModel.init(payload)
        }
        // The adapter keeps onPaymentMethodClick as its listener, so every row tap goes through
        // the type checks above.
        adapter = PaymentMethodAdapter(onPaymentMethodClick, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The screen's own layout is attached inside the container held by the base binding, and
        // the base root is returned, so the toolbar and refresh wrapper surround this content.
        binding = SelectPaymentMethodBinding.inflate(
            layoutInflater,
            getBindingBaseRepo().lBaseToolbarRepoFragmentContainer,
            true,
        )
        return getBindingBase().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRefresh()
        // A new observer is created for every state emission, and only while the view lifecycle is
        // active.
        observe(viewModel.state, viewLifecycleOwner) { lce ->
            SelectPaymentMethodsObserver(lce)
        }
        observe(viewModel.event, viewLifecycleOwner, ::renderEvent)
        observe(refreshCommonViewModel.eventStream, viewLifecycleOwner, ::renderRefreshState)
    }

    /**
     * The locked callback calls reload on the view model instead of onRetry.
     */
    override fun onLocked() {
        viewModel.reload()
    }

    companion object {
        /**
         * The same key is written by newInstance and read in onCreate, so the two must stay equal.
         */
        private const val PAYLOAD = "payment_method_select_payload"
        fun newInstance(payload: SelectPaymentMethodPayload) = SelectPaymentMethodFragment().apply {
            putArgument(PAYLOAD, payload)
        }
    }
}

// Reads an argument by its declared type; a missing value for a non-null type fails the cast.
private inline fun <reified T : Any> Bundle.readArgument(key: String): T =
    when (T::class) {
        // A missing String or CharSequence comes back null, and the cast to a non-null T then
        // fails.
        String::class -> getString(key) as T
        CharSequence::class -> getCharSequence(key) as T
        // Primitive getters return their default (0, false) when the key is missing, so these
        // branches never fail for an absent value.
        Int::class -> getInt(key) as T
        Boolean::class -> getBoolean(key) as T
        Float::class -> getFloat(key) as T
        Long::class -> getLong(key) as T
        Double::class -> getDouble(key) as T
        else -> if (T::class.isSubclassOf(Parcelable::class)) {
            // From API 33 the class-taking overload is used; below it the untyped getter is used.
            // Both ask for the base Parcelable type, so the cast to T does the narrowing.
            if (Build.VERSION.SDK_INT >= 33) {
                getParcelable(key, Parcelable::class.java) as T
            } else {
                getParcelable<Parcelable>(key) as T
            }
        } else if (T::class.isSubclassOf(Serializable::class)) {
            // Same version split as Parcelable, here for Serializable values, again asking for the
            // base type and casting afterwards.
            if (Build.VERSION.SDK_INT >= 33) {
                getSerializable(key, Serializable::class.java) as T
            } else {
                getSerializable(key) as T
            }
        } else {
            // Any type that is neither a listed type, Parcelable nor Serializable throws at run
            // time, not at compile time.
            throw UnsupportedOperationException("Not yet implemented")
        }
    }
