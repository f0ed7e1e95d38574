/*
 * Buy side's mirror for selling: it wires the percentage input, and the value input for LIMIT and
 * STOP, to the view model, shows the fee, and hands the data to TradeOrderDispatcher tagged
 * OrderType.SELL. Views come from an id-keyed map that is filled lazily and emptied in
 * onDestroyView, so references never outlive the view they came from. Injection happens before
 * super.onCreate, and SELL is chosen on the view model before the base onViewCreated.
 */
package net.solrarel.app.trade.type.sell

import android.os.Bundle
import android.view.View
import android.widget.TextView
import dagger.android.support.AndroidSupportInjection
import java.math.BigDecimal
import net.solrarel.app.R
import net.solrarel.app.R.id as ViewIds
import net.solrarel.app.trade.type.TradeTypeFragment
import net.solrarel.app.trade.type.binding.TradeOrderDispatcher
import net.solrarel.app.widgets.layout.input.action.InputActionPercentage
import net.solrarel.app.widgets.layout.input.action.InputActionValue
import net.solrarel.data.model.remote.OrderSubType
import net.solrarel.data.model.remote.OrderType
import net.solrarel.data.model.remote.Ticker

class TradeSellFragment : TradeTypeFragment() {

    companion object {
        fun newInstance(): TradeSellFragment {
            return TradeSellFragment()
        }
    }

    // Views looked up by id, cached until the view is destroyed
    private var viewCache: HashMap<Int, View?>? = null

    override fun applyTradeData(
        availableBase: BigDecimal,
        availableCounter: BigDecimal,
        ticker: Ticker?,
        formattedFee: String,
        orderSubType: OrderSubType,
        base: String,
        baseDecimals: Int,
        counter: String,
        counterDecimals: Int,
        maxBaseAmount: BigDecimal
    ) {
        (findChildView(ViewIds.lInputAmountPercentage) as InputActionPercentage)
            .setOnAmountChangeListener {
                // A percentage change sends the new amount first, with the current price and
                // amount.
                viewModel.updateOrderInput(it, currentPrice(), currentAmount())
            }
        // Subtypes other than LIMIT and STOP skip the value-input listeners entirely.
        if (orderSubType == OrderSubType.LIMIT || orderSubType == OrderSubType.STOP) {
            (findChildView(ViewIds.lInputAmountValue) as InputActionValue)
                .setOnAmountChangeListener {
                    // The new value is passed second, with the current amount on both sides of it.
                    viewModel.updateOrderInput(currentAmount(), it, currentAmount())
                }
            (findChildView(ViewIds.lInputAmountValue) as InputActionValue)
                .setInputInfoTextListener { view ->
                    toggleAdvancedOptions(view, orderSubType)
                }
        }
        (findChildView(ViewIds.tvFee) as TextView).text = formattedFee
        // Throws if called after the view is destroyed, because requireView needs a live view.
        TradeOrderDispatcher.dispatch(
            requireView(),
            OrderType.SELL,
            orderSubType,
            ticker,
            availableBase, baseDecimals, base,
            availableCounter, counterDecimals, counter,
            maxBaseAmount
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must precede super.onCreate so injected fields exist when the base class runs.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        clearAllFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.selectOrderType(OrderType.SELL)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun clearFindViewCache() {
        viewCache?.clear()
    }

    override fun findChildView(viewId: Int): View? {
        // Lookups are memoized per id; a stored null still counts as a miss and triggers another
        // search.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![viewId]
        if (view == null) {
            // Returns null, without caching, while the fragment has no view.
            val root = getView() ?: return null
            view = root.findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }

    override fun getActionBackgroundRes(): Int = R.drawable.button_rounded_red
    override fun getActionTextRes(): Int = R.string.sell
    override fun onDestroyView() {
        super.onDestroyView()
        clearFindViewCache()
    }
}
