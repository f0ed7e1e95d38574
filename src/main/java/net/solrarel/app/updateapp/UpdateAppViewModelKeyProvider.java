package net.solrarel.app.updateapp;

public abstract class UpdateAppViewModelKeyProvider implements dagger.internal.d_2 {
    /**
     * Key is the view model's class name; the result is cast to String.
     */
    public static String provideKey() {
        return (String) dagger.internal.g_2.e(UpdateAppViewModelName.viewModelClassName());
    }
}
