package net.solrarel.app.settings.notifications.pricealerts;

import dagger.internal.Factory;

public abstract class PriceAlertsViewModelKeyProvider implements Factory {
    public static String resolveViewModelClassName() {
        // Gives the same class name as PriceAlertsViewModelNames, cast back to String.
        return (String) dagger.internal.g_2.e(PriceAlertsViewModelNames.getViewModelClassName());
    }
}
