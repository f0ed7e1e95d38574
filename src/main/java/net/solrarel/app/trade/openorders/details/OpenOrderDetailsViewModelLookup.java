/*
 * Returns the view-model class name from OpenOrderDetailsViewModelName, and throws if that name is
 * null.
 */
package net.solrarel.app.trade.openorders.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class OpenOrderDetailsViewModelLookup implements Factory {

  public static String resolveViewModelClass() {
    return Preconditions.checkNotNullFromProvides(OpenOrderDetailsViewModelName.viewModelClassName());
  }
}
