/*
 * Singleton event value: the private constructor leaves INSTANCE as the only one, so callers can
 * compare it by identity.
 */
package net.solrarel.app.onboarding.unblockdevice;

public final class UnblockDeviceEmptyState extends UnblockDeviceEvent {
    public static final int $stable = 0;
    public static final UnblockDeviceEmptyState INSTANCE = new UnblockDeviceEmptyState();

    private UnblockDeviceEmptyState() {
        super();
    }
}
