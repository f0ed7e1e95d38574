/*
 * Hands out FiatTwoFaViewModelKey's class-name string after Dagger's non-null check for provided
 * values.
 */
package net.solrarel.app.withdrawal.fiattwofa;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FiatTwoFaViewModelKeyProvider implements Factory {
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(FiatTwoFaViewModelKey.viewModelClassName());
  }
}
