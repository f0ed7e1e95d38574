/*
 * Returns the fixed key string naming the add price alert view model class.
 */
package net.solrarel.app.settings.notifications.addpricealert;

public abstract class AddPriceAlertViewModelName {
  public static String getViewModelName() {
    return "net.solrarel.app.settings.notifications.addpricealert.AddPriceAlertViewModel";
  }
}
