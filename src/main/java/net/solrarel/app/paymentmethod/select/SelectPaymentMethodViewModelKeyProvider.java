package net.solrarel.app.paymentmethod.select;

import dagger.internal.d_2;

public abstract class SelectPaymentMethodViewModelKeyProvider implements d_2 {
    public static String viewModelKey() {
        // The key is derived from the view model's fully qualified name and comes back cast to
        // String.
        return (String) dagger.internal.g_2.e(SelectPaymentMethodViewModelName.className());
    }

}
