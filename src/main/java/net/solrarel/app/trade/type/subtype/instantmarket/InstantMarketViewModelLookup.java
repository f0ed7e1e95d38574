/*
 * Returns the view-model class name from InstantMarketViewModelName, and throws if that name is
 * null.
 */
package net.solrarel.app.trade.type.subtype.instantmarket;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class InstantMarketViewModelLookup implements Factory {

  public static String resolveViewModelClass() {
    return Preconditions.checkNotNullFromProvides(InstantMarketViewModelName.viewModelClassName());
  }
}
