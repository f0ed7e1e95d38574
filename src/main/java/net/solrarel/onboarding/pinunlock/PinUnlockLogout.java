/*
 * Stateless PIN unlock logout effect, available only as shared INSTANCE.
 */
package net.solrarel.onboarding.pinunlock;

public final class PinUnlockLogout extends PinUnlockEffect {
  public static final PinUnlockLogout INSTANCE = new PinUnlockLogout();

  private PinUnlockLogout() {
    super();
  }
}
