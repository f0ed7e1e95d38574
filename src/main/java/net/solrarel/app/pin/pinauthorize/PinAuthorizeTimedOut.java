/*
 * Fieldless PinAuthorizeSealed case; the private constructor leaves INSTANCE as the only object.
 */
package net.solrarel.app.pin.pinauthorize;

public final class PinAuthorizeTimedOut extends PinAuthorizeSealed {

  public static final int $stable = 0;

  public static final PinAuthorizeTimedOut INSTANCE = new PinAuthorizeTimedOut();

  private PinAuthorizeTimedOut() {
    super();
  }
}
