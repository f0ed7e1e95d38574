/*
 * Stateless PIN unlock cancel effect, available only as shared INSTANCE.
 */
package net.solrarel.onboarding.pinunlock;

public final class PinUnlockCancel extends PinUnlockEffect {
  public static final PinUnlockCancel INSTANCE = new PinUnlockCancel();

  private PinUnlockCancel() {
    super();
  }
}
