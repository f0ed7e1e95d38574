package net.solrarel.common.keyboard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

// Supplies the view model's class name as a checked, non-null key.
public abstract class KeyboardNumericViewModelBinding implements Factory {
    /**
     * Returns exactly the string from KeyboardNumericViewModelName.getClassName().
     */
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(KeyboardNumericViewModelName.getClassName());
    }
}
