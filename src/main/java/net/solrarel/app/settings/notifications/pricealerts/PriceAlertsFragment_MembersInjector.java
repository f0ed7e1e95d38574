package net.solrarel.app.settings.notifications.pricealerts;

import app.callbacks.SettingsCallbacks;

public abstract class PriceAlertsFragment_MembersInjector
        implements p8.b_2 {
    /**
     * Assigns the field directly, so the field must be visible within the package. There is no
     * null check.
     */
    public static void injectSettingsNavigationController(PriceAlertsFragment _this,
                                                          SettingsCallbacks settingsNavigationController) {
        _this.settingsNavigationController = settingsNavigationController;
    }
}
