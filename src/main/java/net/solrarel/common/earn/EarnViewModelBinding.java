package net.solrarel.common.earn;

// Supplies the view model's class name as a checked, non-null key.
public abstract class EarnViewModelBinding implements dagger.internal.d_2 {
    /**
     * Returns exactly the string from EarnViewModelName.getClassName().
     */
    public static String getViewModelKey() {
        return (String) dagger.internal.g_2.e(EarnViewModelName.getClassName());
    }
}
