/*
 * Supplies the fully qualified view model class name as a fixed string key.
 */
package net.solrarel.app.currencypicker;

public abstract class CurrencyPickerViewModelKey {
  public static String getViewModelClassName() {
    return "net.solrarel.app.currencypicker.CurrencyPickerViewModel";
  }
}
