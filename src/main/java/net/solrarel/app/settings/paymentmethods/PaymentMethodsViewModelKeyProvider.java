package net.solrarel.app.settings.paymentmethods;

import dagger.internal.Factory;

public abstract class PaymentMethodsViewModelKeyProvider implements Factory {
    public static String resolveViewModelClassName() {
        // Gives the same class name as PaymentMethodsViewModelNames, cast back to String.
        return (String) dagger.internal.g_2.e(PaymentMethodsViewModelNames.getViewModelClassName());
    }
}
