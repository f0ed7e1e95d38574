/*
 * Lets a component inject the fields of a personal information fragment.
 */
package net.solrarel.app.settings.personalInformation;

public interface PersonalInformationFragmentInjector {
    void inject(PersonalInformationFragment base);
}
