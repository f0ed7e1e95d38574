/*
 * Component entry point that injects a PinAuthorizeFragment's members.
 */
package net.solrarel.app.pin.pinauthorize;

public interface PinAuthorizeFragmentInjector {
  void injectPinAuthorizeFragment(PinAuthorizeFragment pinAuthorizeFragment);
}
