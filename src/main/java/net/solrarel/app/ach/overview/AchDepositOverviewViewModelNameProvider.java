package net.solrarel.app.ach.overview;

import dagger.internal.d_2;
import dagger.internal.g_2;

public abstract class AchDepositOverviewViewModelNameProvider implements d_2 {

    /**
     * Reads the name from AchDepositOverviewViewModelKey, so the string is defined in one place.
     */
    public static String getViewModelName() {
        return g_2.e(AchDepositOverviewViewModelKey.viewModelClassName());
    }
}
