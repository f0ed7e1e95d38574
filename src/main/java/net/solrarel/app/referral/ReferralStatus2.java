/*
 * Five referral statuses, plus a singleton resolver that turns a campaign-validity flag and a
 * has-data flag into a status.
 */
package net.solrarel.app.referral;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ReferralStatus2 {
    INIT,
    CAMPAIGN_VALID,
    CAMPAIGN_VALID_WITH_DATA,
    CAMPAIGN_EXPIRED,
    CAMPAIGN_EXPIRED_WITH_DATA;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final class ReferralStatusResolver {
        public static final int $stable = 0;
        public static final ReferralStatusResolver INSTANCE = new ReferralStatusResolver();

        private ReferralStatusResolver() {
        }

        /**
         * Validity selects the VALID or EXPIRED family, and hasData selects the WITH_DATA form.
         * For example, resolve(true, false) gives CAMPAIGN_VALID, and resolve(false, true) gives
         * CAMPAIGN_EXPIRED_WITH_DATA.
         */
        public final ReferralStatus2 resolve(boolean campaignValid, boolean hasData) {
            return campaignValid ? hasData ? ReferralStatus2.CAMPAIGN_VALID_WITH_DATA : ReferralStatus2.CAMPAIGN_VALID : !campaignValid ? !hasData ? ReferralStatus2.CAMPAIGN_EXPIRED : ReferralStatus2.CAMPAIGN_EXPIRED_WITH_DATA : ReferralStatus2.INIT;
        }
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
