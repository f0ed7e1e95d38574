/*
 * Member-injection setter that writes the given NavigationController straight into the fragment's
 * rootNavigationController field, with no null check.
 */
package net.solrarel.app.withdrawal.beneficiary;

import net.solrarel.app.NavigationController;
import dagger.MembersInjector;

public abstract class BeneficiaryModule implements MembersInjector {

    public static void injectRootNavigationController(
            BeneficiaryInformationFragment instance,
            NavigationController rootNavigationController
    ) {
        instance.rootNavigationController = rootNavigationController;
    }
}
