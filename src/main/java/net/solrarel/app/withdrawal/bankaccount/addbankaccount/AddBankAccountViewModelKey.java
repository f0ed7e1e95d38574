/*
 * Supplies the view model key by passing the class name from AddBankAccountViewModelNames through
 * checkNotNullFromProvides, which throws on null.
 */
package net.solrarel.app.withdrawal.bankaccount.addbankaccount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AddBankAccountViewModelKey implements Factory {
  /**
   * Returns the key of the view model.
   */
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(AddBankAccountViewModelNames.getViewModelClassName());
  }
}
