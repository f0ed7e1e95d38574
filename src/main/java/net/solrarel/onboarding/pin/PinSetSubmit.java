/*
 * Stateless PIN set submit event, available only as shared INSTANCE.
 */
package net.solrarel.onboarding.pin;

public final class PinSetSubmit extends PinSetBase {
  public static final PinSetSubmit INSTANCE = new PinSetSubmit();

  private PinSetSubmit() {
    super();
  }
}
