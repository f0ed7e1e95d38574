/*
 * Contract a component fulfils to fill an AddPaymentMethodFragment's injected members.
 */
package net.solrarel.app.paymentmethod.add;

public interface AddPaymentMethodInjector {
    void inject(AddPaymentMethodFragment addPaymentMethodFragment);
}
