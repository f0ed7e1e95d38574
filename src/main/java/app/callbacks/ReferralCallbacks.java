/*
 * Reports referral events to the implementer: a shared referral link, and the loaded all-referrals
 * payload.
 */
package app.callbacks;

import net.solrarel.app.referral.ReferralPayload;
import net.solrarel.app.referral.allreferrals.AllReferralsPayload;

public interface ReferralCallbacks {
    void onReferralLinkShared(ReferralPayload payload);

    void onReferralsLoaded(AllReferralsPayload payload);
}
