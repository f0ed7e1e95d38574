package net.solrarel.app.withdrawal.selectwithdrawaloption;

import dagger.internal.d_2;

public abstract class SelectWithdrawalOptionViewModelKeyProvider implements d_2 {
  public static String viewModelKey() {
    // The result is cast to String, so any other type throws ClassCastException.
    return (String) dagger.internal.g_2.e(SelectWithdrawalOptionViewModelKey.viewModelClassName());
  }
}
