/*
 * Returns the referral view model key after Dagger's non-null check for provider results.
 */
package net.solrarel.app.referral;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ReferralViewModelKeyProvider implements Factory {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(ReferralViewModelKeys.getViewModelKey());
    }
}
