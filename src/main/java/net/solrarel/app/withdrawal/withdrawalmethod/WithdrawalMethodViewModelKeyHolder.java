/*
 * Passes that constant name through Dagger's provides-null check, which throws on null and here
 * returns the string unchanged.
 */
package net.solrarel.app.withdrawal.withdrawalmethod;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WithdrawalMethodViewModelKeyHolder implements Factory {
   public static String resolveViewModelClassName() {
      return (String)Preconditions.checkNotNullFromProvides(WithdrawalMethodViewModelKey.getViewModelClassName());
   }
}
