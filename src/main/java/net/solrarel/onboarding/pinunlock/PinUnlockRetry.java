/*
 * Stateless PIN unlock retry effect, available only as shared INSTANCE.
 */
package net.solrarel.onboarding.pinunlock;

public final class PinUnlockRetry extends PinUnlockEffect {
  public static final PinUnlockRetry INSTANCE = new PinUnlockRetry();

  private PinUnlockRetry() {
    super();
  }
}
