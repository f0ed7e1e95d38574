/*
 * Stateless PIN set enter event, available only as shared INSTANCE.
 */
package net.solrarel.onboarding.pin;

public final class PinSetEnter extends PinSetBase {
  public static final PinSetEnter INSTANCE = new PinSetEnter();

  private PinSetEnter() {
    super();
  }
}
