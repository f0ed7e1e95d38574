/*
 * Stateless PIN unlock dismiss effect, available only as shared INSTANCE.
 */
package net.solrarel.onboarding.pinunlock;

public final class PinUnlockDismiss extends PinUnlockEffect {
  public static final PinUnlockDismiss INSTANCE = new PinUnlockDismiss();

  private PinUnlockDismiss() {
    super();
  }
}
