/*
 * Stateless PIN set confirm event, available only as shared INSTANCE.
 */
package net.solrarel.onboarding.pin;

public final class PinSetConfirm extends PinSetBase {
  public static final PinSetConfirm INSTANCE = new PinSetConfirm();

  private PinSetConfirm() {
    super();
  }
}
