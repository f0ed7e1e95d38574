/*
 * Shows one transaction's details inside the base fragment's layout. onCreate gets a
 * TransactionViewModel, reads the TransactionPayload stored by create and passes it to the view
 * model. onViewCreated subscribes to the view model's LCE state, and each emission is routed
 * through LceObserver to the loading, empty, error or content handlers. Content is written into
 * the views by bindTransaction, which also wires the receipt button to ReceiptClickListener.
 * Resume and pause are forwarded to the view model.
 */
package net.solrarel.app.transaction

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import java.io.Serializable
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf
import app.error.UseCaseError as LceError
import app.common.lce.LceState
import app.common.lce.LceSubscriber
import net.solrarel.app.base.BaseFragment
import net.solrarel.app.R
import net.solrarel.app.RootNavigationController
import net.solrarel.app.R.id as ViewIds
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.putArgument
import net.solrarel.common.helpers.ViewHelpers
import net.solrarel.common.widgets.swiperefresh.SwipeRefreshSlopeLayout
import timber.log.Timber

class TransactionFragment : BaseFragment() {

    companion object Factory {

        /**
         * The payload goes into the arguments under "payload_transaction", the same key onCreate
         * reads it back with.
         */
        fun create(payload: TransactionPayload): TransactionFragment {
            val fragment = TransactionFragment()
            fragment.putArgument("payload_transaction", payload)
            return fragment
        }
    }

    private lateinit var viewModel: TransactionViewModel

    /**
     * Must be assigned from outside before the receipt button is clicked, because
     * ReceiptClickListener reads it on every click.
     */
    lateinit var receiptNavigationController: RootNavigationController

    override fun onResumeFragment() {
        viewModel.onResume()
    }

