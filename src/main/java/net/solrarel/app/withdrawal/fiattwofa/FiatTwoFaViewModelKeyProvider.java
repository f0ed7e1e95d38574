package net.solrarel.app.withdrawal.fiattwofa;

public abstract class FiatTwoFaViewModelKeyProvider implements dagger.internal.d_2 {
  public static String viewModelKey() {
    // The result is cast to String, so any other type throws ClassCastException.
    return (String) dagger.internal.g_2.e(FiatTwoFaViewModelKey.viewModelClassName());
  }
}
