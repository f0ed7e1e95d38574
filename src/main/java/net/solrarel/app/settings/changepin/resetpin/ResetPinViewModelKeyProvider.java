package net.solrarel.app.settings.changepin.resetpin;

public abstract class ResetPinViewModelKeyProvider implements dagger.internal.d_2 {
    public static String getViewModelKey() {
        // The key comes from ResetPinViewModelKey, so the two change together.
        return (String) dagger.internal.g_2.e(ResetPinViewModelKey.getViewModelClassName());
    }
}
