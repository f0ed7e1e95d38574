/*
 * Holds the fully qualified view-model class name that serves as a key string.
 */
package net.solrarel.app.paymentmethod.select;

public abstract class SelectPaymentMethodViewModelName {

    public static String className() {
        return "net.solrarel.app.paymentmethod.select.SelectPaymentMethodViewModel";
    }

}
