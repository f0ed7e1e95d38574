/*
 * Provides SelectWithdrawalOptionViewModelKey's class-name string, routed through Dagger's
 * provides check, which throws if the value is null.
 */
package net.solrarel.app.withdrawal.selectwithdrawaloption;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SelectWithdrawalOptionViewModelKeyProvider implements Factory {
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(SelectWithdrawalOptionViewModelKey.viewModelClassName());
  }
}
