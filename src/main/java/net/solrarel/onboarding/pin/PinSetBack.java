/*
 * Stateless PIN set back event, available only as shared INSTANCE.
 */
package net.solrarel.onboarding.pin;

public final class PinSetBack extends PinSetBase {
  public static final PinSetBack INSTANCE = new PinSetBack();

  private PinSetBack() {
    super();
  }
}
