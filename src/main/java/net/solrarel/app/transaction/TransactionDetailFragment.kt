/*
 * Shows one transaction's details. onCreate reads a TransactionPayload from the fragment arguments
 * and passes it to the view model, and once the view exists its state is observed. Each emitted
 * LceState is wrapped in a new TransactionObserver, which switches the content container and the
 * refresh spinner and, for content, calls renderState to fill the binding. The layout is inflated
 * into a container owned by the base class, and the base class's refresh and lock callbacks go to
 * the view model's fetchTransaction and retry. newInstance stores the payload under PAYLOAD, the
 * key onCreate reads back.
 */
package net.solrarel.app.transaction

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.databinding.TransactionDetailBinding
import app.error.UseCaseError
import app.common.ImageLoader
import java.io.Serializable
import javax.inject.Inject
import kotlin.reflect.full.isSubclassOf
import app.common.lce.LceRenderer
import app.common.lce.LceState
import net.solrarel.app.NavigationController
import net.solrarel.app.R
import net.solrarel.app.receipt.ReceiptPayload
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.putArgument
import timber.log.Timber
import app.util.ViewVisibility

class TransactionDetailFragment : HiltTransactionBaseFragment() {

    /*
     * VARIABLES
     */

    private val viewModel: TransactionViewModel by viewModels()
    /**
     * Assigned in onCreateView, so any use before then, renderState included, throws an
     * uninitialized-property error.
     */
    private lateinit var binding: TransactionDetailBinding
    @Inject
    lateinit var navigationController: NavigationController

    /*
     * FRAGMENT LIFECYCLE
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The payload is read as Parcelable or Serializable, depending on its type
        val payload: TransactionPayload? = if (arguments?.containsKey(PAYLOAD) == true) {
            arguments?.let { args ->
                when {
                    // The test is on the declared class, not the stored value, so the branch is
                    // fixed for the type; if TransactionPayload implements both interfaces,
                    // Parcelable wins because it is tested first.
                    TransactionPayload::class.isSubclassOf(Parcelable::class) -> {
                        // API 33 added the class-typed getters; older releases only have the
                        // untyped ones.
                        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                            args.getParcelable(PAYLOAD, Parcelable::class.java)
                        } else {
                            args.getParcelable(PAYLOAD)
                        }
                        // A key holding null yields null here, and the cast to non-null
                        // TransactionPayload then throws; a value of another class throws
                        // ClassCastException.
                        parcelable as TransactionPayload
                    }
                    TransactionPayload::class.isSubclassOf(Serializable::class) -> {
                        val serializable: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
                            args.getSerializable(PAYLOAD, Serializable::class.java)
                        } else {
                            args.getSerializable(PAYLOAD)
                        }
                        serializable as TransactionPayload
                    }
                    else -> throw UnsupportedOperationException("Not yet implemented")
                }
            }
        } else {
            null
        }
        // Without a PAYLOAD argument, initialize is skipped and the view model keeps whatever
        // state it already has.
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

        // attachToRoot is true, so this layout is added into the base class's container, and the
        // base root returned below is the view the fragment shows.
        binding = TransactionDetailBinding.inflate(
            layoutInflater,
            bindingBaseRepo.lBaseToolbarRepoFragmentContainer,
            true
        )

        return bindingBase.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner rather than the fragment, so observation follows the view's
        // lifetime, and a recreated view gets a fresh subscription.
        observe(viewModel.state, viewLifecycleOwner) { lce -> TransactionObserver(lce) }

        setupToolbar()

        binding.ivTransactionLogo.contentDescription = "currency_image"
        binding.tvAmount.contentDescription = "amount_value_label"
        binding.tvTotal.contentDescription = "total_value_label"
        binding.tvDateTime.contentDescription = "date_time_value_label"
        binding.tvPrice.contentDescription = "price_value_label"
        binding.ivType.contentDescription = "type_image"
        binding.tvType.contentDescription = "type_value_label"
        binding.tvFee.contentDescription = "fee_value_label"
        binding.tvAccount.contentDescription = "account_value_label"
        binding.bReceipt.contentDescription = "receipt_button"
    }

    /*
     * VIEW MODEL INTERACTION
     */

