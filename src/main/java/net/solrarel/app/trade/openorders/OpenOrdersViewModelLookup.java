/*
 * Returns the view-model class name from OpenOrdersViewModelName, and throws if that name is null.
 */
package net.solrarel.app.trade.openorders;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class OpenOrdersViewModelLookup implements Factory {

  public static String resolveViewModelClass() {
    return Preconditions.checkNotNullFromProvides(OpenOrdersViewModelName.viewModelClassName());
  }
}
