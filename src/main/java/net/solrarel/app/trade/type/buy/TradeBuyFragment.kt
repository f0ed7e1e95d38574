/*
 * Sell side of the trade form: when trade data arrives, it wires the amount inputs to the view
 * model, shows the fee, and passes everything to TradeOrderDispatcher as an OrderType.SELL order.
 * Child views are found by id through a per-fragment map that fills on first lookup and is cleared
 * in onDestroyView, so a recreated view never reuses old references. Dependencies are injected
 * before super.onCreate, and SELL is selected on the view model before the base view setup runs.
 */
package net.solrarel.app.trade.type.buy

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

class TradeBuyFragment : TradeTypeFragment() {

    companion object {
        fun newInstance(): TradeBuyFragment {
            return TradeBuyFragment()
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
                // Percentage changes pass the new amount first, then the price and amount
                // currently entered.
                viewModel.updateOrderInput(it, currentPrice(), currentAmount())
            }
        // Only LIMIT and STOP orders get listeners on the value input; other subtypes leave it
        // unwired.
        if (orderSubType == OrderSubType.LIMIT || orderSubType == OrderSubType.STOP) {
            (findChildView(ViewIds.lInputAmountValue) as InputActionValue)
                .setOnAmountChangeListener {
                    // The entered value goes in the second position, between two reads of the
                    // current amount.
                    viewModel.updateOrderInput(currentAmount(), it, currentAmount())
                }
            (findChildView(ViewIds.lInputAmountValue) as InputActionValue)
                .setInputInfoTextListener { view ->
                    toggleAdvancedOptions(view, orderSubType)
                }
        }
        (findChildView(ViewIds.tvFee) as TextView).text = formattedFee
        // requireView throws when the fragment has no view, so this must run while the view
        // exists.
        TradeOrderDispatcher.dispatch(
            requireView(),
            OrderType.BUY,
            orderSubType,
            ticker,
            availableBase, baseDecimals, base,
            availableCounter, counterDecimals, counter,
            maxBaseAmount
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so injected members are set before the base
        // class's setup.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        clearAllFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.selectOrderType(OrderType.BUY)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun clearFindViewCache() {
        viewCache?.clear()
    }

    override fun findChildView(viewId: Int): View? {
        // Results are cached by id; a null lookup result is stored, but it reads as a miss, so it
        // is looked up again on the next call.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![viewId]
        if (view == null) {
            // With no view yet, returns null and caches nothing.
            val root = getView() ?: return null
            view = root.findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }

    override fun getActionBackgroundRes(): Int = R.drawable.button_rounded_green
    override fun getActionTextRes(): Int = R.string.buy
    override fun onDestroyView() {
        super.onDestroyView()
        clearFindViewCache()
    }
}
