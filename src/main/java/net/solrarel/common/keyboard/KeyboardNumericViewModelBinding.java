package net.solrarel.common.keyboard;

import dagger.internal.d_2;
import dagger.internal.g_2;

// Supplies the view model's class name as a checked, non-null key.
public abstract class KeyboardNumericViewModelBinding implements d_2 {
    /**
     * Returns exactly the string from KeyboardNumericViewModelName.getClassName().
     */
    public static String getViewModelKey() {
        return (String) g_2.e(KeyboardNumericViewModelName.getClassName());
    }
}
