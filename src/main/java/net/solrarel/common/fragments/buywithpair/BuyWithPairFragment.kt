/*
 * Shows a list of buy-with-card items and turns a tapped item into a card-paid buy request.
 * createWith stores the payload in the fragment arguments, and onCreate reads it back and passes
 * it to the view model. onViewCreated builds the toolbar and list, then observes the view model's
 * LCE stream. Each emission creates an LceObserver, which routes the state to logging, the loading
 * indicator or the adapter. A click on an item builds a TradeNavigationRequest for the injected
 * navigation controller.
 */
package net.solrarel.common.fragments.buywithpair

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import java.io.Serializable
import javax.inject.Inject
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf
import kotlinx.android.synthetic.main.fragment_buy_with_pair.*
import app.error.UseCaseError as LceError
import app.common.lce.LceState
import app.common.lce.LceSubscriber
import net.solrarel.app.R
import net.solrarel.common.extensions.goBack
import net.solrarel.common.extensions.observeLce
import net.solrarel.common.extensions.putArgument
import net.solrarel.common.fragments.buywithpair.adapter.BuyWithPairAdapter
import net.solrarel.common.fragments.buywithpair.adapter.BuyWithPairItem
import net.solrarel.common.fragments.trade.TradeNavigationRequest
import net.solrarel.common.navigation.TradeNavigationController
import net.solrarel.common.ui.base.BaseFragment2
import net.solrarel.data.model.local.enums.TradeType
import net.solrarel.data.model.remote.payment.PaymentMethodType
import timber.log.Timber

class BuyWithPairFragment : BaseFragment2() {

    private fun setupRecyclerView() {
        // A new adapter is built each time the view is created, so it always belongs to the
        // current RecyclerView. itemClickListener is a single field shared across those adapters.
        buyWithPairAdapter = BuyWithPairAdapter(itemClickListener)
        rvBuyWithCardItems.layoutManager = LinearLayoutManager(requireContext())
        rvBuyWithCardItems.adapter = buyWithPairAdapter
    }

    private fun setupToolbar() {
        val title = getString(R.string.trade_buy_with_card)
        this.setTitle(title)
        val context = requireContext()
        setNavigationIcon(context, R.drawable.ic_close)
        setNavigationClickListener {
            goBack()
        }
        showToolbar()
    }

    override fun reloadContent() {
        viewModel.reload()
    }

    companion object {
        fun createWith(payload: BuyWithPairPayload): BuyWithPairFragment {
            val fragment = BuyWithPairFragment()
            // The key must match the one read in onCreate, or the payload is never found.
            fragment.putArgument("buy_with_pair_payload", payload)
            return fragment
        }
    }

// viewModel
    private lateinit var viewModel: BuyWithPairViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory()).get(BuyWithPairViewModel::class.java)
        // With no arguments, payload stays null and setPayload is skipped.
        val payload: BuyWithPairPayload? = arguments?.let { args ->
            val key = "buy_with_pair_payload"
            val payloadClass: KClass<*> = BuyWithPairPayload::class
            // the payload's type decides which Bundle getter reads it
            when {
                // A missing key yields null, and the cast to the non-null type then throws.
                payloadClass.isSubclassOf(Parcelable::class) -> args.getParcelable<Parcelable>(key) as BuyWithPairPayload
                payloadClass.isSubclassOf(Serializable::class) -> args.getSerializable(key) as BuyWithPairPayload
                payloadClass == String::class -> args.getString(key) as BuyWithPairPayload
                payloadClass == CharSequence::class -> args.getCharSequence(key) as BuyWithPairPayload
                payloadClass == Int::class -> args.getInt(key) as BuyWithPairPayload
                payloadClass == Boolean::class -> args.getBoolean(key) as BuyWithPairPayload
                payloadClass == Float::class -> args.getFloat(key) as BuyWithPairPayload
                payloadClass == Long::class -> args.getLong(key) as BuyWithPairPayload
                payloadClass == Double::class -> args.getDouble(key) as BuyWithPairPayload
                else -> throw UnsupportedOperationException("Not yet implemented")
            }
        }
        payload?.let {
            viewModel.setPayload(it)
        }
    }
// view

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        inflateView(inflater, R.layout.fragment_buy_with_pair)
        // Returns the root that inflateView prepared through the view holder.
        return viewHolder().rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        // The adapter must exist before observing starts, because onContent writes to the lateinit
        // buyWithPairAdapter.
        setupRecyclerView()

        // Observation is tied to viewLifecycleOwner, so callbacks stop when the view is destroyed.
        // Each state gets its own LceObserver.
        observeLce(
            viewModel.lce(),
            viewLifecycleOwner,
        ) { lce ->
            LceObserver(lce)
        }
    }

    inner class LceObserver(lce: LceState<BuyWithPairContent>) :
        LceSubscriber<BuyWithPairContent>() {
        init {
            // Dispatch happens in the constructor, so no reference to the observer needs to be
            // kept.
            handle(lce)
        }

        /**
         * Empty results are only logged; the list is left as it was.
         */
        override fun onEmpty(isEmpty: Boolean) {
            Timber.e("[app] achDeposit onEmpty:$isEmpty")
        }

        /**
         * Errors are only logged and not shown to the user.
         */
        override fun onError(error: LceError) {
            Timber.e("[app] achDeposit onError:$error")
        }

        override fun onLoading(isLoading: Boolean) {
            setLoading(isLoading)
        }

        override fun onContent(data: BuyWithPairContent) {
            Timber.e("[app] achDeposit onContent:$data")
            // Content is the only state that changes the list.
            buyWithPairAdapter.setItems(data.items())
        }
    }

// items

    private val itemClickListener = object : BuyWithPairAdapter.ItemClickListener {
        override fun onItemClick(item: BuyWithPairItem) {
            tradeNavigationController.submitRequest(
                TradeNavigationRequest(
                    tradeType = TradeType.BUY,
                    currencyPair = "${item.value}${item.currency}",
                    receive = item.value,
                    receivingCurrency = item.currency,
                    paymentMethodType = PaymentMethodType.CREDIT_CARD,
                )
            )
        }
    }

    /**
     * Must be injected before any item click, because the listener uses it without a check.
     */
    @Inject
    lateinit var tradeNavigationController: TradeNavigationController

    lateinit var buyWithPairAdapter: BuyWithPairAdapter

// lifecycle
    override fun cancelRequests() {
        // viewModel is set in onCreate, so this relies on onCreate having run first.
        viewModel.cancel()
    }

    override fun onDestroyView() {
        // Adds nothing beyond the base class behaviour.
        super.onDestroyView()
    }
}
