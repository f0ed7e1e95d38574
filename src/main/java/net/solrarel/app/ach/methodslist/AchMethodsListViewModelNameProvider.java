package net.solrarel.app.ach.methodslist;

import dagger.internal.d_2;
import dagger.internal.g_2;

public abstract class AchMethodsListViewModelNameProvider implements d_2 {

    public static String getViewModelName() {
        // Reads the name from AchMethodsListViewModelKey, so the string is defined in one place.
        return g_2.e(AchMethodsListViewModelKey.viewModelClassName());
    }
}
