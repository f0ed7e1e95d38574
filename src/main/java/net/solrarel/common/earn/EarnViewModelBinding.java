package net.solrarel.common.earn;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

// Supplies the view model's class name as a checked, non-null key.
public abstract class EarnViewModelBinding implements Factory {
    /**
     * Returns exactly the string from EarnViewModelName.getClassName().
     */
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(EarnViewModelName.getClassName());
    }
}
