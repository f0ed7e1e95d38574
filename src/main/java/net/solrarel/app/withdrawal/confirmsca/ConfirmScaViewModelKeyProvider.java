package net.solrarel.app.withdrawal.confirmsca;

import dagger.internal.g_2;

public abstract class ConfirmScaViewModelKeyProvider implements dagger.internal.d_2 {
    public static String getViewModelKey() {
        // The key comes from the class name above, so both change together.
        return (String) g_2.e(ConfirmScaViewModelClass.viewModelClassName());
    }
}