    private fun renderState(state: TransactionState) {
        Timber.e("[app] transaction:${state.transaction}")
        val transaction = state.transaction
        // With a null transaction nothing is written, so the views keep whatever they showed
        // before.
        if (transaction != null) {
            binding.tvAmount.text = state.amountText
            binding.tvDateTime.text = state.dateTimeText

            binding.tvTotal.text = state.totalText
            binding.tvTotalLabel.text = state.totalLabelText
            // The total value and its label share showTotal, so they appear and disappear
            // together.
            ViewVisibility.setVisible(binding.tvTotal, state.showTotal)
            ViewVisibility.setVisible(binding.tvTotalLabel, state.showTotal)

            binding.tvPrice.text = state.priceText
            binding.tvFee.text = state.feeText

            TransactionTypeStyler.bindTransactionType(
                requireContext(),
                binding.tvType,
                binding.ivType,
                transaction.type
            )

            // Set type transaction visibility
            ViewVisibility.setVisible(binding.tvPriceLabel, state.showPrice)
            ViewVisibility.setVisible(binding.tvPrice, state.showPrice)
            ViewVisibility.setVisible(binding.tvFeeLabel, state.showFee)
            ViewVisibility.setVisible(binding.tvFee, state.showFee)
            binding.tvAccount.text = state.accountText

            // Currency
            ViewVisibility.setVisible(binding.ivTransactionLogo, state.currencyLogo != null)
            // A null logo hides the image view above and skips loading entirely.
            state.currencyLogo?.let {
                ImageLoader.loadImage(it, binding.ivTransactionLogo)
            }

            // Receipt
            ViewVisibility.setVisible(binding.bReceipt, state.showReceiptBtn)
            // A listener is set only when receiptUrl is non-null; the click builds a
            // ReceiptPayload from that URL and this transaction's id.
            state.receiptUrl?.let { url ->
                binding.bReceipt.setOnClickListener {
                    navigationController.onReceiptReady(
                        ReceiptPayload(
                            receiptUrl = url,
                            transactionId = transaction.id
                        )
                    )
                }
            }
        }
    }

    /*
     * UI
     */

    private fun setupToolbar() {
        setToolbarTitleRes(R.string.transaction_details)
        setToolbarTitle(getString(R.string.transaction_details))
        setToolbarStyle(requireContext())
        setNavigationClickListener {
            parentFragmentManager.popBackStack()
        }
    }

    /*
     * LCE
     */

    inner class TransactionObserver(lce: LceState<TransactionState>) :
        LceRenderer<TransactionState>() {
        /**
         * Rendering runs in init, so building the observer is what draws the state; onViewCreated
         * makes one per emission.
         */
        init {
            render(lce)
        }

        override fun showContent(data: TransactionState) {
            Timber.e("[app] onContent data:$data")
            binding.lContainer.visibility = View.VISIBLE

            renderState(data)
        }

        override fun showEmpty(empty: Boolean) {
            Timber.e("[app] onLoading empty:$empty")
            // Only true hides the container; false leaves its visibility unchanged.
            if (empty) {
                binding.lContainer.visibility = View.GONE
            }
        }

        override fun showError(error: UseCaseError) {
            Timber.e("[app] onError error:$error")
        }

        override fun showLoading(loading: Boolean) {
            // The container is hidden whether loading is true or false; only showContent makes it
            // visible again.
            bindingBaseRepo.lSwipeRefresh.isRefreshing = loading
            binding.lContainer.visibility = View.GONE
            Timber.e("[app] onLoading loading:$loading")
        }
    }

    /*
     * REFRESH
     */

    override fun onRefresh() {
        // Called by the base class on a refresh gesture; the result arrives through the observed
        // state.
        viewModel.fetchTransaction()
    }

    /*
     * LOCK
     */

    override fun onLocked() {
        // Once the base class reports the lock, the view model's retry is run.
        viewModel.retry()
    }

    /*
     * COMPANION
     */

    companion object {
        const val PAYLOAD = "payload_transaction"

        /**
         * The payload is stored under PAYLOAD so onCreate can read it back, including after the
         * fragment is recreated from its arguments.
         */
        fun newInstance(payload: TransactionPayload): TransactionDetailFragment {
            val fragment = TransactionDetailFragment()
            fragment.putArgument(PAYLOAD, payload)
            return fragment
        }
    }
}
