package net.solrarel.app.selectfunds;

public abstract class SelectFundsViewModelKeys implements dagger.internal.d_2 {
    public static String getViewModelClassName() {
        // Returns the literal from SelectFundsViewModelNames after passing it through g_2.e.
        return (String) dagger.internal.g_2.e(SelectFundsViewModelNames.getViewModelClassName());
    }
}
