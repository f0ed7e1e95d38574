package net.solrarel.common.earn.details;

// Supplies the view model's class name as a checked, non-null key.
public abstract class EarnDetailsViewModelBinding implements dagger.internal.d_2 {
    /**
     * Returns exactly the string from EarnDetailsViewModelName.getClassName().
     */
    public static String getViewModelKey() {
        return (String) dagger.internal.g_2.e(EarnDetailsViewModelName.getClassName());
    }
}
