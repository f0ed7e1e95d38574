/*
 * Stateless PIN set done event, available only as shared INSTANCE.
 */
package net.solrarel.onboarding.pin;

public final class PinSetDone extends PinSetBase {
  public static final PinSetDone INSTANCE = new PinSetDone();

  private PinSetDone() {
    super();
  }
}
