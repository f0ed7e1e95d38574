package net.solrarel.app.tradeview.indicators;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class IndicatorsViewModelKey implements Factory {
  /**
   * Hands back IndicatorsViewModelName's string through Preconditions.checkNotNullFromProvides. The cast expects a
   * String.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(IndicatorsViewModelName.getViewModelName());
  }
}
