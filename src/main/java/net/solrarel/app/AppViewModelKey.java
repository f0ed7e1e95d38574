package net.solrarel.app;

import dagger.internal.g_2;

public abstract class AppViewModelKey implements dagger.internal.d_2 {

    public static String getViewModelKey() {
        // Passes the class-name string through g_2.e and casts the result back to String.
        return (String)g_2.e(AppViewModelClassName.getViewModelClassName());
    }

}