    override fun onPauseFragment() {
        viewModel.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment is the ViewModelProvider owner and fragmentDependencies is the factory, so
        // the same view model instance is returned for this fragment for as long as its store
        // lives.
        viewModel = ViewModelProvider(this, fragmentDependencies).get(TransactionViewModel::class.java)

        // Null when the fragment has no arguments, in which case the view model is given no
        // payload.
        val payload: TransactionPayload? = arguments?.let { a: Bundle ->
            val key = "payload_transaction"
            // The type is always TransactionPayload, so only the branch matching that class's
            // supertypes is taken, and the argument is cast back to TransactionPayload.
            val type: KClass<*> = TransactionPayload::class
            // Reads the argument with the bundle getter that matches the payload type
            when {
                type.isSubclassOf(Parcelable::class) ->
                    a.getParcelable<Parcelable>(key) as TransactionPayload
                type.isSubclassOf(Serializable::class) ->
                    a.getSerializable(key) as TransactionPayload
                else -> when (type) {
                    String::class -> a.getString(key) as TransactionPayload
                    CharSequence::class -> a.getCharSequence(key) as TransactionPayload
                    Int::class -> a.getInt(key) as TransactionPayload
                    Boolean::class -> a.getBoolean(key) as TransactionPayload
                    Float::class -> a.getFloat(key) as TransactionPayload
                    Long::class -> a.getLong(key) as TransactionPayload
                    Double::class -> a.getDouble(key) as TransactionPayload
                    else -> throw UnsupportedOperationException("Not yet implemented")
                }
            }
        }

        if (payload != null) {
            viewModel.setPayload(payload)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The layout is attached to the base fragment's repo container rather than returned, so
        // the view handed back is the base root layout that holds it.
        inflater.inflate(
            R.layout.fragment_transaction,
            getRepoLayout().findViewById<ViewGroup>(R.id.lBaseFragRepoContainer), true
        )
        return getRootLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each new LCE state builds a fresh LceObserver, whose init handles that state
        // immediately; no observer instance is reused between emissions.
        viewModel.lceState.observe(viewLifecycleOwner) { lce: LceState<TransactionViewState> ->
            LceObserver(lce)
        }
        setupToolbar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupToolbar() {
        setToolbarTitle(R.string.transaction_details)

        setToolbarNavigationIcon(requireContext())

        setToolbarNavigationListener(View.OnClickListener {
            parentFragmentManager.popBackStack()
        })
    }

    private fun bindTransaction(viewState: TransactionViewState) {
        Timber.e("[app] transaction:${viewState.transaction}")

        // With no transaction the method returns before touching any view, so the fields keep
        // whatever they showed before.
        val transaction = viewState.transaction ?: return

        requireView().findViewById<TextView>(ViewIds.tvAmount).text = viewState.amount
        requireView().findViewById<TextView>(ViewIds.tvDateTime).text = viewState.dateTime

        // The total value and its label share the totalVisible flag, so they are shown or hidden
        // together.
        requireView().findViewById<TextView>(ViewIds.tvTotal).apply {
            text = viewState.total
            ViewHelpers.setVisible(this, viewState.totalVisible)
        }
        requireView().findViewById<TextView>(ViewIds.tvTotalLabel).apply {
            text = viewState.totalLabel
            ViewHelpers.setVisible(this, viewState.totalVisible)
        }

        requireView().findViewById<TextView>(ViewIds.tvPrice).text = viewState.price
        requireView().findViewById<TextView>(ViewIds.tvFee).text = viewState.fee

        TransactionTypeHelper.bindType(
            requireContext(),
            requireView().findViewById(ViewIds.tvType),
            requireView().findViewById(ViewIds.ivType),
            transaction.type
        )

        // Price and fee each have a label and a value view, and each pair is toggled by its own
        // flag.
        ViewHelpers.setVisible(
            requireView().findViewById<TextView>(ViewIds.tvPriceLabel),
            viewState.priceVisible
        )
        ViewHelpers.setVisible(
            requireView().findViewById<TextView>(ViewIds.tvPrice),
            viewState.priceVisible
        )
        ViewHelpers.setVisible(
            requireView().findViewById<TextView>(ViewIds.tvFeeLabel),
            viewState.feeVisible
        )
        ViewHelpers.setVisible(
            requireView().findViewById<TextView>(ViewIds.tvFee),
            viewState.feeVisible
        )

        requireView().findViewById<TextView>(ViewIds.tvAccount).text = viewState.account

        Glide.with(requireContext())
            .load(viewState.logoUrl)
            .into(requireView().findViewById<ImageView>(ViewIds.ivTransactionLogo))

        ViewHelpers.setVisible(
            requireView().findViewById<Button>(ViewIds.bReceipt),
            viewState.receiptVisible
        )

        // The click listener is attached only when a receipt URL exists, while the button's
        // visibility comes separately from receiptVisible.
        viewState.receiptUrl?.let { receiptUrl ->
            requireView().findViewById<Button>(ViewIds.bReceipt).setOnClickListener(
                ReceiptClickListener(receiptUrl, transaction, this, viewState)
            )
        }
    }

    /**
     * Takes one state per instance and dispatches it from init through handle, which calls the
     * overridden callbacks below.
     */
    inner class LceObserver(lce: LceState<TransactionViewState>) :
        LceSubscriber<TransactionViewState>() {

        init {
            handle(lce)
        }

        override fun onEmpty(empty: Boolean) {
            Timber.e("[app] onLoading empty:$empty")

            // The container is only hidden here; an empty value of false leaves its visibility
            // unchanged.
            if (empty) {
                requireView().findViewById<NestedScrollView>(ViewIds.lContainer).visibility =
                    View.GONE
            }
        }

        override fun onError(error: LceError) {
            Timber.e("[app] onError error:$error")
        }

        /**
         * The swipe-refresh spinner follows the loading flag directly.
         */
        override fun onLoading(loading: Boolean) {
            requireView().findViewById<SwipeRefreshSlopeLayout>(ViewIds.lSwipeRefresh).isRefreshing =
                loading

            // The container is hidden on every loading callback, whether loading is true or false,
            // and only onContent makes it visible again.
            requireView().findViewById<NestedScrollView>(ViewIds.lContainer).visibility = View.GONE

            Timber.e("[app] onLoading loading:$loading")
        }

        override fun onContent(data: TransactionViewState) {
            Timber.e("[app] onContent data:$data")

            // The container is made visible before the data is bound, so it shows even if
            // bindTransaction returns early on a null transaction.
            requireView().findViewById<NestedScrollView>(ViewIds.lContainer).visibility =
                View.VISIBLE

            bindTransaction(data)
        }
    }
}
