/*
 * A stateless NotificationSetupEvent with one shared INSTANCE, since the private constructor is
 * the only way to create one.
 */
package net.solrarel.common.notificationsetup;

public final class OnClose extends NotificationSetupEvent {
    public static final int $stable = 0;
    public static final OnClose INSTANCE = new OnClose();

    private OnClose() {
        super();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Any other OnClose counts as equal because the class holds no fields.
        if (!(o instanceof OnClose)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals, since every instance compares equal.
        return -476740479;
    }

    @Override
    public String toString() {
        return "OnClose";
    }
}
