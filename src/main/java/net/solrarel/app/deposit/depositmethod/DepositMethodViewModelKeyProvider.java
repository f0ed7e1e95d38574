package net.solrarel.app.deposit.depositmethod;

public abstract class DepositMethodViewModelKeyProvider implements dagger.internal.d_2 {

    /**
     * Returns the class-name key. The string itself is defined in DepositMethodViewModelKeys.
     */
    public static String viewModelKey() {
        return (String) dagger.internal.g_2.e(DepositMethodViewModelKeys.viewModelClassName());
    }
}
