/*
 * Shows the details of one open order and lets the user cancel it. The payload comes in through
 * the fragment arguments and goes to the view model in onCreate. The view model's state LiveData
 * is drawn by a fresh OpenOrderDetailsLceObserver on each emission. Its events LiveData carries
 * the cancel result, which notifies the listener, asks the shared RefreshCommonViewModel to
 * refresh the account and pops the back stack. The content binding is inflated into a container
 * owned by the base class, so the base view must exist before this layout is attached.
 */
package net.solrarel.app.trade.openorders.details

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.databinding.OpenOrderBinding
import app.error.UseCaseError
import java.io.Serializable
import kotlin.reflect.full.isSubclassOf
import app.common.lce.LceRenderer
import app.common.lce.LceState
import net.solrarel.app.R
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.common.extensions.observeLiveData
import net.solrarel.common.extensions.putArgument
import timber.log.Timber
import app.util.ViewVisibility

class OpenOrderDetailsFragment : OpenOrderDetailsFragmentBase() {

    private lateinit var binding: OpenOrderBinding
    private val viewModel: OpenOrderDetailsViewModel by viewModels()
    private val refreshCommonViewModel: RefreshCommonViewModel by activityViewModels()
    /**
     * This is set only by newInstance and is not in the arguments. A fragment that the framework
     * recreates through the no-argument constructor has it null, and the safe call in handleEvent
     * then skips the callback.
     */
    private var listener: OpenOrderDetailsCallback? = null

    companion object {
        const val PAYLOAD = "open_order_details_payload"

        fun newInstance(payload: OpenOrderDetailsPayload, listener: OpenOrderDetailsCallback?) =
            OpenOrderDetailsFragment().apply {
                this.listener = listener
                putArgument(PAYLOAD, payload)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the PAYLOAD key the view model is never initialized.
        arguments?.takeIf { it.containsKey(PAYLOAD) }?.run {
            // The payload is read according to the kind of type it is stored as.
            val payload =
                when {
                    // The check runs at runtime through kotlin-reflect, and the Parcelable branch
                    // comes first. A payload type that is both Parcelable and Serializable is
                    // therefore read as a Parcelable.
                    OpenOrderDetailsPayload::class.isSubclassOf(Parcelable::class) -> {
                        val parcelable: Parcelable? =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                getParcelable(PAYLOAD, Parcelable::class.java)
                            } else {
                                @Suppress("DEPRECATION")
                                getParcelable(PAYLOAD)
                            }
                        // If the key maps to null, this cast to a non-null type throws.
                        parcelable as OpenOrderDetailsPayload
                    }
                    OpenOrderDetailsPayload::class.isSubclassOf(Serializable::class) -> {
                        val serializable: Serializable? =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                getSerializable(PAYLOAD, Serializable::class.java)
                            } else {
                                @Suppress("DEPRECATION")
                                getSerializable(PAYLOAD)
                            }
                        serializable as OpenOrderDetailsPayload
                    }
                    else -> throw UnsupportedOperationException("Not yet implemented")
                }

            viewModel.initialize(payload)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The base result is discarded. It is called first because the inflation below attaches
        // into bindingBaseRepo's container, and the returned root comes from getBindingBase().
        super.onCreateView(inflater, container, savedInstanceState)

        // binding must be assigned here, before onViewCreated, because setupRefresh and every
        // render use it.
        binding = OpenOrderBinding.inflate(
            /* inflater = */ layoutInflater,
            /* parent = */ bindingBaseRepo.lBaseToolbarRepoFragmentContainer,
            /* attachToParent = */ true,
        )

        return getBindingBase().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emission builds a new renderer whose init block renders the state straight away. No
        // renderer instance outlives one emission.
        viewModel.state.observeLiveData(viewLifecycleOwner) { lce ->
            OpenOrderDetailsLceObserver(lce)
        }

        viewModel.events.observeLiveData(viewLifecycleOwner) {
            handleEvent(it)
        }

        setupToolbar()
        setupRefresh()
    }

    /**
     * The two entry points call different view model methods: loadOrder here, refresh in onLocked.
     */
    override fun onRefresh() {
        viewModel.loadOrder()
    }

    override fun onLocked() {
        viewModel.refresh()
    }

    private fun setupToolbar() {
        setNavigationDescription("back_button")
        setToolbarTitleDescription("Open order details")
        setToolbarTitleRes(R.string.open_order_details)

        setToolbarStyle(requireContext())
        setNavigationClickListener { parentFragmentManager.popBackStack() }
    }

