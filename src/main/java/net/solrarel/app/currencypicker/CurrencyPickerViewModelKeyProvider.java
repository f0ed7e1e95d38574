/*
 * Returns the CurrencyPickerViewModel class name as a key; checkNotNullFromProvides throws if the
 * value is null.
 */
package net.solrarel.app.currencypicker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CurrencyPickerViewModelKeyProvider implements Factory {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(CurrencyPickerViewModelKey.getViewModelClassName());
  }
}
