/*
 * Declares the hook that injects dependencies into a CurrencyPickerFragment.
 */
package net.solrarel.app.currencypicker;

public interface CurrencyPickerFragmentInjector {
  void injectCurrencyPickerFragment(CurrencyPickerFragment currencyPickerFragment);
}
