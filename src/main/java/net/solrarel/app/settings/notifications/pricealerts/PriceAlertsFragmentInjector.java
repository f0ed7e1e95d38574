/*
 * Lets a component inject the fields of a price alerts fragment.
 */
package net.solrarel.app.settings.notifications.pricealerts;

public interface PriceAlertsFragmentInjector {
    void inject(PriceAlertsFragment base);
}
