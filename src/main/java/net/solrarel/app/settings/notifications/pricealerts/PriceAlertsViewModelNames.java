/*
 * Holds the fixed, fully qualified class name of the price alerts view model.
 */
package net.solrarel.app.settings.notifications.pricealerts;

public abstract class PriceAlertsViewModelNames {
    public static String getViewModelClassName() {
        return "net.solrarel.app.settings.notifications.pricealerts.PriceAlertsViewModel";
    }
}
