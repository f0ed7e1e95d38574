/*
 * Stateless PIN unlock back effect, available only as shared INSTANCE.
 */
package net.solrarel.onboarding.pinunlock;

public final class PinUnlockBack extends PinUnlockEffect {
    public static final PinUnlockBack INSTANCE = new PinUnlockBack();

    private PinUnlockBack() {
        super();
    }
}
