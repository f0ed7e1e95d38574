package net.solrarel.app.settings.personalInformation;

import dagger.internal.Factory;

public abstract class PersonalInformationViewModelKeyProvider implements Factory {
    public static String resolveViewModelClassName() {
        // Gives the same class name as PersonalInformationViewModelNames, cast back to String.
        return (String) dagger.internal.g_2.e(PersonalInformationViewModelNames.getViewModelClassName());
    }
}
