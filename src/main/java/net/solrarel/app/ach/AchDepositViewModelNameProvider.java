/*
 * Returns the ACH deposit view model class name from AchDepositViewModelKey after Dagger's
 * non-null check for provided values.
 */
package net.solrarel.app.ach;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AchDepositViewModelNameProvider implements Factory {

    public static String getViewModelName() {
        return Preconditions.checkNotNullFromProvides(AchDepositViewModelKey.viewModelClassName());
    }
}
