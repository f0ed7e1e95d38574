/*
 * Stateless PIN set retry event, available only as shared INSTANCE.
 */
package net.solrarel.onboarding.pin;

public final class PinSetRetry extends PinSetBase {
  public static final PinSetRetry INSTANCE = new PinSetRetry();

  private PinSetRetry() {
    super();
  }
}
