/*
 * Supplies the view-model class-name string from ChangePinViewModelKey and rejects a null result
 * through Dagger's checkNotNullFromProvides.
 */
package net.solrarel.app.settings.changepin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ChangePinViewModelKeyProvider implements Factory {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(ChangePinViewModelKey.getViewModelClassName());
    }
}
