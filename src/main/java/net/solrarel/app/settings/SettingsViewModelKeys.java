package net.solrarel.app.settings;

import dagger.internal.g_2;

public abstract class SettingsViewModelKeys implements dagger.internal.d_2 {
    public static String getViewModelClassName() {
        // Returns the literal from SettingsViewModelNames after passing it through g_2.e.
        return (String) g_2.e(SettingsViewModelNames.getViewModelClassName());
    }
}
