/*
 * Stateless PIN unlock submit effect, available only as shared INSTANCE.
 */
package net.solrarel.onboarding.pinunlock;

public final class PinUnlockSubmit extends PinUnlockEffect {
  public static final PinUnlockSubmit INSTANCE = new PinUnlockSubmit();

  private PinUnlockSubmit() {
    super();
  }
}
