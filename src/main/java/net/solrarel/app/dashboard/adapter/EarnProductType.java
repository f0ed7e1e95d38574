package net.solrarel.app.dashboard.adapter;

public enum EarnProductType {

    STAKING,
    REFERRAL;

    /**
     * Built once from values(), so getEntries returns the same object on every call.
     */
    private static final la.a_2 $ENTRIES = la.b_2.a(values());

    public static la.a_2 getEntries() {
        return $ENTRIES;
    }

}
