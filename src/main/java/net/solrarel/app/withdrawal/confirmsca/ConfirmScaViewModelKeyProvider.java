/*
 * Returns the view-model key by passing ConfirmScaViewModelClass's name through Dagger's
 * checkNotNullFromProvides, which throws on null.
 */
package net.solrarel.app.withdrawal.confirmsca;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ConfirmScaViewModelKeyProvider implements Factory {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(ConfirmScaViewModelClass.viewModelClassName());
    }
}
