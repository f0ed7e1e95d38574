package net.solrarel.app.withdrawal.checkinbox;

import dagger.internal.d_2;

public abstract class CheckInboxViewModelKeyProvider implements d_2 {
    public static String getViewModelKey() {
        // The key comes from the class name above, so both change together.
        return (String) dagger.internal.g_2.e(CheckInboxViewModelClass.viewModelClassName());
    }
}
