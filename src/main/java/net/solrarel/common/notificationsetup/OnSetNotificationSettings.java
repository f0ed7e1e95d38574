/*
 * A stateless NotificationSetupEvent with one shared INSTANCE, since the private constructor is
 * the only way to create one.
 */
package net.solrarel.common.notificationsetup;

public final class OnSetNotificationSettings extends NotificationSetupEvent {
    public static final int $stable = 0;
    public static final OnSetNotificationSettings INSTANCE = new OnSetNotificationSettings();

    private OnSetNotificationSettings() {
        super();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Any other OnSetNotificationSettings counts as equal because the class holds no fields,
        // so callers may compare by equals or by identity.
        if (!(o instanceof OnSetNotificationSettings)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals, since every instance compares equal.
        return 1820389369;
    }

    @Override
    public String toString() {
        return "OnSetNotificationSettings";
    }
}
