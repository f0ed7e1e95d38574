/*
 * Holds the fully qualified class name of the personal information view model as a fixed string.
 */
package net.solrarel.app.settings.personalInformation;

public abstract class PersonalInformationViewModelNames {
    public static String getViewModelClassName() {
        return "net.solrarel.app.settings.personalInformation.PersonalInformationViewModel";
    }
}
