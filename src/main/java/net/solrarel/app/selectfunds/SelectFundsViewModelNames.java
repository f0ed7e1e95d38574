/*
 * Returns a fixed view model class name, which SelectFundsViewModelKeys passes through a non-null
 * check.
 */
package net.solrarel.app.selectfunds;

public abstract class SelectFundsViewModelNames {
    public static String getViewModelClassName() {
        return "net.solrarel.app.selectfunds.DepositSelectFundsViewModel";
    }
}
