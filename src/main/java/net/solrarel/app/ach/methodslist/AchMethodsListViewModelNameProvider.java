/*
 * Provides the list view model class name from AchMethodsListViewModelKey, run through Dagger's
 * non-null check for provided values.
 */
package net.solrarel.app.ach.methodslist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AchMethodsListViewModelNameProvider implements Factory {

    public static String getViewModelName() {
        return Preconditions.checkNotNullFromProvides(AchMethodsListViewModelKey.viewModelClassName());
    }
}
