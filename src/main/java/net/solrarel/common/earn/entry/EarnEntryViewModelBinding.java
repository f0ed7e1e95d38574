package net.solrarel.common.earn.entry;

// Supplies the view model's class name as a checked, non-null key.
public abstract class EarnEntryViewModelBinding implements dagger.internal.d_2 {
    /**
     * Returns exactly the string from EarnEntryViewModelName.getClassName().
     */
    public static String getViewModelKey() {
        return (String) dagger.internal.g_2.e(EarnEntryViewModelName.getClassName());
    }
}
