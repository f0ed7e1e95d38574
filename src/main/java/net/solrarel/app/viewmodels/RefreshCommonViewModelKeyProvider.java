package net.solrarel.app.viewmodels;

public abstract class RefreshCommonViewModelKeyProvider implements dagger.internal.d_2 {
    /**
     * Key is the common view model's class name, cast back to String.
     */
    public static String provideKey() {
        return (String) dagger.internal.g_2.e(RefreshCommonViewModelName.viewModelClassName());
    }
}
