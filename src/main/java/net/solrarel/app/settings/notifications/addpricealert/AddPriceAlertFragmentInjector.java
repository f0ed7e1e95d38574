/*
 * Injection contract the generated component implements for the add price alert fragment.
 */
package net.solrarel.app.settings.notifications.addpricealert;

public interface AddPriceAlertFragmentInjector {
  void inject(AddPriceAlertFragment fragment);
}
