/*
 * Stateless PIN set close event, available only as shared INSTANCE.
 */
package net.solrarel.onboarding.pin;

public final class PinSetClose extends PinSetBase {
  public static final PinSetClose INSTANCE = new PinSetClose();

  private PinSetClose() {
    super();
  }
}
