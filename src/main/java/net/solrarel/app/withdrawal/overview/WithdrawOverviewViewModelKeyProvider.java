package net.solrarel.app.withdrawal.overview;

public abstract class WithdrawOverviewViewModelKeyProvider implements dagger.internal.d_2 {
  public static String viewModelKey() {
    // The result is cast to String, so any other type throws ClassCastException.
    return (String) dagger.internal.g_2.e(WithdrawOverviewViewModelKey.viewModelClassName());
  }
}
