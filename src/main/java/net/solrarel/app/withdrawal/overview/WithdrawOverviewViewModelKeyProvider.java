/*
 * Provides WithdrawOverviewViewModelKey's class-name string, passed through Dagger's provides
 * check, which throws on null.
 */
package net.solrarel.app.withdrawal.overview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WithdrawOverviewViewModelKeyProvider implements Factory {
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(WithdrawOverviewViewModelKey.viewModelClassName());
  }
}
