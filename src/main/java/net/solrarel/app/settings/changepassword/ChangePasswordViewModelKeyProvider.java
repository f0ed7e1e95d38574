package net.solrarel.app.settings.changepassword;

public abstract class ChangePasswordViewModelKeyProvider implements dagger.internal.d_2 {
    /**
     * The key comes from ChangePasswordViewModelKey, so the two change together.
     */
    public static String getViewModelKey() {
        return (String) dagger.internal.g_2.e(ChangePasswordViewModelKey.getViewModelClassName());
    }
}
