package net.solrarel.app.ach;

import dagger.internal.d_2;
import dagger.internal.g_2;

public abstract class AchDepositViewModelNameProvider implements d_2 {

    /**
     * Reads the name from AchDepositViewModelKey, so the string is defined in one place.
     */
    public static String getViewModelName() {
        return g_2.e(AchDepositViewModelKey.viewModelClassName());
    }
}
