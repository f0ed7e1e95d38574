/*
 * Returns a fixed key string naming the referral view model.
 */
package net.solrarel.app.referral;

public abstract class ReferralViewModelKeys {
    public static String getViewModelKey() {
        return "net.solrarel.app.referral.ReferralViewModel";
    }
}
