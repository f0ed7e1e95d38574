/*
 * Component entry point that injects a PayPalFragment's members.
 */
package net.solrarel.app.paypal;

public interface PaypalFragmentInjector {
    void injectPaypalFragment(
            PayPalFragment payPalFragment);
}
