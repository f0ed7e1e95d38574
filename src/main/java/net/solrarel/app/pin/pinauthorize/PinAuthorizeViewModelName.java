/*
 * Returns a fixed, fully qualified view-model class name as a plain string.
 */
package net.solrarel.app.pin.pinauthorize;

public abstract class PinAuthorizeViewModelName {
  public static String className() {
    return "net.solrarel.app.pin.pinauthorize.PinAuthorizeViewModel";
  }

}
