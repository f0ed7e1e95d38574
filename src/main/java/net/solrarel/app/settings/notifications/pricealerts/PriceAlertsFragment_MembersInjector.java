/*
 * Sets the settingsNavigationController field of a price alerts fragment directly from the value
 * passed in. There is no null check, so a null argument is stored as null.
 */
package net.solrarel.app.settings.notifications.pricealerts;

import app.callbacks.SettingsCallbacks;
import dagger.MembersInjector;

public abstract class PriceAlertsFragment_MembersInjector
        implements MembersInjector {
    public static void injectSettingsNavigationController(PriceAlertsFragment _this,
                                                          SettingsCallbacks settingsNavigationController) {
        _this.settingsNavigationController = settingsNavigationController;
    }
}
