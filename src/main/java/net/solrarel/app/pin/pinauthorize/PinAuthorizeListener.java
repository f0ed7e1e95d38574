/*
 * Callback pair with separate no-argument confirm and cancel hooks.
 */
package net.solrarel.app.pin.pinauthorize;

public interface PinAuthorizeListener {
  void onConfirm();
  void onCancel();
}
