/*
 * Stateless singleton case of PinAuthorizeSealed; its private constructor permits no other
 * instance.
 */
package net.solrarel.app.pin.pinauthorize;

public final class PinAuthorizeCancelled extends PinAuthorizeSealed {

  public static final int $stable = 0;

  public static final PinAuthorizeCancelled INSTANCE = new PinAuthorizeCancelled();

  private PinAuthorizeCancelled() {
    super();
  }
}
