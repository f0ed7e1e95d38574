/*
 * Supplies the view-model class-name string from ChangePasswordViewModelKey and rejects a null
 * result through Dagger's checkNotNullFromProvides.
 */
package net.solrarel.app.settings.changepassword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ChangePasswordViewModelKeyProvider implements Factory {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(ChangePasswordViewModelKey.getViewModelClassName());
    }
}
