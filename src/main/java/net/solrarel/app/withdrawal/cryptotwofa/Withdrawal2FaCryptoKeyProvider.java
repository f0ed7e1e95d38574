package net.solrarel.app.withdrawal.cryptotwofa;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class Withdrawal2FaCryptoKeyProvider implements Factory {
  // Provides the view model class name as a non-null key.
  public static String provideKey() {
    // Reads the name from the name class so the key and the name cannot drift apart.
    return Preconditions.checkNotNullFromProvides(Withdrawal2FaCryptoViewModelName.viewModelClassName());
  }
}
