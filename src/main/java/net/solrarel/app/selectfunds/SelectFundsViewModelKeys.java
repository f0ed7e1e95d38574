package net.solrarel.app.selectfunds;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SelectFundsViewModelKeys implements Factory {
    public static String getViewModelClassName() {
        // Returns the literal from SelectFundsViewModelNames after passing it through g_2.e.
        return (String) Preconditions.checkNotNullFromProvides(SelectFundsViewModelNames.getViewModelClassName());
    }
}
