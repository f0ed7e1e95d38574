/*
 * Exposes the candle chart view model class name through checkNotNullFromProvides, which throws if
 * the provided value is null.
 */
package net.solrarel.app.tradeview.chart.candle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TradeviewCandleChartViewModelKeyProvider implements Factory {
    public static String resolveViewModelClassName() {
        return Preconditions.checkNotNullFromProvides(TradeviewCandleChartViewModelKey.viewModelClassName());
    }
}
