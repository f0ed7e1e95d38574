package net.solrarel.app.portfolio.transfer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TransferViewModelKeyProvider implements Factory {
    public static String getViewModelKey() {
        // The key is the class name from TransferViewModelName, passed through Preconditions.checkNotNullFromProvides and cast.
        return Preconditions.checkNotNullFromProvides(TransferViewModelName.getViewModelClassName());
    }
}