    /**
     * This only sets the content descriptions and wires the delete button; no refresh is started.
     */
    private fun setupRefresh() {
        binding.tvAmount.contentDescription = "open_order_details_amount_label"
        binding.tvValue.contentDescription = "open_order_details_value_label"
        binding.tvDateTime.contentDescription = "open_order_details_date_time_label"
        binding.tvPrice.contentDescription = "open_order_details_price_label"
        binding.tvType.contentDescription = "open_order_details_type_label"
        binding.tvPair.contentDescription = "open_order_details_pair_label"
        binding.tvStatus.contentDescription = "open_order_details_status_label"
        binding.tvAccount.contentDescription = "open_order_details_account_label"
        binding.tvTrailingStop.contentDescription = "open_order_details_trailing_stop_label"
        binding.tvLimitPrice.contentDescription = "open_order_details_limit_price_label"

        binding.bDelete.contentDescription = "delete_button"
        binding.bDelete.setOnClickListener(onDeleteOrderListener)
    }

    /**
     * A property initializer runs at construction, so this is assigned before onViewCreated uses
     * it, even though it is declared below setupRefresh.
     */
    private val onDeleteOrderListener = View.OnClickListener {
        viewModel.removeOrder()
    }

    private fun bindData(data: OpenOrderDetailsState) {
        binding.tvAmount.text = data.amountText
        binding.tvValueLabel.text = data.valueLabelText
        binding.tvPriceLabel.text = data.priceLabelText
        OrderDetailsFormatter.bindTypeView(binding.tvType, binding.ivType, data.type, data.typeTitle)
        // The status is always the fixed open string and does not depend on data.
        binding.tvStatus.setText(R.string.open_order_status_open)
        binding.tvLimitPriceLabel.text = data.limitPriceLabelText
        binding.tvLimitPrice.text = data.limitPriceText
        binding.tvTrailingStop.text = data.trailingStopText
        binding.tvDateTime.text = data.dateTimeText
        ViewVisibility.setVisible(binding.lExpiration, data.showExpiration)
        binding.tvExpiration.text = data.expirationText
        ViewVisibility.setVisible(binding.lLimitPrice, data.showLimitPrice)
        ViewVisibility.setVisible(binding.lTrailingStop, data.showTrailingStop)
        binding.tvPair.text = data.pairText
        binding.tvAccount.text = data.accountText
        binding.tvValue.text = data.valueText
        binding.tvPrice.text = data.priceText
    }

    /**
     * The sequence is: return the order id to the caller, request an account refresh, then leave
     * the screen.
     */
    private fun handleEvent(event: OpenOrderDetailsHolder) {
        when (event) {
            is OpenOrderCancelledEvent -> {
                listener?.onResult(event.orderId)
                refreshCommonViewModel.postRefreshAccount()
                parentFragmentManager.popBackStack()
            }
        }
    }

    inner class OpenOrderDetailsLceObserver(lce: LceState<OpenOrderDetailsState>) : LceRenderer<OpenOrderDetailsState>() {
        init {
            render(lce)
        }

        override fun showLoading(loading: Boolean) {
            // This is read before isRefreshing is overwritten. For a swipe it is already true, so
            // the content stays visible. For a load started any other way it is false, so the
            // content is hidden.
            val swiped = bindingBaseRepo.lSwipeRefresh.isRefreshing
            bindingBaseRepo.lSwipeRefresh.isRefreshing = loading
            // The content is hidden when a load starts that was not begun by a swipe. Only
            // showContent makes it visible again.
            if (loading && !swiped) {
                binding.lContainer.setVisibility(View.INVISIBLE)
            }
            // Delete is off for the whole load, which keeps a second removal request from starting
            // while one is in flight.
            binding.bDelete.isEnabled = !loading
            Timber.e("[app] open order onLoading loading:$loading")
        }

        /**
         * Errors are only logged. Content visibility and the delete button keep whatever state
         * showLoading left them in.
         */
        override fun showError(error: UseCaseError) {
            Timber.e("[app] open order onError error:$error")
        }

        override fun showEmpty(empty: Boolean) {
            Timber.e("[app] open order onEmpty empty:$empty")
            // A false value leaves visibility unchanged rather than showing the content.
            if (empty) {
                binding.lContainer.setVisibility(View.INVISIBLE)
            }
        }

        /**
         * This is the only place that makes the container visible again after showLoading or
         * showEmpty hid it.
         */
        override fun showContent(data: OpenOrderDetailsState) {
            binding.lContainer.setVisibility(View.VISIBLE)
            bindData(data)
            Timber.e("[app] open order onContent data:$data")
        }
    }
}
