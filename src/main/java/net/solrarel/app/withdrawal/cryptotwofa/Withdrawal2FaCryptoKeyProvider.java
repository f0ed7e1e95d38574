package net.solrarel.app.withdrawal.cryptotwofa;

public abstract class Withdrawal2FaCryptoKeyProvider implements dagger.internal.d_2 {
  // Provides the view model class name as a non-null key.
  public static String provideKey() {
    // Reads the name from the name class so the key and the name cannot drift apart.
    return (String) dagger.internal.g_2.e(Withdrawal2FaCryptoViewModelName.viewModelClassName());
  }
}
