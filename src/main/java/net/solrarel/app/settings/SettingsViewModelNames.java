/*
 * Returns a fixed view model class name, which SettingsViewModelKeys passes through a non-null
 * check.
 */
package net.solrarel.app.settings;

public abstract class SettingsViewModelNames {
    public static String getViewModelClassName() {
        return "net.solrarel.app.settings.SettingsViewModel";
    }
}
