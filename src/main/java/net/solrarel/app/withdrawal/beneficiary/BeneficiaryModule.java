package net.solrarel.app.withdrawal.beneficiary;

import injection.MembersInjector;
import net.solrarel.app.NavigationController;

public abstract class BeneficiaryModule implements MembersInjector {

    /**
     * Assigns the field directly, so the fragment field must stay non-private.
     */
    public static void injectRootNavigationController(
            BeneficiaryInformationFragment instance,
            NavigationController rootNavigationController
    ) {
        instance.rootNavigationController = rootNavigationController;
    }
}
