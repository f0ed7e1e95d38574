/*
 * Lets a component inject the fields of a payment methods fragment.
 */
package net.solrarel.app.settings.paymentmethods;

public interface PaymentMethodsFragmentInjector {
    void inject(PaymentMethodsFragment base);
}
