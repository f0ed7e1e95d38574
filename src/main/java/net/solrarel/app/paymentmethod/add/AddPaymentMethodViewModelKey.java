/*
 * Supplies the view model's fully qualified class name as a fixed string key.
 */
package net.solrarel.app.paymentmethod.add;

public abstract class AddPaymentMethodViewModelKey {
    public static String getViewModelClassName() {
        return "net.solrarel.app.paymentmethod.add.AddPaymentMethodViewModel";
    }
}
