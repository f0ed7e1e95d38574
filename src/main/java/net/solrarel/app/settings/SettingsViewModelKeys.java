package net.solrarel.app.settings;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class SettingsViewModelKeys implements Factory {
    public static String getViewModelClassName() {
        // Returns the literal from SettingsViewModelNames after passing it through Preconditions.checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(SettingsViewModelNames.getViewModelClassName());
    }
}
