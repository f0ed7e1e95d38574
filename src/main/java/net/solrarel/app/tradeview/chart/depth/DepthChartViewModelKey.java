package net.solrarel.app.tradeview.chart.depth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DepthChartViewModelKey implements Factory {
  /**
   * Hands back DepthChartViewModelName's string through Preconditions.checkNotNullFromProvides. The cast expects a
   * String.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DepthChartViewModelName.getViewModelName());
  }
}
