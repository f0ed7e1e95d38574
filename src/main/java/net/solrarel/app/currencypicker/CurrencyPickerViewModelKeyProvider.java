package net.solrarel.app.currencypicker;

public abstract class CurrencyPickerViewModelKeyProvider implements dagger.internal.d_2 {
  public static String getViewModelKey() {
    // The value is cast back to String, so it must keep returning the class name unchanged.
    return (String) dagger.internal.g_2.e(CurrencyPickerViewModelKey.getViewModelClassName());
  }
}
