/*
 * Stateless PIN set skip event, available only as shared INSTANCE.
 */
package net.solrarel.onboarding.pin;

public final class PinSetSkip extends PinSetBase {
  public static final PinSetSkip INSTANCE = new PinSetSkip();

  private PinSetSkip() {
    super();
  }
}
