/*
 * Returns the view-model key by passing CheckInboxViewModelClass's name through Dagger's
 * checkNotNullFromProvides, which throws on null.
 */
package net.solrarel.app.withdrawal.checkinbox;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CheckInboxViewModelKeyProvider implements Factory {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(CheckInboxViewModelClass.viewModelClassName());
    }
}
