package net.solrarel.app.portfolio.transfer;

import dagger.internal.d_2;
import dagger.internal.g_2;

public abstract class TransferViewModelKeyProvider implements d_2 {
    public static String getViewModelKey() {
        // The key is the class name from TransferViewModelName, passed through g_2.e and cast.
        return (String) g_2.e(TransferViewModelName.getViewModelClassName());
    }
}
