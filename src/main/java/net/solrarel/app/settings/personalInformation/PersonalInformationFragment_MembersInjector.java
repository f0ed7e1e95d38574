/*
 * Writes the given NavigationController directly into the personal information fragment's
 * rootNavigationController field. Nothing checks for null, so a null argument is stored unchanged.
 */
package net.solrarel.app.settings.personalInformation;

import net.solrarel.app.NavigationController;
import dagger.MembersInjector;

public abstract class PersonalInformationFragment_MembersInjector
        implements MembersInjector {
    public static void injectRootNavigationController(PersonalInformationFragment _this,
                                                      NavigationController rootNavigationController) {
        _this.rootNavigationController = rootNavigationController;
    }
}
