/*
 * Provides the overview view model class name from AchDepositOverviewViewModelKey, passed through
 * Dagger's non-null check for provided values.
 */
package net.solrarel.app.ach.overview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AchDepositOverviewViewModelNameProvider implements Factory {

    public static String getViewModelName() {
        return Preconditions.checkNotNullFromProvides(AchDepositOverviewViewModelKey.viewModelClassName());
    }
}
