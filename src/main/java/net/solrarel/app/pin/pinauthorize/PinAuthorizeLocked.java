/*
 * Single shared case of PinAuthorizeSealed, reached through INSTANCE only.
 */
package net.solrarel.app.pin.pinauthorize;

public final class PinAuthorizeLocked extends PinAuthorizeSealed {

  public static final int $stable = 0;

  public static final PinAuthorizeLocked INSTANCE = new PinAuthorizeLocked();

  private PinAuthorizeLocked() {
    super();
  }

}
