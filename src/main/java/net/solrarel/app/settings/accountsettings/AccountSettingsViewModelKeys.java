package net.solrarel.app.settings.accountsettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AccountSettingsViewModelKeys implements Factory {
    public static String getViewModelClassName() {
        // Returns the literal from AccountSettingsViewModelNames after passing it through Preconditions.checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(AccountSettingsViewModelNames.getViewModelClassName());
    }
}
