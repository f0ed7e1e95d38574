/*
 * A RefreshEvent with no arguments and a single instance, so any two JoinedTradeWinCampaign
 * objects are equal.
 */
package net.solrarel.app.viewmodels;

public final class JoinedTradeWinCampaign extends RefreshEvent {

    public static final int $stable = 0;

    /**
     * This is the only instance, because the constructor is private.
     */
    public static final JoinedTradeWinCampaign INSTANCE = new JoinedTradeWinCampaign();

    private JoinedTradeWinCampaign() {
        super();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof JoinedTradeWinCampaign)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash, consistent with equals treating every instance as equal.
        return 302283996;
    }

    @Override
    public String toString() {
        return "JoinedTradeWinCampaign";
    }
}
