/*
 * Receives one market overview result from an Rx Single and turns each item into a
 * TickerWidgetModel with a signed, two-decimal percentage change. It then hands the list to the
 * TickerWidgetViewsFactory that created it, which keeps it for drawing rows. The change is
 * measured from the current price against the first non-null close in the price history.
 */
package app.widget

import app.util.PercentageCalculator
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import java.util.Locale
import logging.Timber2
import net.solrarel.commondomain.model.TickerWidgetModel
import net.solrarel.commondomain.usecase.MarketOverviewUseCase2
import net.solrarel.data.model.remote.Price

class PriceTickerObserver(private val viewsFactory: TickerWidgetViewsFactory) :
    DisposableSingleObserver<MarketOverviewUseCase2.Result>() {

    override fun onStart() {
        super.onStart()
        Timber2.d("[app] widget onStart")
    }

    override fun onSuccess(t: MarketOverviewUseCase2.Result) {
        showTickers(t)
    }

    fun showTickers(result: MarketOverviewUseCase2.Result) {
        Timber2.d("[app] widget onSuccess:$result")
        val model = result.items.map {
            // An item with no price gets "+ 0.00%" marked positive; the decimal separator follows
            // the default locale.
            val percentage: Pair<Boolean, String> = it.price?.formatPriceChange()
                ?: Pair(true, "+ ${String.format(Locale.getDefault(), "%.2f", 0.00)}%")
            return@map TickerWidgetModel(
                tickerLast = it.tickerLast,
                currencyCounter = it.currencyCounter,
                currency = it.currency,
                priceChange = percentage,
                decimals = it.decimals,
                selectedCounterCurrency = it.selectedCounterCurrency
            )
        }
        viewsFactory.setDataList(model)
    }

    /**
     * An error clears the factory's list, so the widget then reports zero rows.
     */
    override fun onError(e: Throwable) {
        Timber2.e("[app] widget onError:$e")
        viewsFactory.setDataList(emptyList())
    }

    private fun Price.formatPriceChange(): Pair<Boolean, String> {
        val priceValue = this.price.toBigDecimal().toDouble()
        val closePrices = this.history.mapNotNull {
            it.close
        }

        // With no close price in the history, the baseline becomes 0.0.
        val previousClosePrice = if (closePrices.isNotEmpty()) {
            closePrices.first()
        } else {
            0.0
        }

        // For example, a price of 105 against a first close of 100 gives 5, so the sign is "+".
        val rateCurrent = priceValue - previousClosePrice

        var sign = if (rateCurrent >= 0) "+" else "-"

        val percentageDifference = PercentageCalculator.percentageDifference(
            priceValue,
            previousClosePrice
        )
        val formattedPrice =
            String.format(Locale.getDefault(), "%.2f", percentageDifference)

        // A change that rounds to zero is always shown as positive
        var positivePriceChange = true
        // The check compares formatted text in the same locale, so only a change that prints
        // exactly as 0.00 is forced positive.
        if (formattedPrice == String.format(Locale.getDefault(), "%.2f", 0.00)) {
            sign = "+"
        } else {
            positivePriceChange = rateCurrent >= 0
        }

        // The Boolean picks the green or red style in applyDeltaStyle, and the string is the text
        // shown in the delta view.
        return Pair(positivePriceChange, "$sign $formattedPrice%")
    }
}
