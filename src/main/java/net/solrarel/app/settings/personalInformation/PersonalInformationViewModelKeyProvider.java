/*
 * Returns the personal information view model's class name, and fails instead of returning it when
 * the source yields null.
 */
package net.solrarel.app.settings.personalInformation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PersonalInformationViewModelKeyProvider implements Factory {
    public static String resolveViewModelClassName() {
        return Preconditions.checkNotNullFromProvides(PersonalInformationViewModelNames.getViewModelClassName());
    }
}
