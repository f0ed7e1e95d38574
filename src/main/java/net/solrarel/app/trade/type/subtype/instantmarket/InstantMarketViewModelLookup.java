package net.solrarel.app.trade.type.subtype.instantmarket;

import dagger.internal.d_2;

public abstract class InstantMarketViewModelLookup implements d_2 {

  public static String resolveViewModelClass() {
    // Cast back to String; the argument is always the InstantMarketViewModelName literal.
    return (String) dagger.internal.g_2.e(InstantMarketViewModelName.viewModelClassName());
  }
}
