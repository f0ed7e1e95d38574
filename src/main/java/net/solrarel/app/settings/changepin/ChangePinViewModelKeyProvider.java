package net.solrarel.app.settings.changepin;

import dagger.internal.d_2;

public abstract class ChangePinViewModelKeyProvider implements d_2 {
    public static String getViewModelKey() {
        // The key comes from ChangePinViewModelKey, so the two change together.
        return (String) dagger.internal.g_2.e(ChangePinViewModelKey.getViewModelClassName());
    }
}
