package net.solrarel.app.referral;

public abstract class ReferralViewModelKeyProvider implements dagger.internal.d_2 {
    public static String getViewModelKey() {
        // Returns the key from ReferralViewModelKeys, cast to String, with no other source.
        return (String) dagger.internal.g_2.e(ReferralViewModelKeys.getViewModelKey());
    }
}
