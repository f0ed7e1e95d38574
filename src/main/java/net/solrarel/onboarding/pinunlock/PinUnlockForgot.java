/*
 * Stateless PIN unlock forgot effect, available only as shared INSTANCE.
 */
package net.solrarel.onboarding.pinunlock;

public final class PinUnlockForgot extends PinUnlockEffect {
  public static final PinUnlockForgot INSTANCE = new PinUnlockForgot();

  private PinUnlockForgot() {
    super();
  }
}
