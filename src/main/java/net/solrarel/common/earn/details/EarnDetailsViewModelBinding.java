package net.solrarel.common.earn.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

// Supplies the view model's class name as a checked, non-null key.
public abstract class EarnDetailsViewModelBinding implements Factory {
    /**
     * Returns exactly the string from EarnDetailsViewModelName.getClassName().
     */
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(EarnDetailsViewModelName.getClassName());
    }
}
