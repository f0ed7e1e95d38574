package net.solrarel.app.plaid;

public abstract class PlaidViewModelKey implements dagger.internal.d_2 {
    public static String provideViewModelClassName() {
        // Passes the name from PlaidViewModelName through and casts the result to String.
        return (String) dagger.internal.g_2.e(PlaidViewModelName.viewModelClassName());
    }
}
