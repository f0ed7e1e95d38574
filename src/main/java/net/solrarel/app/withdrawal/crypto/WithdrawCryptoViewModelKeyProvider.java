package net.solrarel.app.withdrawal.crypto;

public abstract class WithdrawCryptoViewModelKeyProvider implements dagger.internal.d_2 {
    public static String getViewModelKey() {
        // The key comes from the class name above, so both change together.
        return (String) dagger.internal.g_2.e(WithdrawCryptoViewModelClass.viewModelClassName());
    }
}
