package net.solrarel.app.withdrawal.cryptoconfirm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WithdrawalConfirmCryptoKeyProvider implements Factory {
  // Provides the view model class name as a non-null key.
  public static String provideKey() {
    // Reads the name from the name class so the key and the name stay the same.
    return Preconditions.checkNotNullFromProvides(WithdrawalConfirmCryptoViewModelName.viewModelClassName());
  }
}
