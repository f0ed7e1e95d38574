/*
 * Singleton PinAuthorizeSealed case carrying no data, exposed through INSTANCE.
 */
package net.solrarel.app.pin.pinauthorize;

public final class PinAuthorizeVerified extends PinAuthorizeSealed {

  public static final int $stable = 0;

  public static final PinAuthorizeVerified INSTANCE = new PinAuthorizeVerified();

  private PinAuthorizeVerified() {
    super();
  }

}
