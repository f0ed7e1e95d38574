package net.solrarel.app.tradeview.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DataViewModelKey implements Factory {
  /**
   * Hands back DataViewModelName's string through Preconditions.checkNotNullFromProvides. The cast expects a String.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DataViewModelName.getViewModelName());
  }
}
