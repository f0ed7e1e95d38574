package net.solrarel.app.trade.openorders;

import dagger.internal.d_2;
import dagger.internal.g_2;

public abstract class OpenOrdersViewModelLookup implements d_2 {

  public static String resolveViewModelClass() {
    // Cast back to String; the argument is always the OpenOrdersViewModelName literal.
    return (String) g_2.e(OpenOrdersViewModelName.viewModelClassName());
  }
}
