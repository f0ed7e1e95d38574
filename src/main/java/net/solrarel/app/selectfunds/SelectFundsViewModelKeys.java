package net.solrarel.app.selectfunds;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SelectFundsViewModelKeys implements Factory {
    public static String getViewModelClassName() {
        // Returns the literal from SelectFundsViewModelNames after passing it through Preconditions.checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(SelectFundsViewModelNames.getViewModelClassName());
    }
}
