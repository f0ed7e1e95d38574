/*
 * With no equals override it compares by identity, which works because INSTANCE is the only
 * object.
 */
package net.solrarel.app.pin.pinauthorize;

public final class PinAuthorizeRetried extends PinAuthorizeSealed {

  public static final int $stable = 0;

  public static final PinAuthorizeRetried INSTANCE = new PinAuthorizeRetried();

  private PinAuthorizeRetried() {
    super();
  }

}
