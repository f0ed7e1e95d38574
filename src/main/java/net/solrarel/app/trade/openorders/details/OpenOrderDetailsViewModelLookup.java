package net.solrarel.app.trade.openorders.details;

import dagger.internal.d_2;

public abstract class OpenOrderDetailsViewModelLookup implements d_2 {

  public static String resolveViewModelClass() {
    // Cast back to String; the argument is always the OpenOrderDetailsViewModelName literal.
    return (String) dagger.internal.g_2.e(OpenOrderDetailsViewModelName.viewModelClassName());
  }
}
