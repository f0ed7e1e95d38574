/*
 * Stateless PIN set cancel event, available only as shared INSTANCE.
 */
package net.solrarel.onboarding.pin;

public final class PinSetCancel extends PinSetBase {
  public static final PinSetCancel INSTANCE = new PinSetCancel();

  private PinSetCancel() {
    super();
  }
}
