/*
 * Returns the class name of the price alerts view model, and fails instead of returning it if the
 * source gives null.
 */
package net.solrarel.app.settings.notifications.pricealerts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PriceAlertsViewModelKeyProvider implements Factory {
    public static String resolveViewModelClassName() {
        return Preconditions.checkNotNullFromProvides(PriceAlertsViewModelNames.getViewModelClassName());
    }
}
