/*
 * Stateless PIN set reset event, available only as shared INSTANCE.
 */
package net.solrarel.onboarding.pin;

public final class PinSetReset extends PinSetBase {
  public static final PinSetReset INSTANCE = new PinSetReset();

  private PinSetReset() {
    super();
  }
}
