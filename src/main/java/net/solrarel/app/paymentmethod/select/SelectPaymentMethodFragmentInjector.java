/*
 * Component entry point that injects a SelectPaymentMethodFragment's members.
 */
package net.solrarel.app.paymentmethod.select;

public interface SelectPaymentMethodFragmentInjector {
    void injectSelectPaymentMethodFragment(
            SelectPaymentMethodFragment selectPaymentMethodFragment);
}
