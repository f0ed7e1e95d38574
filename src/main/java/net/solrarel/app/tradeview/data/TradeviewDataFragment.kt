/*
 * Hosts a screen that shows either the order book or the last trades, as chosen by the payload's
 * type. newInstance stores the payload in the arguments, and onCreate reads it back. It has to be
 * set before onViewCreated uses it to title the toolbar and to put a TradeviewDataFragment2 into
 * the container. The buy and sell buttons open the trade screen through navigationController. Back
 * removes the child from the container before popping the back stack.
 */
package net.solrarel.app.tradeview.data

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.TradeviewDataAllFragmentBinding
import net.solrarel.app.NavigationController
import net.solrarel.app.R
import net.solrarel.app.trade.TradePayload
import net.solrarel.appdomain.model.TradeScreenType
import net.solrarel.common.extensions.putArgument
import java.io.Serializable

class TradeviewDataFragment : DataViewFragmentBase() {

    private lateinit var binding: TradeviewDataAllFragmentBinding

    /**
     * Left uninitialized here and never assigned in this class, so it must be set from outside
     * before buy or sell is tapped.
     */
    lateinit var navigationController: NavigationController

    /**
     * Set only in onCreate when the arguments hold PAYLOAD; reading it otherwise throws.
     */
    private lateinit var payload: TradeviewDataPayload

    private fun getTitle(context: Context) = when (payload.type) {
        ChartDataType.ORDER_BOOK -> context.getString(R.string.trading_view_order_book)
        ChartDataType.LAST_TRADES -> context.getString(R.string.trading_view_last_trades)
    }

    private fun onBuyClick(view: View) {
        navigationController.showTrade(TradePayload(TradeScreenType.BUY.id))
    }

    private fun onSellClick(view: View) {
        navigationController.showTrade(TradePayload(TradeScreenType.SELL.id))
    }

    private fun onBackClick(view: View) {
        // The child was added by a plain replace without addToBackStack, so popping alone would
        // not take it out; it is removed by hand first.
        parentFragmentManager.findFragmentById(R.id.lTradeviewDataContainer)?.let { tradeviewLastTradesFragment ->
            parentFragmentManager.beginTransaction().remove(tradeviewLastTradesFragment).commit()
        }

        parentFragmentManager.popBackStack()
    }

    private fun setupToolbar() {
        val title = getTitle(requireContext())
        setToolbarTitle(title)
        setToolbarTitleDescription(title)
        setToolbarStyle(requireContext())
        setNavigationClickListener(::onBackClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // If the key is missing, payload stays uninitialized and onViewCreated fails.
            if (it.containsKey(PAYLOAD)) {
                // The payload is read as Parcelable or, failing that, as Serializable
                val value: Any? = when {
                    // The checks run on the payload class at runtime: Parcelable is tried first,
                    // Serializable only if it is not Parcelable, and any other type throws.
                    Parcelable::class.java.isAssignableFrom(TradeviewDataPayload::class.java) ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            it.getParcelable(PAYLOAD, Parcelable::class.java)
                        } else {
                            it.getParcelable<Parcelable>(PAYLOAD)
                        }
                    Serializable::class.java.isAssignableFrom(TradeviewDataPayload::class.java) ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            it.getSerializable(PAYLOAD, Serializable::class.java)
                        } else {
                            it.getSerializable(PAYLOAD)
                        }
                    else -> throw UnsupportedOperationException("Not yet implemented")
                }
                // Throws if the stored value is null or of another type.
                payload = value as TradeviewDataPayload
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // The content is attached into the base layout's container and the base root is returned,
        // so the base toolbar frames this screen.
        binding = TradeviewDataAllFragmentBinding.inflate(layoutInflater, bindingBaseToolbar.lBaseToolbarFragmentContainer, true)
        return getBindingBase().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()

        // A new child is built each time the view is created, and replace swaps out any child
        // already in the container.
        val fragment = TradeviewDataFragment2.newInstance(payload)
        parentFragmentManager.beginTransaction()
            .replace(R.id.lTradeviewDataContainer, fragment)
            .commit()

        binding.bBuy.setOnClickListener(::onBuyClick)
        binding.bSell.setOnClickListener(::onSellClick)
    }

    override fun onLocked() {
        // Do nothing
    }

    companion object {
        const val PAYLOAD = "payload"

        /**
         * Stores the payload under PAYLOAD, the key onCreate reads.
         */
        fun newInstance(payload: TradeviewDataPayload) = TradeviewDataFragment().apply {
            putArgument(PAYLOAD, payload)
        }
    }
}
