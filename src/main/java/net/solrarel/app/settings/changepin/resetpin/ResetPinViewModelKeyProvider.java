/*
 * Supplies the view-model class-name string from ResetPinViewModelKey and rejects a null result
 * through Dagger's checkNotNullFromProvides.
 */
package net.solrarel.app.settings.changepin.resetpin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ResetPinViewModelKeyProvider implements Factory {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(ResetPinViewModelKey.getViewModelClassName());
    }
}
