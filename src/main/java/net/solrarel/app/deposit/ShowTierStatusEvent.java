/*
 * Parameterless deposit event kept as one shared INSTANCE. equals holds for any
 * ShowTierStatusEvent and hashCode is a fixed constant, so equal objects hash alike.
 */
package net.solrarel.app.deposit;

public final class ShowTierStatusEvent extends DepositFiatEvent {
    public static final int $stable = 0;
    public static final ShowTierStatusEvent INSTANCE = new ShowTierStatusEvent();

    private ShowTierStatusEvent() {
        super();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null and other event types return false.
        if (!(obj instanceof ShowTierStatusEvent)) {
            return false;
        }
        ShowTierStatusEvent showTierStatusEvent = (ShowTierStatusEvent) obj;
        return true;
    }

    @Override
    public int hashCode() {
        return -703809163;
    }

    @Override
    public String toString() {
        // The label drops the Event suffix of the class name.
        return "ShowTierStatus";
    }
}
