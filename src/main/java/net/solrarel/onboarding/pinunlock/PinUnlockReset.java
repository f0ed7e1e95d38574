/*
 * Stateless PIN unlock reset effect, available only as shared INSTANCE.
 */
package net.solrarel.onboarding.pinunlock;

public final class PinUnlockReset extends PinUnlockEffect {
  public static final PinUnlockReset INSTANCE = new PinUnlockReset();

  private PinUnlockReset() {
    super();
  }
}
