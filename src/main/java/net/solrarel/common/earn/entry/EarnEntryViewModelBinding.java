package net.solrarel.common.earn.entry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

// Supplies the view model's class name as a checked, non-null key.
public abstract class EarnEntryViewModelBinding implements Factory {
    /**
     * Returns exactly the string from EarnEntryViewModelName.getClassName().
     */
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(EarnEntryViewModelName.getClassName());
    }
}
