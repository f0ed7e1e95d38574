package net.solrarel.app.deposit;

public abstract class DepositFiatViewModelKeyProvider implements dagger.internal.d_2 {

    /**
     * Returns the class-name key. The string itself is defined in DepositFiatViewModelKeys.
     */
    public static String viewModelKey() {
        return (String) dagger.internal.g_2.e(DepositFiatViewModelKeys.viewModelClassName());
    }
}
